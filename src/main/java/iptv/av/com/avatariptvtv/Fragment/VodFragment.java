/*
 * Lists the languages available for movies in a grid and opens CategorieVodActivity for the
 * language chosen. onCreateView binds the grid and sends getAllLangages with request
 * "langue_movies". Only a 200 reply with a non-empty list creates the adapter and the click
 * listener, and the listener forwards the tapped language's id as the "id" extra. Failures and
 * empty replies show a long toast instead.
 */
package iptv.av.com.avatariptvtv.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;

import iptv.av.com.avatariptvtv.Activity.CategorieVodActivity;
import iptv.av.com.avatariptvtv.Adapter.LangageAdapter;
import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.Langage;
import iptv.av.com.avatariptvtv.R;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VodFragment extends Fragment {
    /**
     * Stays null until ButterKnife.bind fills it in onCreateView.
     */
    GridView grid;
    /**
     * Created from the reply body. The click listener looks items up in it by grid position.
     */
    LangageAdapter adapter;

    public VodFragment() {
    }

    public static VodFragment newInstance() {
        VodFragment fragment = new VodFragment();

        return fragment;
    }

    /**
     * Each call builds its own logged OkHttp client and Gson Retrofit instance. The base URL must
     * keep its trailing slash for Retrofit to accept it.
     */
    public Retrofit prepareClient() {
        String baseUrl = "http://iptv-backend.example/protocol/android3/";

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        return retrofit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_vod, container, false);
        // Must precede the focus calls, which would fail on a null grid.
        ButterKnife.bind(this, rootView);
        // Turning focus off and then touch-mode focus on leaves the grid focusable, so the request
        // on the next line can succeed.
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();
        ClientApi langages = prepareClient().create(ClientApi.class);
        // Selects movie languages. The series screen uses "langue_series" with the same call.
        Call<List<Langage>> langagesCall = langages.getAllLangages("langue_movies");
        langagesCall.enqueue(
                new Callback<List<Langage>>() {
                    @Override
                    public void onResponse(
                            Call<List<Langage>> call, Response<List<Langage>> response
                    ) {
                        // A late reply after the fragment has detached is ignored, because there
                        // is no activity to build views or toasts with.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.code() == 200 && response.body() != null &&
                                !response.body().isEmpty()) {
                            adapter = new LangageAdapter(getActivity(), response.body());

                            grid.setAdapter(adapter);

                            // Only a successful load makes grid items clickable.
                            grid.setOnItemClickListener(
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent, View view, int i, long id
                                        ) {
                                            Langage langage = adapter.getItem(i);

                                            Intent intent = new Intent(getActivity(),
                                                    CategorieVodActivity.class);
                                            // Passes just the language id; the list itself is not
                                            // forwarded.
                                            intent.putExtra("id", langage.getId());
                                            startActivity(intent);
                                        }
                                    });
                        } else {
                            Toast.makeText(getActivity(),
                                    "Please Verify your internet connexion",
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }


                    @Override
                    public void onFailure(Call<List<Langage>> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),
                                "Please Verify your internet connexion",
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
        );
        return rootView;
    }
}
