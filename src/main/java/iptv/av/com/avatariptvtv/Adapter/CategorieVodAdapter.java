/*
 * Lists VOD categories or series by name and narrows them on a search text, keeping a full copy
 * apart from the list the adapter shows.
 */
package iptv.av.com.avatariptvtv.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import iptv.av.com.avatariptvtv.Model.CategorieVOD;
import iptv.av.com.avatariptvtv.R;

import java.util.ArrayList;
import java.util.List;

public class CategorieVodAdapter extends ArrayAdapter<CategorieVOD> {
    private final List<CategorieVOD> allCategories;

    public CategorieVodAdapter(Context context, List<CategorieVOD> categories) {
        super(context, R.layout.item_name, R.id.name, categories);
        // The copy is needed because ArrayAdapter keeps the given list as its own, and clear() in
        // filter empties it.
        allCategories = new ArrayList<>(categories);
    }

    public CategorieVodAdapter(Context context, List<CategorieVOD> series, boolean isSerie) {
        this(context, series);
    }

    // shows the items whose lower-cased name contains text, all of them for an empty text
    public void filter(String text) {
        // Holding notifications during the rebuild gives a single refresh at the end;
        // notifyDataSetChanged turns them back on.
        setNotifyOnChange(false);
        clear();
        for (CategorieVOD categorie : allCategories) {
            // Text is matched as given, so "road" finds "Desert Road"; an empty text passes
            // because every string contains it.
            if (categorie.getNomCategorie().toLowerCase().contains(text)) {
                add(categorie);
            }
        }
        notifyDataSetChanged();
    }
}
