/*
 * Checks how screens react to bad or missing server answers: an empty category list for an unknown
 * language, a failed first request in the menu, and a failed activation request. serverUnreachable
 * sets http.proxyPort to a port that was opened and closed at once, so nothing listens there.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import iptv.av.com.avatariptvtv.Activity.CategorieVodActivity;
import iptv.av.com.avatariptvtv.Activity.LoginActivity;
import iptv.av.com.avatariptvtv.Activity.MenuActivity;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServerAnswersTest extends AppTest {

    @Test
    public void anUnknownLanguageAnsweredEmptyToastsAndClosesTheScreen() {
        // Language id 9 gets an empty answer, which this screen handles like a network failure.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorieVodActivity.class)
                .putExtra("id", "9");
        CategorieVodActivity categories = Robolectric.buildActivity(CategorieVodActivity.class, intent)
                .setup().get();
        // The screen finishes itself, so the wait ends once isFinishing turns true.
        idleUntil(categories::isFinishing);
        // The wording differs from the menu's toast ("connexion" here, "connxion" there), so each
        // text is asserted exactly.
        assertEquals("Please Verify your internet connexion", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCallToastsInTheMenu() throws IOException {
        serverUnreachable();
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Verify your internet connxion and retry", ShadowToast.getTextOfLatestToast());
        // After the failed call the IPTV grid has no adapter at all.
        assertNull(iptvGrid(menu).getAdapter());
    }

    @Test
    public void aFailedActivationOnlyDismissesTheProgressDialog() throws IOException {
        LoginActivityTest.setDeviceMac("00:1A:2B:3C:4D:5E");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.actviveCode)).setText("12345");
        // The port is broken only after setup, so only requests made from the click onward are
        // affected.
        serverUnreachable();
        login.findViewById(R.id.valider).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        idleUntil(() -> !progress.isShowing());
        // No dialog followed the progress dialog, and the screen stays open rather than finishing.
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    private static void serverUnreachable() throws IOException {
        // Port 0 asks the OS for any free port; closing the socket straight away leaves that port
        // with no listener.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
    }
}
