/*
 * Stand-in for libVLC: the real library is native code that can't load on the JVM, so this
 * plain interface only has the members the app calls.
 */
package org.videolan.libvlc.interfaces;

/** A player's video output. */
public interface IVLCVout {

    /** Sets the size of the window the video is drawn in. */
    void setWindowSize(int width, int height);

    /** Detaches the views the player was attached to. */
    void detachViews();
}
