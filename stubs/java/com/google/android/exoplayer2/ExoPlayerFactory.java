// Stand-in for ExoPlayer's ExoPlayerFactory (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
                                                    DefaultTrackSelector trackSelector) {
        // Both arguments are ignored here, whereas ExoPlayer builds the player's renderers and
        // track selection from them.
        return new SimpleExoPlayer();
    }
}
