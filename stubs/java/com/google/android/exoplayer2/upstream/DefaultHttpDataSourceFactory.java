// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        // The bandwidth meter argument is ignored here.
        this.userAgent = userAgent;
    }
}
