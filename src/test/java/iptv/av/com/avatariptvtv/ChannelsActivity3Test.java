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

import iptv.av.com.avatariptvtv.Activity.ChannelsActivity3;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChannelsActivity3Test extends AppTest {

    @Test
    public void playsTheFirstChannelZapsByDrawerAndRemoteAndTogglesAFavourite() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", Context.MODE_PRIVATE)
                .edit().putString("code", "player-one").commit();
        Intent intent = openCategory(0);
        assertEquals(ChannelsActivity3.class.getName(), intent.getComponent().getClassName());
        ChannelsActivity3 player = Robolectric.buildActivity(ChannelsActivity3.class, intent).setup().get();
        DrawerLayout drawer = player.findViewById(R.id.drawer_layout2);
        ListView list = player.findViewById(R.id.list_slidermenu2);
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
        View favourite = player.findViewById(R.id.bbfav2);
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

    private static void assertOverlay(ChannelsActivity3 player, String number, String name, String epgTitle) {
        assertEquals(number, ((TextView) player.findViewById(R.id.textchannelnumber2)).getText().toString());
        assertEquals(name, ((TextView) player.findViewById(R.id.textchannelname2)).getText().toString());
        assertEquals(epgTitle, ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    private static String playing(ChannelsActivity3 player) throws ReflectiveOperationException {
        Field path = player.findViewById(R.id.video_view2).getClass().getDeclaredField("mPath");
        path.setAccessible(true);
        return (String) path.get(player.findViewById(R.id.video_view2));
    }
}
