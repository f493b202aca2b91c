/*
 * Shows the films or episodes handed in under the "allChaines" extra as a grid of names, and hands
 * a tapped one to whatever app plays video URLs. The list is read once and shared by the adapter
 * and the click listener.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import iptv.av.com.avatariptvtv.Model.ChaineVOD;
import iptv.av.com.avatariptvtv.R;

import java.util.ArrayList;

public class VodFilmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_films);
        final ArrayList<ChaineVOD> films = getIntent().getParcelableArrayListExtra("allChaines");
        GridView grid = findViewById(R.id.gridView);
        // The ArrayAdapter writes each ChaineVOD's toString, which is its name, into the name view
        // of an item_name row.
        grid.setAdapter(new ArrayAdapter<>(this, R.layout.item_name, R.id.name, films));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the film or episode plays in the device's video player
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // position indexes the same list the adapter shows, so the tapped cell's URL is
                // the one opened.
                intent.setDataAndType(Uri.parse(films.get(position).getUrlChaine()), "video/*");
                startActivity(intent);
            }
        });
    }
}
