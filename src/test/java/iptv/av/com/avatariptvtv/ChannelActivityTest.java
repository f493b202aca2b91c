package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import iptv.av.com.avatariptvtv.Activity.ChannelActivity;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChannelActivityTest extends AppTest {

    @Test
    public void playsTheFirstChannelZapsByDrawerAndRemoteAndTogglesAFavourite() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", Context.MODE_PRIVATE)
                .edit().putString("code", "player-two").commit();
        PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).putStringPreference("reader", "2");
        Intent intent = openCategory(0);
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        ChannelActivity player = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        DrawerLayout drawer = player.findViewById(R.id.drawer_layout);
        ListView list = player.findViewById(R.id.list_slidermenu);
        assertOverlay(player, "1", "News One", "Morning Bulletin");
        assertEquals("http://media-portal.example/live/news1.ts", playing(player));

        // A TV starts windows out of touch mode, so onCreate's setSelection(0) takes there; Robolectric
        // reports touch mode until the window is attached and the call only leaves a position to restore.
        list.setSelection(0);
        idleUntil(() -> list.getSelectedItemPosition() == 0);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("http://media-portal.example/live/worldnews.ts", playing(player));
        assertOverlay(player, "2", "World News", "No EPG");

        drawer.openDrawer(Gravity.START, false);
        list.performItemClick(null, 0, 0);
        assertEquals("http://media-portal.example/live/news1.ts", playing(player));
        drawer.closeDrawer(Gravity.START, false);
        assertOverlay(player, "1", "News One", "Morning Bulletin");

        drawer.openDrawer(Gravity.START, false);
        View favourite = player.findViewById(R.id.bbfav);
        assertToastAfter(favourite::performClick, "1. News One Added to Favorite ");
        assertToastAfter(favourite::performClick, "1. News One Deleted to Favorite ");

        ListAdapter news = list.getAdapter();
        player.findViewById(R.id.Next_Categorie).performClick();
        assertEquals("Sports", ((TextView) player.findViewById(R.id.Name_Categorie)).getText().toString());
        idleUntil(() -> list.getAdapter() != news);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1. Sport One", list.getAdapter().getItem(0).toString());
        assertEquals("2. Sport Two", list.getAdapter().getItem(1).toString());
    }

    private static void assertToastAfter(Runnable action, String text) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertTrue(text, ShadowToast.showedToast(text));
    }

    private static void assertOverlay(ChannelActivity player, String number, String name, String epgTitle) {
        assertEquals(number, ((TextView) player.findViewById(R.id.textchannelnumber)).getText().toString());
        assertEquals(name, ((TextView) player.findViewById(R.id.textchannelname)).getText().toString());
        assertEquals(epgTitle, ((TextView) player.findViewById(R.id.title2)).getText().toString());
    }

    private static String playing(ChannelActivity player) throws ReflectiveOperationException {
        Object source = field(field(player, "player"), "mediaSource");
        return field(source, "uri").toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
