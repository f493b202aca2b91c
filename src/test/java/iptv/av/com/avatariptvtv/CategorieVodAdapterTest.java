/*
 * Checks CategorieVodAdapter.filter through a real GridView. Gson builds three categories from
 * JSON field names, and each filter call is followed by checks on the grid's count and on the id
 * in a given slot.
 */
package iptv.av.com.avatariptvtv;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import iptv.av.com.avatariptvtv.Adapter.CategorieVodAdapter;
import iptv.av.com.avatariptvtv.Model.CategorieVOD;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategorieVodAdapterTest {

    @Test
    public void filterNarrowsTheGridOnTheNameWhateverItsCaseAndEmptyShowsAll() {
        List<CategorieVOD> series = new Gson().fromJson(
                "[{\"idCategorie\":501,\"nomCategorie\":\"Harbour Lights\"},"
                        + "{\"idCategorie\":502,\"nomCategorie\":\"Desert Road\"},"
                        + "{\"idCategorie\":601,\"nomCategorie\":\"Les Voisins\"}]",
                new TypeToken<List<CategorieVOD>>() { }.getType());
        CategorieVodAdapter adapter = new CategorieVodAdapter(RuntimeEnvironment.getApplication(), series, true);
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(adapter);

        // "harbour" occurs in "harbour lights", the lower-cased first name, so only 501 remains.
        adapter.filter("harbour");
        assertEquals(1, grid.getCount());
        assertEquals(501, adapter.getItem(0).getIdCategorie());

        adapter.filter("road");
        assertEquals(1, grid.getCount());
        assertEquals(502, adapter.getItem(0).getIdCategorie());

        // An empty text restores all three in their first order, putting 601 at index 2, because
        // filter walks the full copy in sequence.
        adapter.filter("");
        assertEquals(3, grid.getCount());
        assertEquals(601, adapter.getItem(2).getIdCategorie());
    }
}
