/*
 * Stores and reads strings in a private SharedPreferences file. Each getInstance call wraps the
 * application context anew, and a missing key reads as an empty string. apply() updates memory at
 * once and writes to disk in the background.
 */
package iptv.av.com.avatariptvtv.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManger {
    private final SharedPreferences prefs;

    private PreferenceManger(Context context) {
        prefs = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
    }

    public static PreferenceManger getInstance(Context context) {
        return new PreferenceManger(context.getApplicationContext());
    }

    public String getStringPreference(String key) {
        return prefs.getString(key, "");
    }

    public void putStringPreference(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
