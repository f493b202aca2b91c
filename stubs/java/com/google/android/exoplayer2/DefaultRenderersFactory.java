// Stand-in for ExoPlayer's DefaultRenderersFactory (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player decodes and plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DefaultRenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 1;

    public @interface ExtensionRendererMode {
    }

    /**
     * The empty body drops all three arguments, whereas ExoPlayer's factory keeps them to build
     * its renderers.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager drmSessionManager,
                                   @ExtensionRendererMode int extensionRendererMode) {
    }
}
