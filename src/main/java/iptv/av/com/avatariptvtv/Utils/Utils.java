/*
 * Gives SplashActivity the device id for its subscription check, read from the Wi-Fi service on
 * the application context; a missing service or missing connection info falls through to
 * String.valueOf of null.
 */
package iptv.av.com.avatariptvtv.Utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class Utils {

    /**
     * The device id: its Wi-Fi MAC address, or "null" when there is none.
     */
    public static String getIdentifiant(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return String.valueOf(wifiInfo == null ? null : wifiInfo.getMacAddress());
    }
}
