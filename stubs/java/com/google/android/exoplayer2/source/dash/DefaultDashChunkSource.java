// Stand-in for ExoPlayer's DefaultDashChunkSource (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {

    public static final class Factory {

        /**
         * The data source factory is ignored here.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
