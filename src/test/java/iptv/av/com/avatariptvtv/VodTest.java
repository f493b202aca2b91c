package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import iptv.av.com.avatariptvtv.Activity.CategorieVodActivity;
import iptv.av.com.avatariptvtv.Activity.MenuActivity;
import iptv.av.com.avatariptvtv.Activity.VodFilmsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VodTest extends AppTest {

    @Test
    public void languageThenCategoryThenFilmPlaysTheFilmsUrl() {
        MenuActivity menu = openMenu();
        menu.findViewById(R.id.btn_vod).performClick();
        // The languages arrive asynchronously, so the test waits for both the grid and its
        // adapter.
        idleUntil(() -> languageGrid(menu) != null && languageGrid(menu).getAdapter() != null);
        GridView languages = languageGrid(menu);
        assertEquals(2, languages.getCount());
        assertEquals("English", languages.getAdapter().getItem(0).toString());

        languages.performItemClick(null, 0, 0);
        Intent categories = shadowOf(menu).getNextStartedActivity();
        assertEquals(CategorieVodActivity.class.getName(), categories.getComponent().getClassName());
        // English, the first language, is passed on as id "1".
        assertEquals("1", categories.getStringExtra("id"));

        CategorieVodActivity language = Robolectric.buildActivity(CategorieVodActivity.class, categories)
                .setup().get();
        GridView grid = language.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals("Action", grid.getAdapter().getItem(0).toString());
        grid.performItemClick(null, 0, 0);
        // The films screen is started some time after the category tap; peek leaves the Intent in
        // place for the get on the next line.
        idleUntil(() -> shadowOf(language).peekNextStartedActivity() != null);
        Intent films = shadowOf(language).getNextStartedActivity();
        assertEquals(VodFilmsActivity.class.getName(), films.getComponent().getClassName());

        VodFilmsActivity filmsScreen = Robolectric.buildActivity(VodFilmsActivity.class, films).setup().get();
        GridView filmGrid = filmsScreen.findViewById(R.id.gridView);
        // The films screen shows its two films as soon as setup completes, with no wait.
        assertEquals(2, filmGrid.getCount());
        filmGrid.performItemClick(null, 0, 0);
        Intent play = shadowOf(filmsScreen).getNextStartedActivity();
        // The film is not played inside the app: its URL becomes the Intent's data, with a video
        // MIME type.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://iptv-service.example/vod/fastroad.mp4", play.getDataString());
    }
}
