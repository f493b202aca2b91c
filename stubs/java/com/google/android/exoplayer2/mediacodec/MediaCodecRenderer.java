// Stand-in for ExoPlayer's MediaCodecRenderer (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2.mediacodec;

public abstract class MediaCodecRenderer {

    public static class DecoderInitializationException extends Exception {

        /**
         * Nothing here sets these, whereas ExoPlayer fills them when a decoder fails.
         */
        public String mimeType;
        public boolean secureDecoderRequired;
        public String decoderName;
    }
}
