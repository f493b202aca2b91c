/*
 * Lists channels by name and filters them on a search text. The whole list is kept apart, and
 * index pairs are recorded in the shared Constants.listOriginalIndex for whatever reads them.
 */
package iptv.av.com.avatariptvtv.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.Model.FilterIndex;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;

import java.util.ArrayList;

public class NavDrawerListAdapter extends ArrayAdapter<Chaine> {
    private final ArrayList<Chaine> allChaines;

    public NavDrawerListAdapter(Context context, ArrayList<Chaine> chaines) {
        super(context, R.layout.item_name, R.id.name, chaines);
        // The adapter's own list is cleared on each filter, so this copy holds every channel.
        allChaines = new ArrayList<>(chaines);
    }

    /**
     * Narrows the list handed in to the channels whose name contains text, and records in
     * Constants.listOriginalIndex where each one stands in the full list and in the filtered one.
     * An empty text shows every channel again and keeps the last record, so that the screen can
     * find the selected channel back in the full list.
     */
    public void filter(String text) {
        String lowerText = text.toLowerCase();
        // Holding notifications while clearing and adding gives one refresh at the end instead of
        // one per change.
        setNotifyOnChange(false);
        clear();
        if (lowerText.isEmpty()) {
            addAll(allChaines);
        } else {
            Constants.listOriginalIndex.clear();
            for (int i = 0; i < allChaines.size(); i++) {
                if (allChaines.get(i).getNomChaine().toLowerCase().contains(lowerText)) {
                    // getCount() is read before add, so it gives the channel's slot in the
                    // filtered list. With channels [News, Sport, World News] and text "news", the
                    // pairs are (0, 0) and (2, 1).
                    Constants.listOriginalIndex.add(new FilterIndex(i, getCount()));
                    add(allChaines.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
