/*
 * Stand-in for libVLC: the real library is native code that can't load on the JVM, so this
 * plain class only has the members the app calls.
 */
package org.videolan.libvlc;

import android.net.Uri;

/** A media item, given by its location. */
public class Media {

    private final Uri uri;

    public Media(LibVLC libVlc, Uri uri) {
        this.uri = uri;
    }

    /** Drops the caller's reference; a player the media was set on keeps it. */
    public void release() {
    }
}
