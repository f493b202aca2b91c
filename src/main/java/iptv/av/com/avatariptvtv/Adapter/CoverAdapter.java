/*
 * Shows Categorie items in item_name rows, each row's name view taking the category's toString,
 * which is its name.
 */
package iptv.av.com.avatariptvtv.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import iptv.av.com.avatariptvtv.Model.Categorie;
import iptv.av.com.avatariptvtv.R;

import java.util.List;

public class CoverAdapter extends ArrayAdapter<Categorie> {

    public CoverAdapter(Context context, List<Categorie> categories) {
        super(context, R.layout.item_name, R.id.name, categories);
    }
}
