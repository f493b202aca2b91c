/*
 * Exercises MenuActivity. The VOD, Series and IPTV buttons replace the fragment in
 * fragment_content. The player chooser stores the reader preference. The information button shows
 * the MAC, and a long press on it opens activation. HeldAnswers holds server replies back so each
 * part can be left before its reply comes, and the last test checks that those late replies
 * produce a single toast.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import iptv.av.com.avatariptvtv.Activity.LoginActivity;
import iptv.av.com.avatariptvtv.Activity.MenuActivity;
import iptv.av.com.avatariptvtv.Fragment.IptvFragment;
import iptv.av.com.avatariptvtv.Fragment.SeriesFragment;
import iptv.av.com.avatariptvtv.Fragment.VodFragment;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuActivityTest extends AppTest {

    /**
     * Clicks a menu button, lets the fragment transaction run, then returns whatever fragment now
     * fills fragment_content.
     */
    private static Fragment clickAndShow(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        idleUntil(() -> true);
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void theThreeButtonsSwapTheFragment() {
        MenuActivity menu = openMenu();
        assertTrue(clickAndShow(menu, R.id.btn_vod) instanceof VodFragment);
        assertTrue(clickAndShow(menu, R.id.btn_series) instanceof SeriesFragment);
        assertTrue(clickAndShow(menu, R.id.btn_iptv) instanceof IptvFragment);
    }

    @Test
    public void playerChooserSavesTheReaderAndInfoShowsTheDevice() {
        LoginActivityTest.setDeviceMac("00:1A:2B:3C:4D:5E");
        MenuActivity menu = openMenu();

        menu.findViewById(R.id.player).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the chooser is the second player, which the menu stores as reader "2" and
        // confirms with a toast.
        chooser.getListView().performItemClick(null, 1, 1);
        assertEquals("2", PreferenceManger.getInstance(menu).getStringPreference("reader"));
        assertEquals("Succes Player 2", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.information).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the start of the message is checked; here the MAC keeps its upper case, unlike the
        // lowercased id on the activation screen.
        assertTrue(message.getText().toString().startsWith("Mac Address 00:1A:2B:3C:4D:5E"));

        menu.findViewById(R.id.information).performLongClick();
        // The long press's Intent is only inspected, not launched.
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partsLeftBeforeTheirAnswersArriveShowNothingOfThem() throws IOException {
        // Run twice, first with the held replies dropped and then with them answered by errors;
        // both must end the same way.
        leaveEachPartBeforeItsAnswer(true);
        leaveEachPartBeforeItsAnswer(false);
    }

    /**
     * Taps a channel category, then goes to VOD, Series and back to IPTV, each before the part's
     * answer arrives; the answers are dropped or errors. Only the IPTV part on screen tells of its own.
     */
    private static void leaveEachPartBeforeItsAnswer(boolean dropped) throws IOException {
        MenuActivity menu = openMenu();
        HeldAnswers held = new HeldAnswers();
        iptvGrid(menu).performItemClick(null, 0, 0);
        clickAndShow(menu, R.id.btn_vod);
        clickAndShow(menu, R.id.btn_series);
        clickAndShow(menu, R.id.btn_iptv);
        // The baseline count means the assertions below count only toasts caused by the four held
        // replies: the category tap, VOD, Series and IPTV.
        int shown = ShadowToast.shownToastCount();
        if (dropped) {
            held.drop(4);
        } else {
            held.answerWithError(4);
        }
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        // The wait ends at the first new toast, and this check then requires that no second one
        // arrived: one report, not four.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Please Verify your internet connxion and retry", ShadowToast.getTextOfLatestToast());
    }
}
