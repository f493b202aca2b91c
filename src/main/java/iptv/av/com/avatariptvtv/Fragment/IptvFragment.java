/*
 * Shows live TV categories in a grid and opens the player for a tapped category. onCreateView
 * reads the stored code from preferences and asks the server for the category list. On a non-empty
 * reply it stores the list in Constants.CONSTCATEGORIES, fills the grid and installs the click
 * listener. A tap requests that category's channels with the same code and starts the player
 * chosen by the "reader" preference, passing the first channel's URL and the whole list.
 * Categories named Adult in one of three spellings first ask for a numeric password, and every
 * empty, non-200 or failed reply ends in a toast.
 */
package iptv.av.com.avatariptvtv.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import iptv.av.com.avatariptvtv.Activity.ChannelActivity;
import iptv.av.com.avatariptvtv.Activity.ChannelsActivity3;
import iptv.av.com.avatariptvtv.Adapter.CoverAdapter;
import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.Categorie;
import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IptvFragment extends Fragment {

    /**
     * Set from preferences in onCreateView and sent as the user field of every channel request. It
     * is always set before any tap can happen, because the listener is installed only after
     * onCreateView has run.
     */
    String code;

    /**
     * Assigned by IptvFragment_ViewBinding during ButterKnife.bind, so it is null until that call
     * in onCreateView.
     */
    GridView grid;
    /**
     * Built only after a successful category reply. The click listener reads its items by grid
     * position.
     */
    CoverAdapter adapter;


    public IptvFragment() {
    }

    /**
     * Takes no arguments; all data comes from preferences and from the network once the view is
     * created.
     */
    public static IptvFragment newInstance() {
        IptvFragment fragment = new IptvFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.coverflow_layout, container, false);

        // Must run before any use of grid, which stays null until the binding assigns it.
        ButterKnife.bind(this, rootView);

        SharedPreferences preferences = getActivity().getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        // When nothing was stored under "code", the literal "code" becomes the value and is still
        // sent to the server as the user.
        code = preferences.getString("code", "code");
        // setFocusableInTouchMode(true) also makes the view focusable again. After these two calls
        // the grid can take focus, so requestFocus lets key navigation start on it.
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();
        ClientApi allCategoriesApi = prepareClient().create(ClientApi.class);
        Call<List<Categorie>> allCategorieCall = allCategoriesApi.getAllCategories("catiptv");
        // The reply arrives later on the main thread. The view is returned at once with the grid
        // still empty.
        allCategorieCall.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // The fragment may have left its activity before the reply came back. Without this
                // check, getActivity() would be null for the adapter and the toast.
                if (getActivity() == null) {
                    return;
                }
                // Any other status, a missing body and an empty list are all treated the same way,
                // as a connection problem.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    // The same list object goes to the shared constant and to the adapter, so
                    // index i in the click handler points at the same category in both.
                    Constants.CONSTCATEGORIES =response.body();
                    grid.setVisibility(View.VISIBLE);
                    adapter = new CoverAdapter(getActivity(), response.body());

                    grid.setAdapter(adapter);

                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                            // Final so that the password dialog and the nested callbacks can still
                            // read it when they run, after this method has returned.
                            final Categorie categorie = adapter.getItem(i);
                            // Adult categories are locked behind a password prompt
                            if (Constants.CONSTCATEGORIES.get(i).getNomCategorie().equals("Adult")||Constants.CONSTCATEGORIES.get(i).getNomCategorie().equals("adult")||Constants.CONSTCATEGORIES.get(i).getNomCategorie().equals("ADULT")) {
                                // Only the exact spellings Adult, adult and ADULT reach this
                                // branch. A name such as "aDult" falls through to the unlocked
                                // path below.
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                                alert.setTitle("PASSWORD");
                                alert.setMessage("Enter Password");

                                final EditText input = new EditText(getActivity());
                                // The numeric input type brings up a number keypad. The Done
                                // action set next lets the editor listener below close that
                                // keypad.
                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                input.setLayoutParams(lp);
                                alert.setView(input);

                                alert.setIcon(R.mipmap.ic_launcher);
                                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        boolean handled = false;
                                        // Only the Done action is consumed; returning false for
                                        // any other action leaves it to the editor. Hiding the
                                        // keyboard does not submit the dialog, so the user still
                                        // has to press YES.
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                            handled = true;
                                        }
                                        return handled;
                                    }
                                });
                                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The text is read when YES is pressed, not when Done is
                                        // typed.
                                        String password = input.getText().toString();
                                        // Only an exact match starts the channel request. Any
                                        // other entry, including an empty one, shows the
                                        // wrong-password toast, and the dialog closes either way.
                                        if ("1212".equals(password)) {
                                            ClientApi channellistApi = prepareClient().create(ClientApi.class);
                                            // The same request as the unlocked branch: the
                                            // category id of the tapped item, with the stored code
                                            // as the user.
                                            Call<ArrayList<Chaine>> channellightCall = channellistApi.getAllCategoryChannels("iptv", categorie.getIdCategorie(),code);
                                            channellightCall.enqueue(new Callback<ArrayList<Chaine>>() {
                                                @Override
                                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                                    // This callback can arrive long after the dialog
                                                    // closed, so the fragment may already be detached.
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                                        Bundle extras = new Bundle();
                                                        Intent i2;
                                                        // Reader "2" opens ChannelActivity; "1" and any
                                                        // other value open ChannelsActivity3. For example,
                                                        // reader "3" opens ChannelsActivity3.
                                                        if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("1")) {
                                                            i2 = new Intent(getActivity(), ChannelsActivity3.class);
                                                        } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("2")) {
                                                            i2 = new Intent(getActivity(), ChannelActivity.class);
                                                        } else {
                                                            i2 = new Intent(getActivity(), ChannelsActivity3.class);
                                                        }
                                                        // The first channel's URL is passed as "url". The
                                                        // emptiness check above guarantees that get(0) has
                                                        // an element.
                                                        i2.putExtra("url", response.body().get(0).getUrlChaine());
                                                        // Carries i, the grid index of the tapped category.
                                                        i2.putExtra("position", i);
                                                        // The whole channel list goes to the player as a
                                                        // parcelable ArrayList under "allChaines".
                                                        extras.putParcelableArrayList("allChaines", response.body());
                                                        i2.putExtras(extras);
                                                        // Any exception from startActivity is caught and
                                                        // ignored, so the user stays on this grid with no
                                                        // message.
                                                        try {
                                                            startActivity(i2);
                                                        } catch (Exception e) {
                                                        }
                                                    } else {
                                                        Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                                                    }
                                                }


                                                @Override
                                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        } else {
                                            Toast.makeText(getActivity(), "Wrong Password!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Cancelling only closes the dialog; no request is sent.
                                alert.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.cancel();
                                            }
                                        });
                                // Showing the dialog returns at once. All further work happens in
                                // the button listeners.
                                alert.show();

                            } else {
                                // Unlocked categories go straight to the channel request, with the
                                // same reply handling as the password branch.
                                ClientApi channellistApi = prepareClient().create(ClientApi.class);
                                Call<ArrayList<Chaine>> channellightCall = channellistApi.getAllCategoryChannels("iptv", categorie.getIdCategorie(),code);
                                channellightCall.enqueue(new Callback<ArrayList<Chaine>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                            Bundle extras = new Bundle();
                                            Intent i1;
                                            // Same reader choice as in the password branch: "2"
                                            // opens ChannelActivity and every other value opens
                                            // ChannelsActivity3.
                                            if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("1")) {
                                                i1 = new Intent(getActivity(), ChannelsActivity3.class);
                                            } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("2")) {
                                                i1 = new Intent(getActivity(), ChannelActivity.class);
                                            } else {
                                                i1 = new Intent(getActivity(), ChannelsActivity3.class);
                                            }
                                            i1.putExtra("url", response.body().get(0).getUrlChaine());
                                            i1.putExtra("position", i);
                                            extras.putParcelableArrayList("allChaines", response.body());
                                            i1.putExtras(extras);
                                            try {
                                                startActivity(i1);
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // getActivity() is known to be non-null here from the check at the top of this
                    // callback, so the toast has a context.
                    Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                }
            }

            // Called for network or decoding errors. The grid keeps no adapter and no click
            // listener, so taps do nothing.
            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }


    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call, so each request in this
     * fragment repeats that setup; nothing is cached between calls.
     */
    public Retrofit prepareClient() {
        String baseUrl = "http://iptv-backend.example/protocol/android3/";

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response status, size and duration, without headers
        // or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        // The base URL ends with a slash, which Retrofit requires, so the relative script names in
        // ClientApi are appended after the last folder. Gson turns the JSON replies into the model
        // types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        return retrofit;
    }

}
