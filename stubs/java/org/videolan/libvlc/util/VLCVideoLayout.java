/*
 * Stand-in for libVLC: the real library is native code that can't load on the JVM, so this
 * plain view only lets a layout hold the video area.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a player draws its video in. */
public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
