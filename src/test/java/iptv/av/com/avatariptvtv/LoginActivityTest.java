/*
 * Tests the activation screen. setDeviceMac sets the MAC that Robolectric's WifiManager reports,
 * and LoginActivity shows it lowercased as the device id. The validate button answers an empty
 * code with a toast, and a refused code with a dialog while still saving that code. When there is
 * no MAC it answers with a prompt to open Wi-Fi.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import iptv.av.com.avatariptvtv.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class LoginActivityTest extends AppTest {

    /**
     * Also used by other test classes; passing null gives a device with no MAC, which the
     * activation screen must treat as having no device id.
     */
    static void setDeviceMac(String mac) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void activationShowsTheDeviceIdAndAnswersPerResult() {
        setDeviceMac("00:1A:2B:3C:4D:5E");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The mixed-case input shows that the screen lowercases the MAC before displaying it.
        assertEquals("00:1a:2b:3c:4d:5e", ((TextView) login.findViewById(R.id.iden)).getText().toString());

        login.findViewById(R.id.valider).performClick();
        // An empty code is rejected at once with a toast, before any server request.
        assertEquals("required field", ShadowToast.getTextOfLatestToast());

        // Lets the first click's queued work finish before the second attempt begins.
        idleUntil(() -> true);
        ((EditText) login.findViewById(R.id.actviveCode)).setText("123456");
        login.findViewById(R.id.valider).performClick();
        // The refusal arrives asynchronously after a progress dialog, so the wait ends only once
        // an AlertDialog has become the latest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid Active Code", message.getText().toString());
        // The typed code is stored under "code" in the "prefrences" file even though the server
        // refused it.
        assertEquals("123456", login.getSharedPreferences("prefrences", Context.MODE_PRIVATE).getString("code", null));
    }

    @Test
    public void noDeviceIdAsksToOpenWifi() {
        // A null MAC leaves the activity with no device id to send.
        setDeviceMac(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.actviveCode)).setText("123456");
        login.findViewById(R.id.valider).performClick();

        // This dialog is checked straight after the click, without waiting.
        AlertDialog problem = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = problem.findViewById(android.R.id.message);
        assertEquals("open wifi is required or contact your reseller", message.getText().toString());
        assertEquals("open wifi", problem.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
