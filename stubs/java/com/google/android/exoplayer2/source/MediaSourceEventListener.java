// Stand-in for ExoPlayer's media source event listeners (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
