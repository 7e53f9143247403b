/*
 * Stand-in for libVLC: the real library is native code that can't load on the JVM, so this
 * plain class only has the members the app calls.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/** The VLC engine. The stand-in has no engine, so the options are not used. */
public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    /** Frees the engine; nothing native to free here. */
    public void release() {
    }
}
