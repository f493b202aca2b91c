/*
 * Plays one video path in a FrameLayout through an IjkMediaPlayer that it creates and releases
 * itself. mTargetPlaying records whether playback was asked for, so a player opened later by
 * setVideoPath or resume starts at once. pause clears that record, and stopPlayback both releases
 * the player and clears it.
 */
package iptv.av.com.avatariptvtv.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout {

    private String mPath;
    private IjkMediaPlayer mMediaPlayer;
    private boolean mTargetPlaying;
    private TableLayout mHudView;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHudView(TableLayout tableLayout) {
        mHudView = tableLayout;
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        // Releasing with false frees any earlier player but keeps the wish to play, so switching
        // paths while playing carries on playing.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setDataSource(mPath);
        if (mTargetPlaying) {
            mMediaPlayer.start();
        }
    }

    public void start() {
        mTargetPlaying = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mTargetPlaying = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        // Reopens only after a release and only once a path is set: start(), release(false),
        // resume() gives a new player that starts playing.
        if (mMediaPlayer == null && mPath != null) {
            openVideo();
        }
    }

    public void stopPlayback() {
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (clearTargetState) {
            mTargetPlaying = false;
        }
    }
}
