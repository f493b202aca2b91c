// Stand-in for ExoPlayer's ExtractorMediaSource (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                MediaSourceEventListener eventListener) {
        // Keeps only the Uri, whereas ExoPlayer's loads through the factories, handler and
        // listener.
        this.uri = uri;
    }
}
