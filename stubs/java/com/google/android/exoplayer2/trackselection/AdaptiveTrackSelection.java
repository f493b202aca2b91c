// Stand-in for ExoPlayer's AdaptiveTrackSelection (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        /**
         * Ignores the bandwidth meter, whereas ExoPlayer's adapts to it.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
