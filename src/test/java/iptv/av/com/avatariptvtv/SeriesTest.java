/*
 * Follows the Series path. The series fragment lists languages, and tapping one starts
 * CategorieSerieActivity. That screen's filter box narrows the series grid by name. Tapping a
 * series starts VodFilmsActivity with isSerie set and that series' episodes in allChaines.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import iptv.av.com.avatariptvtv.Activity.CategorieSerieActivity;
import iptv.av.com.avatariptvtv.Activity.MenuActivity;
import iptv.av.com.avatariptvtv.Activity.VodFilmsActivity;
import iptv.av.com.avatariptvtv.Model.ChaineVOD;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SeriesTest extends AppTest {

    @Test
    public void languageThenFilteredSeriesOpensItsEpisodes() {
        MenuActivity menu = openMenu();
        menu.findViewById(R.id.btn_series).performClick();
        // The fragment and its grid's adapter only exist once the language answer has arrived, so
        // both must be non-null before the grid is used.
        idleUntil(() -> languageGrid(menu) != null && languageGrid(menu).getAdapter() != null);
        GridView languages = languageGrid(menu);
        assertEquals("English", languages.getAdapter().getItem(0).toString());

        languages.performItemClick(null, 0, 0);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CategorieSerieActivity.class.getName(), next.getComponent().getClassName());
        // The started Intent is launched by hand so that its extras reach the series screen.
        CategorieSerieActivity series = Robolectric.buildActivity(CategorieSerieActivity.class, next)
                .setup().get();
        GridView grid = series.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getCount());
        assertEquals("Harbour Lights", grid.getAdapter().getItem(0).toString());

        ((EditText) series.findViewById(R.id.myFilter)).setText("Desert");
        // Typing "Desert" leaves one of the two series, and the grid reflects the filter with no
        // wait.
        assertEquals(1, grid.getCount());
        assertEquals("Desert Road", grid.getAdapter().getItem(0).toString());
        grid.performItemClick(null, 0, 0);
        // The episodes screen is started some time after the click, so the test polls with peek,
        // which leaves the Intent in place for the get below.
        idleUntil(() -> shadowOf(series).peekNextStartedActivity() != null);

        Intent episodes = shadowOf(series).getNextStartedActivity();
        assertEquals(VodFilmsActivity.class.getName(), episodes.getComponent().getClassName());
        assertTrue(episodes.getBooleanExtra("isSerie", false));
        ArrayList<ChaineVOD> list = episodes.getParcelableArrayListExtra("allChaines");
        assertEquals(2, list.size());
        assertEquals("Desert Road E01", list.get(0).getNomChaine());
        assertEquals("Desert Road E02", list.get(1).getNomChaine());
    }
}
