// Stand-in for ExoPlayer's SimpleExoPlayer (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;

// Keeps the media source and play state it is given; once prepared it tells its listeners
// it is buffering, then ready. Nothing is decoded, so metadata and debug outputs never hear anything.
public class SimpleExoPlayer implements Player {

    private final ArrayList<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int currentWindowIndex;
    private long contentPosition;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addMetadataOutput(MetadataOutput output) {
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        currentWindowIndex = windowIndex;
        contentPosition = positionMs;
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            currentWindowIndex = 0;
            contentPosition = 0;
        }
        // Both states reach listeners at once on the calling thread, inside prepare, whereas
        // ExoPlayer reports them later through the application thread's looper.
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, STATE_BUFFERING);
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, STATE_READY);
        }
    }

    public void release() {
        listeners.clear();
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    /**
     * Changes only through seekTo or prepare and never advances with play, unlike ExoPlayer's
     * position.
     */
    public long getContentPosition() {
        return contentPosition;
    }
}
