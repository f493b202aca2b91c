/*
 * Starts SplashActivity and checks that, once the licence server refuses the device, it starts
 * LoginActivity and finishes itself.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import iptv.av.com.avatariptvtv.Activity.LoginActivity;
import iptv.av.com.avatariptvtv.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SplashActivityTest extends AppTest {

    @Test
    public void launcherRefusedByTheLicenceServerOpensActivation() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        // The licence answer comes after setup, so the test waits until an activity start has been
        // recorded.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
