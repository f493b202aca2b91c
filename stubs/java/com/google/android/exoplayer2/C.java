// Stand-in for ExoPlayer's C (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2;

public final class C {

    public static final int INDEX_UNSET = -1;
    /**
     * ExoPlayer defines TIME_UNSET as Long.MIN_VALUE + 1, not Long.MIN_VALUE as here.
     */
    public static final long TIME_UNSET = Long.MIN_VALUE;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
}
