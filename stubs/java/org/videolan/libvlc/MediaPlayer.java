/*
 * Stand-in for libVLC: the real library is native code that can't load on the JVM, so this
 * plain player keeps only its state (media, playing or not, position, views, listener) and
 * plays nothing.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

/** A player of one media at a time. */
public class MediaPlayer {

    /** How the video fills its view. */
    public enum ScaleType { SURFACE_FILL }

    /** Something that happened in the player; type is one of the constants. */
    public static class Event {
        public static final int Buffering = 1;
        public static final int Playing = 2;
        public static final int EndReached = 3;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    /** Receives the player's events on the main thread. */
    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void setWindowSize(int width, int height) {
            windowWidth = width;
            windowHeight = height;
        }

        @Override
        public void detachViews() {
            videoLayout = null;
        }
    };
    private Media media;
    private boolean playing;
    private float position;
    private EventListener listener;
    private ScaleType scale;
    private VLCVideoLayout videoLayout;
    private int windowWidth, windowHeight;

    public MediaPlayer(LibVLC libVlc) {
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /** Attaches the video to layout; the display manager and the two flags are not used. */
    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles,
                            boolean textureView) {
        videoLayout = layout;
    }

    public void setVideoScale(ScaleType type) {
        scale = type;
    }

    /** Sets the media to play and starts it from the beginning. */
    public void setMedia(Media media) {
        this.media = media;
        position = 0;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Starts playing the media set, if any. As with libVLC the Playing event comes later on the
     * main thread, to the listener set by then, unless the player stopped in between.
     */
    public void play() {
        if (media == null) {
            return;
        }
        playing = true;
        handler.post(() -> {
            if (playing && listener != null) {
                listener.onEvent(new Event(Event.Playing));
            }
        });
    }

    public void pause() {
        playing = false;
    }

    /** Stops and goes back to the start. */
    public void stop() {
        playing = false;
        position = 0;
    }

    /** Stops, drops the media and the listener. */
    public void release() {
        stop();
        media = null;
        listener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The position as a fraction of the length, from 0 to 1. */
    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    /** The length in ms; 0 as no media is decoded here. */
    public long getLength() {
        return 0;
    }
}
