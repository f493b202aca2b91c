/*
 * Builds ExoPlayer data source factories for the app. Both methods give an HTTP factory whose user
 * agent is the package name and which reports transfers to the given bandwidth meter, and
 * useExtensionRenderers always answers false.
 */
package iptv.av.com.avatariptvtv.player;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public class DemoApplication extends Application {

    public boolean useExtensionRenderers() {
        return false;
    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return buildHttpDataSourceFactory(bandwidthMeter);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(getPackageName(), bandwidthMeter);
    }
}
