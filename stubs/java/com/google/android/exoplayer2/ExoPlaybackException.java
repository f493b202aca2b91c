// Stand-in for ExoPlayer's ExoPlaybackException (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;

    public int type;

    /**
     * No type check here; ExoPlayer's version throws unless type is TYPE_RENDERER.
     */
    public Exception getRendererException() {
        return (Exception) getCause();
    }

    public Exception getSourceException() {
        return (Exception) getCause();
    }
}
