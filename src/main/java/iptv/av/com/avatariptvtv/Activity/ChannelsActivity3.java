/*
 * Plays a live channel stream full screen in an IjkVideoView and lets the user switch channels and
 * categories from a side drawer, by D-pad, remote keys or touch. onCreate reads the starting
 * stream URL, category index and channel list from the launching intent, numbers each channel
 * name, fills the drawer and starts playback; every later switch sets mMediaUrl and calls
 * initializePlayer again. The shared state is the AllChaines list plus the indices posCat,
 * position and posCh, which the key handler, click listeners and network callbacks all read and
 * replace. Category lists, favourite toggles and claims go through Retrofit calls built per
 * request against ClientApi, each carrying the stored subscriber code.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import iptv.av.com.avatariptvtv.Adapter.NavDrawerListAdapter;
import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.Model.Fav;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;
import iptv.av.com.avatariptvtv.player.EventLogger;
import iptv.av.com.avatariptvtv.player.TrackSelectionHelper;
import iptv.av.com.avatariptvtv.widget.media.IjkVideoView;
import iptv.av.com.avatariptvtv.widget.media.Settings;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * All UI and playback state lives in fields shared by the listeners; Retrofit on Android delivers
 * enqueue callbacks on the main thread, which is why the callbacks below touch views directly.
 */
public class ChannelsActivity3 extends AppCompatActivity {
    private TrackSelectionHelper trackSelectionHelper;
    private DrawerLayout mDrawerLayout;
    /**
     * Drawer list showing AllChaines through NavAdapter; its selected position is what D-pad
     * Up/Down step from and what the green and yellow keys act on.
     */
    ListView listNavDrawer;
    /**
     * Channels of the current category, each name prefixed with its 1-based number and ". ", for
     * example "1. News". A category load replaces the reference with the server's list, so
     * handlers must re-read the field instead of keeping an old list.
     */
    ArrayList<Chaine> AllChaines;
    /**
     * Rebuilt with each new list rather than updated in place; search filtering goes through its
     * filter method.
     */
    NavDrawerListAdapter NavAdapter;
    private ActionBarDrawerToggle mDrawerToggle;
    private TableLayout mHudView;
    private EventLogger eventLogger;
    private View mContentView;
    private boolean inErrorState;
    private RelativeLayout rel;
    private RelativeLayout epg;
    private int resumeWindow;
    /**
     * Info-panel views, refreshed from AllChaines.get(posCh) when the playing channel changes and
     * when the drawer closes.
     */
    private TextView textchannelname, epgdesc, epgtitle, textchannelnumber, textclocktime;
    private ImageView imagechannel;
    private ImageButton previous_Categorie, Next_Categorie, bbclaim, bbfilter, bbfav;
    // recherche
    private TextView NameCatgorie;
    /**
     * Search box in the drawer header; its text listener filters NavAdapter and remaps posCh
     * between full-list and filtered positions.
     */
    private EditText search;
    /**
     * Index into Constants.CONSTCATEGORIES of the category shown in the drawer; every category
     * change sets it equal to position.
     */
    private int posCat;
    /**
     * Category index stepped by the header arrows and by D-pad Left/Right; starts from the
     * intent's "position" extra, like posCat.
     */
    private int position;
    /**
     * Index of the playing or highlighted channel, in AllChaines or, while a search is active, in
     * the filtered list.
     */
    private int posCh;
    /**
     * Subscriber code read from the "prefrences" store; it is sent with every server request made
     * here.
     */
    String code;
    Handler handler;
    Runnable run;
    /**
     * Numbered name of the channel now playing; the item click handler compares it with the tapped
     * entry so that a tap on the same index in another list is not taken as a repeat.
     */
    private String backupChaine;

    /**
     * Key sent with the favourite call: getRefChaine for the category whose id is 23, getIdChaine
     * for every other category.
     */
    int favChaine = 0;
    boolean isFiltred = false;
    /**
     * Direction of the last search edit: "plus" after the text grew, "moins" after it shrank; an
     * edit that keeps the same length leaves it unchanged.
     */
    String direction = "plus";
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    /**
     * url of our video
     */
    private String mMediaUrl;
    private String mFilePath;

    /**
     * Category index the playing channel came from, updated on each channel switch; compared with
     * posCat to detect a repeat tap in the drawer.
     */
    private int anPosCat;
    private int anPosCh;
    private static final int VideoSizeChanged = -1;

    private Settings mSettings;
    /**
     * player view
     */
    private IjkVideoView mVideoView;
    private int mVideoHeight;
    private int mVideoWidth;
    /**
     * view group
     */
    private ViewGroup adOverlayViewGroup;
    private Uri loadedAdTagUri;
    /**
     * Process-wide cookie store that accepts cookies only from the server that set them, created
     * once in the static block below.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private Handler mainHandler;
    private boolean shouldAutoPlay;
    private long resumePosition = 0;

    /**
     * Order matters here: views are bound before listeners that use them, and the intent must
     * carry "url", "position" and a parcelable "allChaines" list with at least one entry, because
     * entry 0 is read right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels3);
        ButterKnife.bind(this);
        mDrawerLayout = findViewById(R.id.drawer_layout2);
        FrameLayout moveLayout = findViewById(R.id.aazz);
        // A missing key yields the literal default "code", which is then sent as the subscriber
        // code.
        SharedPreferences prefs = getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        code = prefs.getString("code", "code");
        // Sets the window flags and landscape lock once the content view exists.
        enterFullScreen();


        // getExtras() must be non-null; a launch without extras throws here and the activity does
        // not start.
        mMediaUrl = getIntent().getExtras().getString("url");

        shouldAutoPlay = true;
        mainHandler = new Handler();

        // Installs the class cookie store as the JVM default; the check skips the reset when an
        // earlier launch already installed the same instance.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        mSettings = new Settings(this);
        try {
            mVideoView.stopPlayback();
            mVideoView.release(true);
        } catch (Exception e) {

        }


        // Loads the ijkplayer native libraries before the video view is bound and playback is
        // requested.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Video surface used by initializePlayer and by every lifecycle method below.
        mVideoView = findViewById(R.id.video_view2);
        Toast.makeText(ChannelsActivity3.this, "Player 1", Toast.LENGTH_SHORT).show();


        // Tapping the video area toggles the drawer. The header views used here are assigned later
        // in AddHeaderFooterToDrawer, which works because clicks arrive only after onCreate has
        // returned.
        moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                } else {
                    // Each header control is made non-focusable first, so its requestFocus returns
                    // false and D-pad focus can settle in the channel list when the drawer opens.
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();
                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();
                    mDrawerLayout.openDrawer(Gravity.START);
                }

            }

        });


        // prepare for a player

        try {
            // Starts the intent's URL; this must stay after mVideoView is looked up just above,
            // since initializePlayer uses it.
            initializePlayer();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Info-panel views; the panel (epg) is shown for six seconds after each channel change.
        textchannelname = findViewById(R.id.textchannelname2);
        textchannelnumber = findViewById(R.id.textchannelnumber2);
        textclocktime = findViewById(R.id.textClock2);
        imagechannel = findViewById(R.id.imagech2);
        epg = findViewById(R.id.epg2);
        bbclaim = findViewById(R.id.bbclaim2);
        bbfav = findViewById(R.id.bbfav2);
        bbfilter = findViewById(R.id.bbfilter2);
        // setting up layout EPG

        epgdesc = findViewById(R.id.desc);
        epgtitle = findViewById(R.id.title);


        resumePosition = 0;

        rel = findViewById(R.id.rel);


        // Opens the drawer if it is closed and moves focus into the channel list; it does not
        // close an open drawer.
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();
                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();
                    mDrawerLayout.openDrawer(Gravity.START);
                    listNavDrawer.requestFocus();
                }
            }
        });
        // The filter button raises the keyboard on the search box, but only while the drawer is
        // open (see filter).
        bbfilter.setOnClickListener(view -> {
            filter();
        });


        // addere chaine in bbfav +
        bbfav.setOnClickListener(view ->
        {
            // The favourite button acts only while the drawer is open, on the channel at posCh.
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

                try {
                    // Category id 23 uses getRefChaine as the favourite key, all others
                    // getIdChaine; the long-click handler and fav() apply the same rule.
                    if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                        favChaine = AllChaines.get(posCh).getRefChaine();
                    } else {

                        favChaine = AllChaines.get(posCh).getIdChaine();
                    }

                    // The reply arrives asynchronously; the toast reads AllChaines at posCh when
                    // it arrives, so it names whatever channel is current then.
                    fav(favChaine).enqueue(new Callback<Fav>() {
                        @Override
                        public void onResponse(Call<Fav> call, Response<Fav> response) {
                            try {
                                // A body message of "insert" means the channel was added; any
                                // other message is reported as a removal. A null body throws
                                // inside the try and shows no toast.
                                if (response.body().getMessage().equals("insert")) {
                                    Toast.makeText(ChannelsActivity3.this, AllChaines.get(posCh).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ChannelsActivity3.this, AllChaines.get(posCh).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(ChannelsActivity3.this, " PLZ refresh this liste", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onFailure(Call<Fav> call, Throwable t) {
                            // Failure shows "error" followed directly by the throwable's message.
                            Toast.makeText(ChannelsActivity3.this, "error" + t.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });

                    // In category 23 the list is reloaded so the change becomes visible; this
                    // request is enqueued right after the favourite call, not after its reply, so
                    // the two may complete in either order.
                    if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                        prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                            @Override
                            public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {

                                // Accepts only HTTP 200 with a non-empty body; any other reply,
                                // and a network failure, leave the drawer with an empty list.
                                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                    // The old list is cleared and the field then points at the
                                    // server's list; posCh keeps its value across the swap.
                                    AllChaines.clear();
                                    AllChaines = response.body();
                                    for (int i = 0; i < AllChaines.size(); i++) {
                                        // i + 1 is evaluated as integer addition before the string
                                        // concatenation, so index 0 named "News" becomes "1.
                                        // News".
                                        AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                    }
                                    // A fresh adapter is built for the new list instead of
                                    // updating the old one.
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                } else {
                                    // Empty or non-200 replies clear the list rather than keeping
                                    // the previous channels.
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                // A network failure also clears the drawer list.
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

        });

        // The success toast is shown before the request is sent, and both reply callbacks are
        // empty, so the server's answer is not checked.
        bbclaim.setOnClickListener(view -> {
            try {
                Toast.makeText(ChannelsActivity3.this, "claim successfully " + AllChaines.get(posCh).getNomChaine(), Toast.LENGTH_SHORT).show();
                setclaim(AllChaines.get(posCh).getNomChaine()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            } catch (Exception e) {

            }
        });

        // Both category indices start from the intent's "position" extra, and channel 0 of the
        // passed list starts as the current one.
        position = getIntent().getExtras().getInt("position");
        posCat = getIntent().getExtras().getInt("position");
        posCh = 0;
        // anPosCh and anPosCat record the channel and category now playing, for the repeat-tap
        // check in the item click handler.
        anPosCh = posCh;
        anPosCat = posCat;


        // The intent's list becomes AllChaines and is numbered in place; a missing extra makes
        // size() throw.
        AllChaines = getIntent().getParcelableArrayListExtra("allChaines");
        for (int i = 0; i < AllChaines.size(); i++) {
            AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
        }

        // Splitting the numbered name on ". " gives number and title: "12. Sport" becomes ["12",
        // "Sport"]. A title that itself contains ". " shows only the text before that second
        // separator.
        String[] separated = AllChaines.get(posCh).getNomChaine().toString().split("\\. ");
        textchannelnumber.setText(separated[0].replace(". ", ""));
        textchannelname.setText(separated[1].replace(". ", ""));


        Calendar c = Calendar.getInstance();
        // The clock is a snapshot formatted as 24-hour HH:mm; it changes only when the panel is
        // refreshed.
        String formattedDate = new SimpleDateFormat("HH:mm").format(c.getTime());
        textclocktime.setText(formattedDate);
        // The logo is fetched from the server's upload folder by the channel's image name, with
        // the launcher icon shown until it loads.
        Picasso.with(this.getApplication()).load("http://media-portal.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
        Handler epgHandler = new Handler();
        //title
        try {
            // A null title throws inside the try and lands in the catch, so null and empty titles
            // both show the no-EPG text.
            if (AllChaines.get(posCh).getTitle().equals(null) || AllChaines.get(posCh).getTitle().equals("")) {
                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
            } else {
                epgtitle.setText(AllChaines.get(posCh).getTitle());
            }
        } catch (Exception e) {

            epgtitle.setText(getApplicationContext().getString(R.string.noepg));
        }
        //desc
        try {
            // If the channel cannot be read, the description is left empty.
            epgdesc.setText(AllChaines.get(posCh).getDesc());
        } catch (Exception e) {
            epgdesc.setText("");
        }

        // The info panel hides 6000 ms after launch; the handler is not kept in a field, so this
        // hide cannot be cancelled.
        epgHandler.postDelayed(new Runnable() {

            public void run() {
                epg.setVisibility(View.INVISIBLE);
            }
        }, 6000);

        // The first channel is recorded as playing, matching posCh = 0.
        backupChaine = AllChaines.get(posCh).getNomChaine();
        listNavDrawer = findViewById(R.id.list_slidermenu2);
        // The adapter receives the numbered list built above.
        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
        listNavDrawer.setAdapter(NavAdapter);
        // Must run after listNavDrawer and NavAdapter exist, because the header's search listener
        // calls NavAdapter.filter; it also reads posCat, which is set from the intent above.
        AddHeaderFooterToDrawer();

        // The toggle's slide callback raises the drawer above its siblings in the DrawerLayout and
        // re-lays out on every slide step.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };

        // setDrawerListener registers the toggle and addDrawerListener then adds a second
        // listener; both receive the drawer's events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // isDrawerOpen stays true until the drawer has fully closed, so the slide refresh below
        // runs while the drawer is sliding shut, not while it opens.
        mDrawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        // Respond when the drawer's position changes
                        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                            try {
                                String[] separated = AllChaines.get(posCh).getNomChaine().toString().split("\\. ");
                                textchannelnumber.setText(separated[0].replace(". ", ""));
                                textchannelname.setText(separated[1].replace(". ", ""));
                                Calendar c = Calendar.getInstance();
                                String formattedDate = new SimpleDateFormat("HH:mm").format(c.getTime());
                                textclocktime.setText(formattedDate);
                                Picasso.with(getApplication()).load("http://media-portal.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);

                            } catch (Exception e) {
                                // Any failure in this block, such as an index past the list end or
                                // a name without ". ", shows 00:00 as the clock and leaves the
                                // other fields as they were.
                                textclocktime.setText("00:00");
                            }
                            //title
                            try {
                                if (AllChaines.get(posCh).getTitle().equals(null) || AllChaines.get(posCh).getTitle().equals("")) {
                                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                                } else {
                                    epgtitle.setText(AllChaines.get(posCh).getTitle());
                                }

                            } catch (Exception e) {

                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            }

                            //desc
                            try {
                                epgdesc.setText(AllChaines.get(posCh).getDesc());
                            } catch (Exception e) {

                                epgdesc.setText("");
                            }

                            // Each slide event posts its own 6-second hide, and earlier posts
                            // still fire, so the panel can disappear less than six seconds after
                            // the latest refresh.
                            epg.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            };

                            handler.postDelayed(r, 6000);
                        }

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The info panel is hidden as soon as the drawer is fully open, so it does
                        // not sit beside the channel list.
                        epg.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // Respond when the drawer is closed
                        try {
                            // On close the panel shows the channel at posCh with a fresh clock and
                            // logo, then hides again after 6000 ms.
                            String[] separated = AllChaines.get(posCh).getNomChaine().toString().split("\\. ");
                            textchannelnumber.setText(separated[0].replace(". ", ""));
                            textchannelname.setText(separated[1].replace(". ", ""));
                            Calendar c = Calendar.getInstance();
                            String formattedDate = new SimpleDateFormat("HH:mm").format(c.getTime());
                            textclocktime.setText(formattedDate);
                            Picasso.with(getApplication()).load("http://media-portal.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                        } catch (Exception e) {
                            textclocktime.setText("00:00");
                        }

                        //title
                        try {

                            if (AllChaines.get(posCh).getTitle().equals(null) || AllChaines.get(posCh).getTitle().equals("")) {
                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            } else {
                                epgtitle.setText(AllChaines.get(posCh).getTitle());
                            }

                        } catch (Exception e) {

                            epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                        }

                        //desc
                        try {
                            epgdesc.setText(AllChaines.get(posCh).getDesc());
                        } catch (Exception e) {

                            epgdesc.setText("");
                        }

                        epg.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        final Runnable r = new Runnable() {
                            public void run() {
                                epg.setVisibility(View.INVISIBLE);
                            }
                        };
                        handler.postDelayed(r, 6000);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        // Respond when the drawer motion state changes
                    }
                }
        );


        // The same favourite toggle as the favourite button, but on the pressed row i instead of
        // posCh. Returning true consumes the long press, so no item click follows it.
        listNavDrawer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // fav

                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

                    try {
                        // Category id 23 again selects getRefChaine as the key, every other
                        // category getIdChaine.
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            favChaine = AllChaines.get(i).getRefChaine();
                        } else {
                            favChaine = AllChaines.get(i).getIdChaine();
                        }
                        fav(favChaine).enqueue(new Callback<Fav>() {
                            @Override
                            public void onResponse(Call<Fav> call, Response<Fav> response) {

                                try {
                                    if (response.body().getMessage().equals("insert")) {
                                        // i is read when the reply arrives; if the list has been
                                        // replaced by then, the toast names whatever entry is now
                                        // at that index.
                                        Toast.makeText(ChannelsActivity3.this, AllChaines.get(i).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChannelsActivity3.this, AllChaines.get(i).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                        Toast.makeText(ChannelsActivity3.this, " PLZ refresh this liste", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void onFailure(Call<Fav> call, Throwable t) {
                                Toast.makeText(ChannelsActivity3.this, "error" + t.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        });

                        // As with the button, the category-23 reload is enqueued without waiting
                        // for the favourite reply.
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {

                                    if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                        AllChaines.clear();
                                        AllChaines = response.body();
                                        for (int i = 0; i < AllChaines.size(); i++) {
                                            AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                        }
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();

                                        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                            mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                            mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }
                return true;

            }
        });

        // Tells a repeat tap, which just closes the drawer, from a new channel, which starts
        // playing and leaves the drawer open.
        listNavDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                anPosCh = posCh;
                // All three must match for a repeat: with channel 3 playing from category 2,
                // tapping row 3 after moving to category 5 fails the anPosCat check, so row 3 of
                // the new list plays.
                if (pos == posCh && anPosCat == posCat && backupChaine.equals(AllChaines.get(pos).getNomChaine())) {

                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                } else {
                    // mMediaUrl is set first because initializePlayer reads it; posCh and anPosCat
                    // are updated afterwards even if starting the stream failed.
                    String chaineUrl = AllChaines.get(pos).getUrlChaine();
                    backupChaine = AllChaines.get(pos).getNomChaine();
                    mMediaUrl = chaineUrl;
                    try {
                        initializePlayer();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    posCh = pos;
                    anPosCat = posCat;
                }

            }
        });
        // Highlights the first row to match posCh = 0.
        listNavDrawer.setItemChecked(0, true);
        listNavDrawer.setSelection(0);
        try {
            // Starts playback once more after the drawer is built; initializePlayer sets the same
            // path again.
            initializePlayer();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new Retrofit client on every call, with Gson conversion and an OkHttp client
     * carrying the logging interceptor. Callers create ClientApi from it and enqueue immediately,
     * so each request has its own OkHttp client.
     */
    public Retrofit prepareClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // requests carry the subscriber code, so nothing is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://media-portal.example/protocol/android3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        return retrofit;
    }

    // recherche

    private void AddHeaderFooterToDrawer() {

        // Binds the drawer header (category name, arrows, search box) and wires its listeners;
        // called once from onCreate after the list adapter exists.
        NameCatgorie = findViewById(R.id.Name_Categorie);
        previous_Categorie = findViewById(R.id.previous_Categorie);
        Next_Categorie = findViewById(R.id.Next_Categorie);
        search = findViewById(R.id.search);


        // The keyboard's search action only hides the keyboard; filtering already happens as the
        // text changes.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") issued when the category
                // changes.
                String val = search.getText().toString();

                // Compares the new length with the previous one: typing "ab" after "a" gives plus,
                // deleting back to "a" gives moins, and an edit of equal length keeps the previous
                // direction.
                if (langeurTextRecherche < val.length()) {
                    direction = "plus";
                    langeurTextRecherche = val.length();
                }
                if (langeurTextRecherche > val.length()) {
                    direction = "moins";
                    langeurTextRecherche = val.length();
                }
                // Filters the adapter before the loop below reads Constants.listOriginalIndex.
                NavAdapter.filter(val);
                // Entries pair a position in the full list with one in the filtered list; the loop
                // acts on the first matching entry and stops.
                if (!Constants.listOriginalIndex.isEmpty() && Constants.listOriginalIndex != null) {

                    for (int i = 0; i < Constants.listOriginalIndex.size(); i++) {


                        try {

                            // Growing text maps posCh from full-list to filtered position: with
                            // posCh 12, an entry of (all 12, filter 3) selects and checks row 3
                            // and sets posCh to 3.
                            if (Constants.listOriginalIndex.get(i).getPositionInAllList() == posCh && direction.equals("plus")) {
                                Log.d("ssssssssss", String.valueOf(posCh));
                                Log.d("ssssssssssb", String.valueOf(Constants.listOriginalIndex.get(i).getPositionInFilter()));
                                listNavDrawer.setSelection(Constants.listOriginalIndex.get(i).getPositionInFilter());
                                posCh = Constants.listOriginalIndex.get(i).getPositionInFilter();
                                listNavDrawer.setItemChecked(Constants.listOriginalIndex.get(i).getPositionInFilter(), true);
                                listNavDrawer.setItemsCanFocus(true);
                                break;
                            }
                        } catch (Exception e) {

                        }
                        try {

                            // Shrinking text maps back: with posCh 3, an entry of (filter 3, all
                            // 12) selects row 12 and restores posCh to 12.
                            if (Constants.listOriginalIndex.get(i).getPositionInFilter() == posCh && direction.equals("moins")) {
                                Log.d("ssssssssss", String.valueOf(posCh));
                                Log.d("ssssssssssb", String.valueOf(Constants.listOriginalIndex.get(i).getPositionInAllList()));
                                listNavDrawer.setSelection(Constants.listOriginalIndex.get(i).getPositionInAllList());
                                posCh = Constants.listOriginalIndex.get(i).getPositionInAllList();
                                listNavDrawer.setItemChecked(Constants.listOriginalIndex.get(i).getPositionInAllList(), true);
                                listNavDrawer.setItemsCanFocus(true);
                                break;

                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        // Shows the starting category's name; posCat must already hold the intent's index.
        NameCatgorie.setText(Constants.CONSTCATEGORIES.get(posCat).getNomCategorie());

        // Focus on the name or on either arrow colours the name blue (9, 129, 189); losing focus
        // turns it back to white.
        NameCatgorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {

                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });
        previous_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });
        Next_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {

                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });

        // Clears the search box first, which runs the text listener with an empty string, then
        // steps one category back.
        previous_Categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                search.setText("");


                // Wraps from 0 to size() - 2: with 10 categories, Previous from index 0 lands on
                // 8, and this stepping does not reach index 9.
                if (position > 0) {
                    position--;
                    posCat = position;
                } else if (position == 0) {
                    position = Constants.CONSTCATEGORIES.size() - 2;
                    posCat = Constants.CONSTCATEGORIES.size() - 2;
                }
                // The name is shown before the channels arrive, so it changes even if the load
                // later fails.
                NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());

                // Categories named exactly Adult, adult or ADULT go through the password dialog;
                // any other spelling loads directly.
                if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    // The list is emptied before the dialog, so it stays empty if the password is
                    // wrong or the dialog is cancelled.
                    AllChaines.clear();
                    chargeAdulte();
                } else {

                    // Requests the new category's channels with the subscriber code; a good reply
                    // rebuilds the adapter with renumbered names.
                    prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            // Same acceptance rule as elsewhere: HTTP 200 with a non-empty body,
                            // otherwise an empty list.
                            if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int i = 0; i < AllChaines.size(); i++) {
                                    AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            // On failure the drawer shows an empty list for the new category.
                            AllChaines.clear();


                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();
                            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                mDrawerLayout.openDrawer(Gravity.START);
                            }
                        }
                    });
                }

            }
        });

        Next_Categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Clears the search box before stepping forward, as Previous does.
                search.setText("");
                // Steps forward and wraps at size() - 2: with 10 categories the order is 0 through
                // 8, then back to 0.
                if (position < Constants.CONSTCATEGORIES.size() - 2) {
                    position++;
                    posCat = position;
                } else if (position == Constants.CONSTCATEGORIES.size() - 2) {
                    position = 0;
                    posCat = 0;
                }
                NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());
                // Same exact-spelling check as Previous before choosing the password dialog.
                if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    AllChaines.clear();
                    chargeAdulte();
                } else {
                    // Loads the chosen category's channels; the response handling matches the
                    // Previous button.
                    prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int i = 0; i < AllChaines.size(); i++) {
                                    AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();
                            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                mDrawerLayout.openDrawer(Gravity.START);
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Length of the search text at the previous change, used to set direction; starts at 0 for the
     * empty box.
     */
    private int langeurTextRecherche = 0;


    /**
     * Back closes the drawer or stops and finishes, Enter and Center open the drawer, Up and Down
     * change channel while it is closed, Left and Right change category while it is open, and the
     * colour keys act on the selected row. It returns false for every key, reporting the event as
     * not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    // Playback is stopped before finish so the stream ends at once; onStop later
                    // releases the player.
                    mVideoView.stopPlayback();
                    finish();
                } else {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }

                break;
            case KeyEvent.KEYCODE_ENTER:
                // Enter opens the drawer with focus in the channel list and the playing row
                // selected.
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();
                    listNavDrawer.getItemsCanFocus();
                    listNavDrawer.setFocusable(true);
                    listNavDrawer.setFocusableInTouchMode(true);
                    listNavDrawer.requestFocus();
                    // Puts the list on the playing channel's row before the drawer opens.
                    listNavDrawer.setSelection(posCh);
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();
                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();
                    mDrawerLayout.openDrawer(Gravity.START);

                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Center does the same as Enter, with the search box made non-focusable last.
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {

                    listNavDrawer.getItemsCanFocus();
                    listNavDrawer.setFocusable(true);
                    listNavDrawer.setFocusableInTouchMode(true);
                    listNavDrawer.requestFocus();
                    listNavDrawer.setSelection(posCh);
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();
                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();
                    mDrawerLayout.openDrawer(Gravity.START);
                }

                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                try {

                    // Up and Down switch channels only while the drawer is closed; with it open
                    // they fall through to normal list navigation.
                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

                    } else {
                        // Up plays the next entry (selected position + 1); at the last entry
                        // nothing happens. With row 4 of 10 selected, index 5 plays.
                        if (listNavDrawer.getSelectedItemPosition() < AllChaines.size() - 1) {

                            // The target is read at the list's selected row + 1, not from posCh,
                            // so the list selection must track the playing channel.
                            String chaineUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getUrlChaine();
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine();
                            mMediaUrl = chaineUrl;
                            try {
                                initializePlayer();
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // The panel shows the new channel's number and title split from its
                            // numbered name.
                            String[] separated = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine().toString().split("\\. ");
                            textchannelnumber.setText(separated[0].replace(". ", ""));
                            textchannelname.setText(separated[1].replace(". ", ""));
                            Calendar c = Calendar.getInstance();
                            String formattedDate = new SimpleDateFormat("HH:mm").format(c.getTime());
                            textclocktime.setText(formattedDate);
                            Picasso.with(this.getApplication()).load("http://media-portal.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                            // The list selection is moved last, so every read of
                            // getSelectedItemPosition() up to here still sees the old row.
                            posCh = listNavDrawer.getSelectedItemPosition() + 1;


                            //title
                            try {
                                if (AllChaines.get(posCh).getTitle().equals(null) || AllChaines.get(posCh).getTitle().equals("")) {
                                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                                } else {
                                    epgtitle.setText(AllChaines.get(posCh).getTitle());
                                }
                            } catch (Exception e) {
                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            }
                            //desc
                            try {
                                epgdesc.setText(AllChaines.get(posCh).getDesc());
                            } catch (Exception e) {
                                epgdesc.setText("");
                            }

                            // Each channel change shows the info panel and posts its own 6-second
                            // hide.
                            epg.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            };

                            handler.postDelayed(r, 6000);
                            // Moving the checked and selected row is what the next Up or Down
                            // press steps from.
                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() + 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() + 1);
                            // The playing channel now belongs to the current category, for the
                            // repeat-tap check.
                            anPosCat = posCat;
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {

                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

                    } else {
                        // Down plays the previous entry (selected position - 1); at index 0
                        // nothing happens.
                        if (listNavDrawer.getSelectedItemPosition() > 0) {
                            String chaineUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getUrlChaine();
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine();
                            mMediaUrl = chaineUrl;
                            try {
                                initializePlayer();
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            String[] separated = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine().toString().split("\\. ");
                            textchannelnumber.setText(separated[0].replace(". ", ""));
                            textchannelname.setText(separated[1].replace(". ", ""));
                            Calendar c = Calendar.getInstance();
                            String formattedDate = new SimpleDateFormat("HH:mm").format(c.getTime());
                            textclocktime.setText(formattedDate);
                            Picasso.with(this.getApplication()).load("http://media-portal.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                            // posCh follows the new channel before the selection moves, using the
                            // same -1 step.
                            posCh = listNavDrawer.getSelectedItemPosition() - 1;

                            //title
                            try {
                                if (AllChaines.get(posCh).getTitle().equals(null) || AllChaines.get(posCh).getTitle().equals("")) {
                                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                                } else {
                                    epgtitle.setText(AllChaines.get(posCh).getTitle());
                                }
                            } catch (Exception e) {
                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            }

                            //desc
                            try {
                                epgdesc.setText(AllChaines.get(posCh).getDesc());
                            } catch (Exception e) {
                                epgdesc.setText("");
                            }

                            epg.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                public void run() {
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            };

                            // The 6-second hide for the Down path, posted separately from any
                            // earlier one.
                            handler.postDelayed(r, 6000);
                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() - 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() - 1);
                            anPosCat = posCat;
                        }
                    }

                } catch (Exception e) {

                }
                break;
            // Right and Left change category while the drawer is open, with the same wrap as the
            // header arrows but without clearing the search box.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    if (position < Constants.CONSTCATEGORIES.size() - 2) {
                        position++;
                        posCat = position;
                    } else if (position == Constants.CONSTCATEGORIES.size() - 2) {
                        position = 0;
                        posCat = 0;
                    }
                    NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());
                    // The same exact-spelling check routes the Adult category through the password
                    // dialog.
                    if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                        AllChaines.clear();
                        chargeAdulte();
                    } else {
                        prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                            @Override
                            public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                    AllChaines.clear();
                                    AllChaines = response.body();
                                    for (int i = 0; i < AllChaines.size(); i++) {
                                        AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                    }
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    // A successful load moves focus into the new list at row 0 so
                                    // the D-pad continues there.
                                    mDrawerLayout.requestLayout();
                                    listNavDrawer.getItemsCanFocus();
                                    listNavDrawer.setFocusable(true);
                                    listNavDrawer.setFocusableInTouchMode(true);
                                    listNavDrawer.requestFocus();
                                    listNavDrawer.setSelection(0);

                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                } else {
                                    // An unsuccessful reply clears the list without moving focus.
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }
                        });
                    }
                }

                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:

                // Left steps back and wraps from 0 to size() - 2, like the Previous arrow.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    if (position > 0) {
                        position--;
                        posCat = position;
                    } else if (position == 0) {
                        position = Constants.CONSTCATEGORIES.size() - 2;
                        posCat = Constants.CONSTCATEGORIES.size() - 2;
                    }
                    NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());
                    if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                        AllChaines.clear();
                        chargeAdulte();
                    } else {
                        // Loads the category reached by Left; the reply handling matches Right,
                        // including focusing row 0.
                        prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                            @Override
                            public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                    AllChaines.clear();
                                    AllChaines = response.body();
                                    for (int i = 0; i < AllChaines.size(); i++) {
                                        AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                    }
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    mDrawerLayout.requestLayout();
                                    listNavDrawer.getItemsCanFocus();
                                    listNavDrawer.setFocusable(true);
                                    listNavDrawer.setFocusableInTouchMode(true);
                                    listNavDrawer.requestFocus();
                                    listNavDrawer.setSelection(0);


                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                } else {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }
                        });
                    }
                }

                break;

            default:

                // Green toggles the favourite, red opens the search, yellow sends a claim; each of
                // these methods acts only while the drawer is open.
                switch (keyCode) {
                    // fav
                    case KeyEvent.KEYCODE_PROG_GREEN:
                        fav();
                        break;
                    // filter
                    case KeyEvent.KEYCODE_PROG_RED:
                        filter();
                        break;
                    // claim
                    case KeyEvent.KEYCODE_PROG_YELLOW:
                        claim();
                        break;
                    default:
                        break;
                }
                break;
        }


        return false;
    }

    /**
     * Builds the same client as prepareClient and returns the favourite call unsent; the caller
     * enqueues it. The server's message ("insert" or another) tells whether it added or removed.
     */
    Call<Fav> fav(int chaine) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://media-portal.example/protocol/android3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        // The "fav" action name goes with the channel key and subscriber code as the call's
        // arguments.
        return retrofit.create(ClientApi.class).fav("fav", chaine, code);
    }

    /**
     * Returns the claim call unsent, carrying the channel's numbered name as given, for example
     * "3. News".
     */
    Call<String> setclaim(String chName) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://media-portal.example/protocol/android3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        return retrofit.create(ClientApi.class).claim("claim", chName, code);
    }

    /**
     * Remote-key version of the favourite toggle, keyed by the list's selected row; unlike the
     * touch paths, a network failure shows no message.
     */
    public void fav() {


        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

            try {


                if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                    // getSelectedItemPosition() is -1 when no row is selected; get then throws and
                    // the catch ends the action without a request.
                    favChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getRefChaine();
                } else {

                    favChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getIdChaine();
                }

                fav(favChaine).enqueue(new Callback<Fav>() {
                    @Override
                    public void onResponse(Call<Fav> call, Response<Fav> response) {
                        try {
                            // The toast re-reads the selected row when the reply arrives, so it
                            // names whichever row is selected at that moment.
                            if (response.body().getMessage().equals("insert")) {
                                Toast.makeText(ChannelsActivity3.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChannelsActivity3.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(Call<Fav> call, Throwable t) {


                    }
                });

                // For category 23 the list is reloaded so the change shows, enqueued without
                // waiting for the favourite reply.
                if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                    prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int i = 0; i < AllChaines.size(); i++) {
                                    AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();
                            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                mDrawerLayout.openDrawer(Gravity.START);
                            }
                        }
                    });
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Remote-key claim for the selected row; the toast shows before the request is sent and the
     * reply is ignored.
     */
    public void claim() {

        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

            try {
                Toast.makeText(this, "claim successfully " + AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine(), Toast.LENGTH_SHORT).show();
                setclaim(AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            } catch (Exception e) {

            }

        }
    }

    /**
     * Makes the search box focusable again, since other handlers turn that off, then forces the
     * soft keyboard.
     */
    public void filter() {


        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {

            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard state, so a second press while it is showing
            // hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        }
    }

    /**
     * Asks for a numeric password in a dialog; a match loads the category at posCat, any other
     * entry shows a toast and leaves the list empty.
     */
    public void chargeAdulte() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("PASSWORD");
        alert.setMessage("Enter Password");

        final EditText input = new EditText(this);
        // A number-only keyboard is requested for the entry.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        alert.setIcon(R.mipmap.ic_launcher);
        // Done on the keyboard only hides it; the password is checked when YES is pressed.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String password = input.getText().toString();

                // The typed text must equal the fixed string exactly; an empty entry is rejected
                // like any other mismatch.
                if ("1212".equals(password)) {
                    // posCat already points at the chosen category, because every caller updates
                    // it before opening the dialog.
                    prepareClient().create(ClientApi.class).getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(), code).enqueue(new Callback<ArrayList<Chaine>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            // Same acceptance rule as the other loads: HTTP 200 with a non-empty
                            // body.
                            if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int i = 0; i < AllChaines.size(); i++) {
                                    AllChaines.get(i).setNomChaine(i + 1 + ". " + AllChaines.get(i).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();
                                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                    mDrawerLayout.openDrawer(Gravity.START);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();
                            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                                mDrawerLayout.openDrawer(Gravity.START);
                            }
                        }
                    });
                } else {
                    Toast.makeText(ChannelsActivity3.this, "Wrong Password!", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // NO cancels the dialog without loading anything.
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
            }
        });
        alert.show();

    }


    /**
     * Hides the status bar, locks landscape and keeps the screen on while this activity's window
     * is shown.
     */
    private void enterFullScreen() {
        // FLAG_KEEP_SCREEN_ON keeps the display awake during playback, since a viewer may not
        // touch the device for a long time.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * Points mVideoView at mMediaUrl and starts it; callers must set mMediaUrl first. Errors while
     * setting the path or starting stop and release the player here instead of propagating, so the
     * callers' catch blocks see only what escapes from that cleanup.
     */
    private void initializePlayer() {

        try {
            mVideoView.setHudView(mHudView);
        } catch (Exception e) {
        }
        try {
            // Setting a new path replaces the current stream, so a channel switch needs no
            // separate stop.
            mVideoView.setVideoPath(mMediaUrl);
            mVideoView.start();
        } catch (Exception e) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
    }

    /**
     * Only defers to the superclass; Android calls it for configuration changes the activity
     * handles itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Stops and releases the player when the activity leaves the screen; onResume calls resume()
     * and then start() on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.stopPlayback();
        mVideoView.release(true);
    }

    /**
     * Stops playback as the activity is destroyed; the release already happened in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    /**
     * Also runs right after onCreate, so this start() follows the start already issued there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
        mVideoView.start();
    }

    /**
     * Pauses the stream while the activity is partly hidden; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }


}
