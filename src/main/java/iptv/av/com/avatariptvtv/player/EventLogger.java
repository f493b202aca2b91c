/*
 * Writes ExoPlayer events to the Android log under the tag EventLogger. Player state, loading,
 * repeat mode, discontinuities, and parameter and timeline changes go out at debug level, and
 * errors at error level with their stack trace. Track changes are described from the track
 * selector given at construction, not from the callback's arguments.
 */
package iptv.av.com.avatariptvtv.player;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class EventLogger implements Player.EventListener, MetadataOutput, AudioRendererEventListener,
        VideoRendererEventListener, MediaSourceEventListener {

    private static final String TAG = "EventLogger";

    /**
     * Read on each track change; it must be the selector of the player this logger listens to, or
     * the logged tracks describe another player.
     */
    private final DefaultTrackSelector trackSelector;

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // For example, playWhenReady true in the ready state logs "state [true, R]".
        Log.d(TAG, "state [" + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "playbackParameters");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "timelineChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.e(TAG, "playerFailed", e);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // The selector has no mapped info until it has made a selection, which gives the empty
        // "Tracks []" line.
        if (mappedTrackInfo == null) {
            Log.d(TAG, "Tracks []");
            return;
        }
        // Each value is the int support level of the renderers for that track type, as
        // MappedTrackInfo reports it.
        Log.d(TAG, "Tracks [video " + mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                + ", audio " + mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO) + "]");
    }

    private static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_READY:
                return "R";
            case Player.STATE_ENDED:
                return "E";
            // Player.STATE_IDLE has no case of its own, so an idle player, like any unknown value,
            // logs "?".
            default:
                return "?";
        }
    }
}
