/*
 * Shows a grid of movie categories for the id passed in the intent and, on a pick, fetches that
 * category's movies and opens VodFilmsActivity with them. onCreate binds the views, reads the
 * stored code, and requests the category list. Only a non-empty 200 reply installs the adapter and
 * the click listener. Each click then sends a second request for the chosen category, showing the
 * spinner while it runs. This screen has no search box and sends no isSerie extra.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import iptv.av.com.avatariptvtv.Adapter.CategorieVodAdapter;
import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.CategorieVOD;
import iptv.av.com.avatariptvtv.Model.ChaineVOD;
import iptv.av.com.avatariptvtv.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CategorieVodActivity extends AppCompatActivity {
    /**
     * grid and progressBar are filled in by CategorieVodActivity_ViewBinding during
     * ButterKnife.bind and are null before that.
     */
    CircularProgressBar progressBar;
    GridView grid;

    /**
     * Assigned only when the category list arrives; the click listener reads it.
     */
    CategorieVodAdapter adapter;
    /**
     * Sent with every request; if no value was ever stored, the literal "code" is used.
     */
    String code;
    private View mContentView;

    // Hides the status and navigation bars (immersive sticky mode).
    private final Runnable mHidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * Builds a new Retrofit instance with its own OkHttp client on every call. The interceptor is
     * set to NONE and logs nothing, and Gson parses the replies into the lists declared in
     * ClientApi.
     */
    public Retrofit prepareClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        return new Retrofit.Builder()
                .baseUrl("http://iptv-service.example/protocol/android3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose lookups throw when a required view
        // is missing.
        setContentView(R.layout.activity_categorie_vod);

        ButterKnife.bind(this);
        SharedPreferences prefs = getSharedPreferences(
                "prefrences", Context.MODE_PRIVATE);
        code = prefs.getString("code", "code");
        enterFullScreen();
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();
        // The intent's extras must hold "id" as a numeric string. A missing key becomes 0, while
        // missing extras or a non-numeric value throw before the request. The reply arrives later
        // on a callback.
        prepareClient().create(ClientApi.class).getAllCategoryLangue(
                "categorie_movies",
                Integer.parseInt(getIntent().getExtras().getString("id", "0")),
                code)
                .enqueue(new retrofit2.Callback<List<CategorieVOD>>() {
                    @Override
                    public void onResponse(Call<List<CategorieVOD>> call, Response<List<CategorieVOD>> response) {
                        // The spinner is removed from the layout on both outcomes.
                        progressBar.setVisibility(View.GONE);
                        // Only status exactly 200 with a non-empty list counts as success. For
                        // example, a 200 with an empty array still shows a toast and closes the
                        // activity.
                        if (("" + response.code()).equals("200")
                                && response.body() != null && !response.body().isEmpty()) {

                            adapter = new CategorieVodAdapter(CategorieVodActivity.this, response.body());
                            grid.setAdapter(adapter);
                            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // The spinner reappears for the movie request; every click
                                    // sends its own request.
                                    progressBar.setVisibility(View.VISIBLE);
                                    // The clicked category's id becomes the key of the movie
                                    // request.
                                    int cat = adapter.getItem(position).getIdCategorie();
                                    prepareClient().create(ClientApi.class).getAllCategoryLangueVOD(
                                            "movies", cat, code)
                                            .enqueue(new retrofit2.Callback<List<ChaineVOD>>() {
                                                @Override
                                                public void onResponse(Call<List<ChaineVOD>> call,
                                                                       Response<List<ChaineVOD>> response) {
                                                    // INVISIBLE keeps the spinner's space in the layout,
                                                    // unlike the earlier GONE.
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                    if (("" + response.code()).equals("200")
                                                            && response.body() != null && !response.body().isEmpty()) {

                                                        Intent intent = new Intent(CategorieVodActivity.this, VodFilmsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        // The cast needs the body to be an ArrayList. Unlike
                                                        // the series screen, only "allChaines" is put here,
                                                        // with no isSerie flag.
                                                        bundle.putParcelableArrayList("allChaines", (ArrayList<? extends Parcelable>) response.body());
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);


                                                    } else {
                                                        // A non-200 or empty movie reply keeps this activity
                                                        // open and only shows a toast.
                                                        Toast.makeText(CategorieVodActivity.this,
                                                                "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<List<ChaineVOD>> call, Throwable t) {
                                                    progressBar.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                                                }
                                            });

                                }
                            })
                            ;
                        } else {
                            // With nothing to show, the activity closes right after the toast.
                            Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<List<CategorieVOD>> call, Throwable t) {
                        // A transport failure leaves the activity open with an empty grid and no
                        // click listener.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                    }
                });


    }

    /**
     * Makes the window fullscreen, forces landscape orientation and keeps the display on while
     * this activity is showing.
     */
    private void enterFullScreen() {


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }


}
