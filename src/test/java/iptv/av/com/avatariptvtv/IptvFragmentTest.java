/*
 * Checks the menu's IPTV grid and what a category tap starts. By default it starts player one with
 * the channel's stream, a position and the category's channels as extras. With the reader
 * preference set to "2" it starts player two instead. The Adult category first asks for a password
 * and starts nothing on a wrong one.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;

import iptv.av.com.avatariptvtv.Activity.ChannelActivity;
import iptv.av.com.avatariptvtv.Activity.ChannelsActivity3;
import iptv.av.com.avatariptvtv.Activity.MenuActivity;
import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IptvFragmentTest extends AppTest {

    @Test
    public void gridShowsTheServersCategoriesAndATapOpensPlayerOneWithTheirChannels() {
        MenuActivity menu = openMenu();
        GridView grid = iptvGrid(menu);
        assertEquals(5, grid.getAdapter().getCount());
        // The grid's adapter holds the five categories from the server; index 3 is the Adult one
        // tapped in the password test below.
        assertEquals("News", grid.getAdapter().getItem(0).toString());
        assertEquals("Adult", grid.getAdapter().getItem(3).toString());

        // The started Intent is only inspected here and never launched, so no player activity runs
        // in this test.
        Intent player = openCategory(1);
        assertEquals(ChannelsActivity3.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media-portal.example/live/sport1.ts", player.getStringExtra("url"));
        assertEquals(1, player.getIntExtra("position", -1));
        ArrayList<Chaine> channels = player.getParcelableArrayListExtra("allChaines");
        assertEquals(2, channels.size());
        assertEquals("Sport Two", channels.get(1).getNomChaine());
    }

    @Test
    public void readerTwoOpensPlayerTwo() {
        // The preference is written before the tap, so the "2" routes the same category tap to
        // ChannelActivity instead of ChannelsActivity3.
        PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).putStringPreference("reader", "2");
        Intent player = openCategory(0);
        assertEquals(ChannelActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void adultWithAWrongPasswordOpensNothing() {
        MenuActivity menu = openMenu();
        iptvGrid(menu).performItemClick(null, 3, 3);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        firstView(prompt.getWindow().getDecorView(), EditText.class).setText("0000");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work queued by the button click run, so the toast and any activity start are in
        // place before the checks.
        idleUntil(() -> true);

        assertEquals("Wrong Password!", ShadowToast.getTextOfLatestToast());
        // No activity may have been started: a wrong password ends at the toast.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
