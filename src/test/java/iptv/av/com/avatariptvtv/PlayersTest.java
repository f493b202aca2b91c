/*
 * Runs both channel players through the same scenario in checkPlayer. Each test passes that
 * player's view ids and a Callable that reads the playing URL by reflection: the video view's
 * mPath for ChannelsActivity3, and player.mediaSource.uri for ChannelActivity. openCategoryAs
 * stores an activation code before opening category 0. The scenario covers the overlay, zapping by
 * remote and by drawer, favourite toasts, a failed green-key reply that must stay silent, and
 * changing category. A second test checks that refusing the Adult password keeps the current
 * stream playing.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import iptv.av.com.avatariptvtv.Activity.ChannelActivity;
import iptv.av.com.avatariptvtv.Activity.ChannelsActivity3;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Player 1 (ijkplayer) and player 2 (ExoPlayer): the same jobs on their own views. */
public class PlayersTest extends AppTest {

    @Test
    public void playerOnePlaysZapsByDrawerAndRemoteTogglesAFavouriteAndChangesCategory() throws Exception {
        Intent intent = openCategoryAs("player-one");
        assertEquals(ChannelsActivity3.class.getName(), intent.getComponent().getClassName());
        // The menu's Intent is launched here, so the player opens on category 0 with its first
        // channel playing.
        ChannelsActivity3 player = Robolectric.buildActivity(ChannelsActivity3.class, intent).setup().get();
        View video = player.findViewById(R.id.video_view2);
        // Player one uses the ids ending in 2 except for its programme title, which is the plain
        // title; player two is the reverse and uses title2.
        checkPlayer(player, R.id.drawer_layout2, R.id.list_slidermenu2, R.id.bbfav2,
                R.id.textchannelnumber2, R.id.textchannelname2, R.id.title, () -> (String) field(video, "mPath"));
    }

    @Test
    public void playerTwoPlaysZapsByDrawerAndRemoteTogglesAFavouriteAndChangesCategory() throws Exception {
        PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).putStringPreference("reader", "2");
        Intent intent = openCategoryAs("player-two");
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        ChannelActivity player = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        checkPlayer(player, R.id.drawer_layout, R.id.list_slidermenu, R.id.bbfav,
                R.id.textchannelnumber, R.id.textchannelname, R.id.title2,
                () -> field(field(field(player, "player"), "mediaSource"), "uri").toString());
    }

    @Test
    public void bothPlayersKeepPlayingWhenTheDrawerClosesOnARefusedAdultCategory() throws Exception {
        ChannelsActivity3 one = Robolectric.buildActivity(ChannelsActivity3.class, openCategoryAs("player-one")).setup().get();
        View video = one.findViewById(R.id.video_view2);
        // Player one runs first, while the reader preference still has its default value.
        refuseAdultAndCloseDrawer(one, R.id.drawer_layout2, R.id.list_slidermenu2, () -> (String) field(video, "mPath"));

        PreferenceManger.getInstance(RuntimeEnvironment.getApplication()).putStringPreference("reader", "2");
        ChannelActivity two = Robolectric.buildActivity(ChannelActivity.class, openCategoryAs("player-two")).setup().get();
        refuseAdultAndCloseDrawer(two, R.id.drawer_layout, R.id.list_slidermenu,
                () -> field(field(field(two, "player"), "mediaSource"), "uri").toString());
    }

    /**
     * Writes the code straight into the "prefrences" file with commit(), so it is stored before
     * openCategory goes through the menu.
     */
    private static Intent openCategoryAs(String user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", Context.MODE_PRIVATE)
                .edit().putString("code", user).commit();
        return openCategory(0);
    }

    /**
     * Each step leaves the player on a known channel that the next step starts from. playing
     * returns the URL now being played, so the same checks hold whichever player library is behind
     * the activity.
     */
    private static void checkPlayer(Activity player, int drawerId, int listId, int favouriteId,
                                    int numberId, int nameId, int epgTitleId, Callable<String> playing) throws Exception {
        DrawerLayout drawer = player.findViewById(drawerId);
        ListView list = player.findViewById(listId);
        // On opening, channel 1 of category 0 is playing and the overlay shows its number, name
        // and current programme title.
        assertOverlay(player, numberId, nameId, epgTitleId, "1", "News One", "Morning Bulletin");
        assertEquals("http://media-portal.example/live/news1.ts", playing.call());

        // A TV starts windows out of touch mode, so onCreate's setSelection(0) takes there; Robolectric
        // reports touch mode until the window is attached and the call only leaves a position to restore.
        list.setSelection(0);
        idleUntil(() -> list.getSelectedItemPosition() == 0);
        // With row 0 selected, DPAD_UP zaps from channel 1 to channel 2, World News, whose overlay
        // title reads "No EPG".
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("http://media-portal.example/live/worldnews.ts", playing.call());
        assertOverlay(player, numberId, nameId, epgTitleId, "2", "World News", "No EPG");

        drawer.openDrawer(Gravity.START, false);
        // Tapping row 0 in the open drawer switches back to channel 1; the overlay is checked only
        // after the drawer has closed.
        list.performItemClick(null, 0, 0);
        assertEquals("http://media-portal.example/live/news1.ts", playing.call());
        drawer.closeDrawer(Gravity.START, false);
        assertOverlay(player, numberId, nameId, epgTitleId, "1", "News One", "Morning Bulletin");

        drawer.openDrawer(Gravity.START, false);
        // Two clicks on the favourite button add and then remove News One; each toast must match
        // exactly, including the trailing space.
        View favourite = player.findViewById(favouriteId);
        assertToastAfter(favourite::performClick, "1. News One Added to Favorite ");
        assertToastAfter(favourite::performClick, "1. News One Deleted to Favorite ");
        // HeldAnswers is created before the green key, so the reply to that key can be held and
        // then failed.
        HeldAnswers held = new HeldAnswers();
        int shown = ShadowToast.shownToastCount();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN));
        held.answerWithError(1);
        // The count taken before the key press must still hold after the failed reply.
        assertEquals("the green key's favourite answered 500 tells nothing", shown, ShadowToast.shownToastCount());

        // The current adapter is kept because Next_Categorie installs a new one once the Sports
        // channels load, and the wait below watches for that swap.
        ListAdapter news = list.getAdapter();
        player.findViewById(R.id.Next_Categorie).performClick();
        // The category name changes at once, before the new channel list arrives.
        assertEquals("Sports", ((TextView) player.findViewById(R.id.Name_Categorie)).getText().toString());
        idleUntil(() -> list.getAdapter() != news);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1. Sport One", list.getAdapter().getItem(0).toString());
        // The Sports list labels are numbered from 1, just as the News labels are.
        assertEquals("2. Sport Two", list.getAdapter().getItem(1).toString());
    }

    /** Arrows from News to Adult with the drawer open, answers NO to the password, closes the drawer. */
    private static void refuseAdultAndCloseDrawer(Activity player, int drawerId, int listId,
                                                  Callable<String> playing) throws Exception {
        DrawerLayout drawer = player.findViewById(drawerId);
        ListView list = player.findViewById(listId);
        drawer.openDrawer(Gravity.START, false);
        // Two presses move two categories forward from News, and each one waits for a new adapter
        // so the next press starts from a loaded category.
        for (int i = 0; i < 2; i++) {
            ListAdapter shown = list.getAdapter();
            player.findViewById(R.id.Next_Categorie).performClick();
            idleUntil(() -> list.getAdapter() != shown);
        }
        // The third press reaches Adult, which raises the password dialog whose negative button
        // refuses it.
        player.findViewById(R.id.Next_Categorie).performClick();
        assertEquals("Adult", ((TextView) player.findViewById(R.id.Name_Categorie)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        drawer.closeDrawer(Gravity.START, false);
        // Refusing Adult and closing the drawer must leave category 0's first stream playing.
        assertEquals("http://media-portal.example/live/news1.ts", playing.call());
    }

    /**
     * Waits for at least one new toast, then accepts the text if it was shown at any point, not
     * only if it was the latest.
     */
    private static void assertToastAfter(Runnable action, String text) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertTrue(text, ShadowToast.showedToast(text));
    }

    /**
     * Compares the overlay's channel number, channel name and programme title with the expected
     * strings.
     */
    private static void assertOverlay(Activity player, int numberId, int nameId, int epgTitleId,
                                      String number, String name, String epgTitle) {
        assertEquals(number, ((TextView) player.findViewById(numberId)).getText().toString());
        assertEquals(name, ((TextView) player.findViewById(nameId)).getText().toString());
        assertEquals(epgTitle, ((TextView) player.findViewById(epgTitleId)).getText().toString());
    }
}
