/*
 * Shows Langage items in item_name rows, each row's name view taking the language's toString,
 * which is its name.
 */
package iptv.av.com.avatariptvtv.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import iptv.av.com.avatariptvtv.Model.Langage;
import iptv.av.com.avatariptvtv.R;

import java.util.List;

public class LangageAdapter extends ArrayAdapter<Langage> {

    public LangageAdapter(Context context, List<Langage> langages) {
        super(context, R.layout.item_name, R.id.name, langages);
    }
}
