// Stand-in for ExoPlayer's SimpleExoPlayerView (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private final FrameLayout overlayFrameLayout;
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout);
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stored here, and nothing renders video or shows controls, unlike ExoPlayer's view.
        this.player = player;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }
}
