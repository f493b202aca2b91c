/*
 * Keeps the application context of whatever context it is given.
 */
package iptv.av.com.avatariptvtv.widget.media;

import android.content.Context;

public class Settings {

    private final Context mAppContext;

    public Settings(Context context) {
        mAppContext = context.getApplicationContext();
    }
}
