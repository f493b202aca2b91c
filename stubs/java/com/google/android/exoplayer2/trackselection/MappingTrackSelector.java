// Stand-in for ExoPlayer's MappingTrackSelector (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.trackselection;

public abstract class MappingTrackSelector {

    // No track is ever mapped to a renderer: nothing is decoded.
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    public static final class MappedTrackInfo {

        public int getTrackTypeRendererSupport(int trackType) {
            // Always 0 here, whatever the type, whereas ExoPlayer's reports each type's support.
            return 0;
        }
    }
}
