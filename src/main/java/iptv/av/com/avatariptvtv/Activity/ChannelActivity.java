/*
 * Plays one live channel stream full screen with ExoPlayer while a side drawer lists the channels
 * of the current category; the first channel list, the category index and the stream URL all come
 * from the launching intent. Picking a channel (list click, D-pad up or down) stores its URL in
 * mMediaUrl and calls initializePlayer, which prepares a new media source on the shared player.
 * Changing category (header arrows, D-pad left or right) fetches that category's channels through
 * Retrofit and replaces both AllChaines and the drawer adapter. Every handler reads and writes the
 * shared fields posCh, posCat, position and AllChaines. A small overlay with number, name, logo,
 * clock and EPG text is refreshed on each change and hidden six seconds later. Favourite and claim
 * requests go to the same backend with the stored code, and the lifecycle callbacks create and
 * release the player in step with the activity.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

import iptv.av.com.avatariptvtv.Adapter.NavDrawerListAdapter;
import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.Model.Fav;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;
import iptv.av.com.avatariptvtv.player.DemoApplication;
import iptv.av.com.avatariptvtv.player.EventLogger;
import iptv.av.com.avatariptvtv.player.TrackSelectionHelper;

import java.lang.reflect.Method;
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

/**
 * Registers itself on the player in initializePlayer, so the Player.EventListener methods near the
 * end of the class receive every state change and error of whichever player instance is current.
 */
public class ChannelActivity extends AppCompatActivity implements View.OnClickListener, Player.EventListener, PlaybackControlView.VisibilityListener {

    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler.
     * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent them, so
     * stream hosts can keep session cookies across segment requests.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    private static final int VideoSizeChanged = -1;

    private ImageView imagechannel;
    private RelativeLayout epg;
    private ImageButton bbfilter;
    private ImageButton bbclaim;
    private ImageButton bbfav;
    private EditText search;
    /**
     * Numbered name ("n. Name") of the channel last started from the list. onItemClick compares it
     * with the tapped row's name to decide whether that channel is already playing.
     */
    private String backupChaine;
    /**
     * Direction of the last search edit: "plus" after the text grew and "moins" after it shrank.
     * The search watcher uses it to choose which way to map posCh between full-list and filtered
     * positions.
     */
    String direction = "plus";
    /**
     * Length of the search text at the previous edit. The watcher compares it with the new length
     * to set direction, then stores the new length.
     */
    private int langeurTextRecherche = 0;
    /**
     * Set by onPlayerError and cleared by every initializePlayer call. While it is set,
     * onPositionDiscontinuity keeps the stored resume position current.
     */
    private boolean inErrorState;

    private TextView epgtitle;
    private TextView epgdesc;

    /**
     * On every load, each name gets a "n. " prefix that starts at 1. The overlay code splits on ".
     * " to show the number and the name separately. Callbacks replace this reference rather than
     * refill it, and the drawer adapter is rebuilt each time they do.
     */
    ArrayList<Chaine> AllChaines;///ArrayList qui contient l'ensemble des chaines

    private SimpleExoPlayer player;
    private DrawerLayout mDrawerLayout;///layout de lisate des chaines
    ListView listNavDrawer;
    NavDrawerListAdapter NavAdapter;///adapter de listview nav drawer
    private ActionBarDrawerToggle mDrawerToggle;

    private View mContentView;

    private TextView NameCatgorie;///variable pour stocker le name de la categorie
    private ImageButton previous_Categorie;///image boutton pour aller vers cat prec
    private ImageButton Next_Categorie;///image bouton pour aller vers cat suivante
    String code;
    private int posCat;///postion de la caategorie affiche au listview
    private int anPosCat;///postion de la caategorie affiche au listview anterieur
    /**
     * Index of the playing channel in AllChaines, or in the filtered list after a search edit
     * remaps it. It drives the overlay, the favourite and claim buttons, and the row selected when
     * the drawer opens from the keys.
     */
    private int posCh;
    private int anPosCh;
    /**
     * Category index that the arrow handlers step through. Every handler that changes it also sets
     * posCat to the same value, so the two stay equal.
     */
    private int position;
    private int BackupFilterPosition;

    private int mVideoWidth;
    private int mVideoHeight;
    private boolean shouldAutoPlay;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayerView simpleExoPlayerView;
    private String mMediaUrl;
    private String mFilePath;
    private TrackSelectionHelper trackSelectionHelper;
    private DefaultTrackSelector trackSelector;
    private TrackGroupArray lastSeenTrackGroupArray;

    /**
     * Stays at C.INDEX_UNSET until updateResumePosition runs. Any other value makes
     * initializePlayer seek to resumeWindow and resumePosition, then prepare without resetting the
     * position.
     */
    private int resumeWindow;
    private long resumePosition = 0L;

    private EventLogger eventLogger;
    private FrameLayout mSurfaceFrame;

    private Handler mainHandler;
    /**
     * Shared by all instances. It goes to the adaptive track selection and to the media data
     * source factory, so measured throughput guides which quality the player picks.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private Object imaAdsLoader;
    private ViewGroup adOverlayViewGroup;
    private Uri loadedAdTagUri;

    private TextView textchannelname;
    private TextView textchannelnumber;
    private TextView textclocktime;


    /**
     * Channel key last sent to the favourite endpoint: getRefChaine for the category whose id is
     * 23, getIdChaine for every other category.
     */
    int favChaine = 0;


    boolean isFiltred = false;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private final Runnable mHidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video);
        ButterKnife.bind(this);

        // Reads the stored code, or the literal "code" when none was saved. Every backend call in
        // this class sends it as its last argument.
        SharedPreferences prefs = getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        code = prefs.getString("code","code");

        // Applies the full-screen and keep-screen-on window flags and locks landscape before the
        // views are looked up.
        enterFullScreen();
        // The launching intent must carry the extras "url", "position" and a non-empty parcelable
        // list "allChaines". A missing extras bundle throws here, and an empty list throws at the
        // first AllChaines.get(0) below.
        mMediaUrl=getIntent().getExtras().getString("url");
        shouldAutoPlay = true;
        // Starts with no resume point, so the first prepare plays the stream from its default
        // position.
        clearResumePosition();
        // Data source factory with the bandwidth meter attached. It is used for HLS, extractor and
        // DASH segment loading in buildMediaSource.
        mediaDataSourceFactory = buildDataSourceFactory(true);
        // Main-thread handler that media sources use to deliver their load events to eventLogger.
        mainHandler = new Handler();
        // Installs the cookie manager only when it is not already the default, so later activity
        // instances leave the existing one in place.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        Toast.makeText(ChannelActivity.this, "Player 2", Toast.LENGTH_SHORT).show();
        simpleExoPlayerView = findViewById(R.id.player_view);
        simpleExoPlayerView.requestFocus();

        epgdesc = findViewById(R.id.desc2);
        epgtitle = findViewById(R.id.title2);

        textchannelname = findViewById(R.id.textchannelname);
        textchannelnumber = findViewById(R.id.textchannelnumber);///nuemro de la chaine
        textclocktime = findViewById(R.id.textClock);///horlege
        imagechannel = findViewById(R.id.imagech);///logo de la chaine

        epg = findViewById(R.id.epg);
        bbclaim = findViewById(R.id.bbclaim);
        bbfav = findViewById(R.id.bbfav);
        bbfilter = findViewById(R.id.bbfilter);
        // Replaces the TIME_UNSET that clearResumePosition stored. resumeWindow stays unset, so no
        // seek happens until updateResumePosition has run.
        resumePosition = 0L;

        bbfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter();
            }
        });
        // Toggles the playing channel (posCh) as a favourite, and only while the drawer is open.
        // The server answers "insert" when it added the channel, and any other message is reported
        // as a removal.
        bbfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    try {
                        // Rows of the category with id 23 carry the key to send in refChaine; rows
                        // of every other category use idChaine.
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            favChaine = AllChaines.get(posCh).getRefChaine();
                        } else {
                            favChaine = AllChaines.get(posCh).getIdChaine();
                        }
                        fav(favChaine)
                                .enqueue(new Callback<Fav>() {

                                    @Override
                                    public void onResponse(Call<Fav> call, Response<Fav> response) {
                                        // A null body makes getMessage throw, and the empty catch
                                        // swallows it, so no toast appears for that answer.
                                        try {
                                            if (response.body().getMessage().equals("insert")) {
                                                Toast.makeText(ChannelActivity.this, AllChaines.get(posCh).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ChannelActivity.this, AllChaines.get(posCh).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                                Toast.makeText(ChannelActivity.this, " PLZ refresh this liste", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Fav> call, Throwable t) {
                                        Toast.makeText(ChannelActivity.this, "error" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                });
                        // Only for the category with id 23, the channel list is fetched again
                        // right after the toggle is queued, so the drawer shows the changed set.
                        // The two requests run independently, and the refresh can complete before
                        // the toggle does.
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            prepareClient()
                                    .create(ClientApi.class)
                                    .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                                    .enqueue(new Callback<ArrayList<Chaine>>() {
                                        @Override
                                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                            // Only a 200 with at least one row replaces the list.
                                            // A null or empty body, any other status code, or a
                                            // network failure leaves the drawer showing an empty
                                            // list.
                                            if (response.code() == 200) {
                                                if (response.body() == null || response.body().isEmpty()) {
                                                    // resources are  empty
                                                    AllChaines.clear();
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                } else {
                                                    AllChaines.clear();
                                                    // clear() empties the old list object, which the
                                                    // previous adapter still holds, before the field is
                                                    // pointed at the response list.
                                                    AllChaines = response.body();
                                                    for (int i = 0; i < AllChaines.size(); i++) {
                                                        // Numbering restarts at 1 for each fetched list. For
                                                        // example, the third row "Sport" becomes "3. Sport",
                                                        // and the overlay later shows "3" and "Sport"
                                                        // separately.
                                                        AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                                    }
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                }
                                            } else {
                                                AllChaines.clear();
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    });


                        }

                    } catch (Exception e) {
                    }
                }
            }
        });
        // Reports the playing channel by its numbered name. The success toast is shown as soon as
        // the request is built, whatever the server answers, and both callbacks do nothing.
        bbclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception, such as posCh pointing past the current list, is swallowed and no
                // claim is sent.
                try {
                    Toast.makeText(ChannelActivity.this, "claim successfully " + AllChaines.get(posCh).getNomChaine(), Toast.LENGTH_SHORT).show();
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
            }
        });
        // Frame around the video. Its click listener below toggles the drawer.
        mSurfaceFrame = findViewById(R.id.relativeLayoutLiveVideo123);

        // The single "position" extra seeds both the category index that the arrows step through
        // and posCat.
        position = getIntent().getExtras().getInt("position");
        posCat = getIntent().getExtras().getInt("position");
        // Playback starts with the first channel of the passed list, so posCh and its saved copy
        // both start at 0.
        posCh = 0;
        anPosCh = posCh;
        anPosCat = posCat;
        AllChaines = getIntent().getParcelableArrayListExtra("allChaines");

        // Prefixes the running number. For example, with rows "News" and "Sport", they become "1.
        // News" and "2. Sport".
        for (int i = 0; i < AllChaines.size(); i++) {
            AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
        }

        // Splits the numbered name on ". ". For "1. News", part[0] is "1" and part[1] is "News";
        // the replace calls then find nothing left to remove.
        String[] part = AllChaines.get(0).getNomChaine().toString().split("\\. ");
        textchannelnumber.setText(part[0].replace(". ", ""));
        textchannelname.setText(part[1].replace(". ", ""));
        // The clock is a snapshot formatted as 24-hour HH:mm each time the overlay is refreshed,
        // not a running clock.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String s = sdf.format(cal.getTime());
        textclocktime.setText(s);
        // The channel's logo file name is appended to the server's upload folder. The launcher
        // icon shows until Picasso has loaded the image.
        Picasso.with(getApplication()).load("http://iptv-backend.example/assets/uploads/files/" + AllChaines.get(0).getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .into(imagechannel);

        final Handler epgHandler = new Handler();
        try {
            // A null title throws on the first call and lands in the catch, which shows the same
            // no-EPG text as an empty title.
            if (!AllChaines.get(posCh).getTitle().equals(null) && !AllChaines.get(posCh).getTitle().equals("")) {
                epgtitle.setText(AllChaines.get(posCh).getTitle());
            } else {
                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
            }
        } catch (Exception e) {
            epgtitle.setText(getApplicationContext().getString(R.string.noepg));
        }
        try {
            epgdesc.setText(AllChaines.get(posCh).getDesc());
        } catch (Exception e) {
            epgdesc.setText("");
        }
        // Six seconds later the overlay is hidden and the current playback position is captured.
        // From then on resumeWindow is set, so every later initializePlayer call, including
        // channel switches, seeks to that stored window and position.
        epgHandler.postDelayed(new Runnable() {
            public void run() {
                updateResumePosition();
                epg.setVisibility(View.INVISIBLE);
            }
        }, 6000);

        // Records the first channel's numbered name as the one currently playing.
        backupChaine = AllChaines.get(posCh).getNomChaine();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        listNavDrawer = findViewById(R.id.list_slidermenu);
        // The adapter wraps the same list object as AllChaines until a category load replaces
        // both.
        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
        listNavDrawer.setAdapter(NavAdapter);
        // Must run after posCat is set, because it writes the category name from
        // Constants.CONSTCATEGORIES.get(posCat), and after NavAdapter exists, because the search
        // watcher filters it.
        AddHeaderFooterToDrawer();


        // Overrides onDrawerSlide to bring the drawer view to the front of the DrawerLayout's
        // children and request a new layout on every slide step.
        mDrawerToggle = new ActionBarDrawerToggle(ChannelActivity.this, mDrawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };


        // Tapping the video closes an open drawer. Otherwise it makes the category label, the
        // arrows and the search field non-focusable, so they cannot take D-pad focus, and then
        // opens the drawer.
        mSurfaceFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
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

        // Both the toggle and the anonymous listener below receive the drawer events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            // Runs on every slide step but acts only while the drawer still reports itself open.
            // Each call refreshes the overlay and posts its own six-second hide, so several hides
            // can be pending at once.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    try {
                        String[] part = AllChaines.get(posCh).getNomChaine().toString().split("\\. ");
                        textchannelnumber.setText(part[0].replace(". ", ""));
                        textchannelname.setText(part[1].replace(". ", ""));
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String s = sdf.format(cal.getTime());
                        textclocktime.setText(s);
                        Picasso.with(getApplication()).load("http://iptv-backend.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl())
                                .placeholder(R.mipmap.ic_launcher)
                                .into(imagechannel);
                    } catch (Exception e) {
                        // A failure in the name or logo block, such as posCh beyond an emptied
                        // list, shows 00:00 in place of the time.
                        textclocktime.setText("00:00");
                    }
                    try {
                        if (!AllChaines.get(posCh).getTitle().equals(null) && !AllChaines.get(posCh).getTitle().equals("")) {
                            epgtitle.setText(AllChaines.get(posCh).getTitle());
                        } else {
                            epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                        }
                    } catch (Exception e) {
                        epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                    }
                    try {
                        epgdesc.setText(AllChaines.get(posCh).getDesc());
                    } catch (Exception e) {
                        epgdesc.setText("");
                    }
                    epg.setVisibility(View.VISIBLE);
                    final Handler epgHandler1 = new Handler();
                    epgHandler1.postDelayed(new Runnable() {
                        public void run() {
                            updateResumePosition();
                            epg.setVisibility(View.INVISIBLE);
                        }
                    }, 6000);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The overlay stays hidden while the list is in view.
                epg.setVisibility(View.INVISIBLE);
            }

            // Closing the drawer is where the overlay catches up with a channel chosen in the
            // list, because onItemClick only switches the stream and updates posCh.
            @Override
            public void onDrawerClosed(View drawerView) {
                try {
                    String[] part = AllChaines.get(posCh).getNomChaine().toString().split("\\. ");
                    textchannelnumber.setText(part[0].replace(". ", ""));
                    textchannelname.setText(part[1].replace(". ", ""));
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    String s = sdf.format(cal.getTime());
                    textclocktime.setText(s);
                    Picasso.with(getApplication()).load("http://iptv-backend.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl())
                            .placeholder(R.mipmap.ic_launcher)
                            .into(imagechannel);
                } catch (Exception e) {
                    textclocktime.setText("00:00");
                }
                try {
                    if (!AllChaines.get(posCh).getTitle().equals(null) && !AllChaines.get(posCh).getTitle().equals("")) {
                        epgtitle.setText(AllChaines.get(posCh).getTitle());
                    } else {
                        epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                    }
                } catch (Exception e) {
                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                }
                try {
                    epgdesc.setText(AllChaines.get(posCh).getDesc());
                } catch (Exception e) {
                    epgdesc.setText("");
                }
                epg.setVisibility(View.VISIBLE);
                final Handler epgHandler1 = new Handler();
                epgHandler1.postDelayed(new Runnable() {
                    public void run() {
                        updateResumePosition();
                        epg.setVisibility(View.INVISIBLE);
                    }
                }, 6000);
            }
        });


        // Same favourite toggle as the favourite button, but for the long-pressed row instead of
        // the playing channel. It returns true, so the long press is consumed and is not also
        // delivered as a click.
        listNavDrawer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    try {
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            favChaine = AllChaines.get(position).getRefChaine();
                        } else {
                            favChaine = AllChaines.get(position).getIdChaine();
                        }
                        fav(favChaine)
                                .enqueue(new Callback<Fav>() {

                                    @Override
                                    public void onResponse(Call<Fav> call, Response<Fav> response) {
                                        try {
                                            if (response.body().getMessage().equals("insert")) {
                                                Toast.makeText(ChannelActivity.this, AllChaines.get(position).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ChannelActivity.this, AllChaines.get(position).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                                Toast.makeText(ChannelActivity.this, " PLZ refresh this liste", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Fav> call, Throwable t) {
                                        Toast.makeText(ChannelActivity.this, "error" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                });
                        // As with the button, only the category with id 23 is reloaded after the
                        // toggle.
                        if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            prepareClient()
                                    .create(ClientApi.class)
                                    .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                                    .enqueue(new Callback<ArrayList<Chaine>>() {
                                        @Override
                                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                            if (response.code() == 200) {
                                                if (response.body() == null || response.body().isEmpty()) {
                                                    // resources are  empty
                                                    AllChaines.clear();
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                } else {
                                                    AllChaines.clear();
                                                    AllChaines = response.body();
                                                    for (int i = 0; i < AllChaines.size(); i++) {
                                                        AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                                    }
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                }
                                            } else {
                                                AllChaines.clear();
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    });


                        }

                    } catch (Exception e) {
                    }
                }
                return true;
            }
        });

        // Switches the stream to the tapped row, unless that row is already playing.
        listNavDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the previous channel index before posCh may change.
                anPosCh = posCh;

                // The same row in the same category as the last switch, with the same numbered
                // name, means that channel is already playing, so the drawer just closes. The name
                // check catches a newly loaded list that has a different channel at the same
                // index.
                if ((position == posCh && anPosCat == posCat) && backupChaine.equals(AllChaines.get(position).getNomChaine())) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    String streamUrl = AllChaines.get(position).getUrlChaine();
                    backupChaine = AllChaines.get(position).getNomChaine();
                    mMediaUrl = streamUrl;
                    // Reuses the existing player and prepares the new URL. posCh and anPosCat are
                    // updated only after playback has been requested.
                    initializePlayer();

                    posCh = position;
                    anPosCat = posCat;
                }
            }
        });

        // Marks and selects the first row, matching posCh = 0, before the first prepare.
        listNavDrawer.setItemChecked(0, true);
        listNavDrawer.setSelection(0);
        // Starts playback of the intent's URL. On API levels above 23, onStart calls
        // initializePlayer again, and because the player already exists that call only prepares
        // the same source once more.
        initializePlayer();
    }


    /**
     * Builds a new Retrofit client on every call, with Gson conversion and the backend's base
     * path. The logging interceptor is set to NONE, so it records nothing.
     */
    public Retrofit prepareClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("http://iptv-backend.example/protocol/android3/").
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient.build()).
                build();
        return retrofit;
    }

    /**
     * Looks up the drawer's header views (category label, arrows, search field) and wires their
     * listeners. The arrows change category and reload AllChaines, and the search field filters
     * the adapter and remaps posCh.
     */
    private void AddHeaderFooterToDrawer() {
        NameCatgorie = findViewById(R.id.Name_Categorie);
        previous_Categorie = findViewById(R.id.previous_Categorie);
        Next_Categorie = findViewById(R.id.Next_Categorie);
        search = findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action hides the keyboard and reports the action as handled;
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String s1 = search.getText().toString();
                // Example: typing "ab" after "a" raises the stored length from 1 to 2 and sets
                // "plus"; deleting back to "a" sets "moins". A replacement of the same length
                // keeps the previous direction.
                if (langeurTextRecherche < s1.length()) {
                    direction = "plus";
                    langeurTextRecherche = s1.length();
                }
                if (langeurTextRecherche > s1.length()) {
                    direction = "moins";
                    langeurTextRecherche = s1.length();
                }
                // Filters the adapter first. The loop below then reads
                // Constants.listOriginalIndex, whose entries pair a full-list position with a
                // filtered position.
                NavAdapter.filter(s1);
                if (!(Constants.listOriginalIndex.isEmpty() || Constants.listOriginalIndex == null)) {
                    // While typing, the entry whose full-list position equals posCh moves posCh
                    // and the list selection to its filtered position, for example full 7 to
                    // filtered 2. While deleting, the entry whose filtered position equals posCh
                    // moves them back. The first match ends the loop, and when nothing matches
                    // posCh is left unchanged.
                    for (int i = 0; i < Constants.listOriginalIndex.size(); i++) {
                        try {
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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        // The label starts with the category passed in the intent.
        NameCatgorie.setText(Constants.CONSTCATEGORIES.get(posCat).getNomCategorie());
        // This label and both arrows below recolor the shared category label: highlight blue when
        // one of them gains focus, white when it loses focus.
        NameCatgorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });


        previous_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });


        Next_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.WHITE);
                }
            }
        });

        // Clearing the search first runs the watcher with an empty string, so the adapter is
        // unfiltered before the category changes.
        previous_Categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                // Categories cycle over indices 0 to size-2. For example, with 6 categories,
                // stepping back from 0 lands on 4, and index 5 is reached only if the intent
                // passed it.
                if (position > 0) {
                    position = position - 1;
                    posCat = position;
                } else if (position == 0) {
                    position = Constants.CONSTCATEGORIES.size() - 2;
                    posCat = Constants.CONSTCATEGORIES.size() - 2;
                }
                NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());

                // A category named exactly Adult, adult or ADULT goes through the code dialog
                // instead of loading at once; the current list is emptied first.
                if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    AllChaines.clear();
                    chargeAdulte();
                } else {
                    // Loads the new category's channels and replaces the drawer list, using the
                    // same 200 / empty / failure handling as the favourite refresh.
                    prepareClient()
                            .create(ClientApi.class)
                            .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                            .enqueue(new Callback<ArrayList<Chaine>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                    if (response.code() == 200) {
                                        if (response.body() == null || response.body().isEmpty()) {
                                            // resources are  empty
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        } else {
                                            AllChaines.clear();
                                            AllChaines = response.body();
                                            for (int i = 0; i < AllChaines.size(); i++) {
                                                AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                            }
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                            mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                        mDrawerLayout.openDrawer(Gravity.START);
                                }
                            });
                }

            }
        });
        // Mirror of the previous-category arrow, stepping forward and also clearing the search
        // first.
        Next_Categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                // Example: with 6 categories, position 4 wraps to 0, while a position of 5 passed
                // in the intent matches neither branch and stays at 5.
                if (position < Constants.CONSTCATEGORIES.size() - 2) {
                    position = position + 1;
                    posCat = position;
                } else if (position == Constants.CONSTCATEGORIES.size() - 2) {
                    position = 0;
                    posCat = 0;
                }
                NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());

                if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    AllChaines.clear();
                    chargeAdulte();
                } else {
                    prepareClient()
                            .create(ClientApi.class)
                            .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                            .enqueue(new Callback<ArrayList<Chaine>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                    if (response.code() == 200) {
                                        if (response.body() == null || response.body().isEmpty()) {
                                            // resources are  empty
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        } else {
                                            AllChaines.clear();
                                            AllChaines = response.body();
                                            for (int i = 0; i < AllChaines.size(); i++) {
                                                AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                            }
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                            mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                        mDrawerLayout.openDrawer(Gravity.START);
                                }
                            });
                }

            }
        });
    }

    /**
     * Handles the remote keys. Up and down change channel with the drawer closed; left and right
     * switch category with it open; center and enter open it; back closes it or finishes; the red,
     * green and yellow keys run filter, fav and claim. It always returns false, so
     * dispatchKeyEvent passes the event on to the player view when no view has handled it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Up moves to the next row. The target is the list's current selection plus one, so
            // with row 3 selected the stream at index 4 starts. With no selection (-1), index 0 is
            // chosen.
            case KeyEvent.KEYCODE_DPAD_UP:
                try {
                    if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        // At the last row nothing happens; there is no wrap to the top.
                        if (listNavDrawer.getSelectedItemPosition() < AllChaines.size() - 1) {
                            String streamUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getUrlChaine();
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine();
                            mMediaUrl = streamUrl;
                            initializePlayer();

                            String[] part = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine().toString().split("\\. ");
                            textchannelnumber.setText(part[0].replace(". ", ""));
                            textchannelname.setText(part[1].replace(". ", ""));
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            String s = sdf.format(cal.getTime());
                            textclocktime.setText(s);
                            Picasso.with(getApplication()).load("http://iptv-backend.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getImgUrl())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(imagechannel);
                            // posCh is set while the list selection still holds the old row, so
                            // the plus-one arithmetic gives the new row.
                            posCh = listNavDrawer.getSelectedItemPosition() + 1;
                            try {
                                if (!AllChaines.get(posCh).getTitle().equals(null) && !AllChaines.get(posCh).getTitle().equals("")) {
                                    epgtitle.setText(AllChaines.get(posCh).getTitle());
                                } else {
                                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                                }
                            } catch (Exception e) {
                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            }
                            try {
                                epgdesc.setText(AllChaines.get(posCh).getDesc());
                            } catch (Exception e) {
                                epgdesc.setText("");
                            }
                            epg.setVisibility(View.VISIBLE);
                            final Handler epgHandler1 = new Handler();
                            epgHandler1.postDelayed(new Runnable() {
                                public void run() {
                                    updateResumePosition();
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            }, 6000);

                            // setItemChecked does not move the selection, so both calls still add
                            // one to the old row. Calling setSelection first would make
                            // setItemChecked mark the row after the target.
                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() + 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() + 1);

                            anPosCat = posCat;
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Down moves to the previous row, with the same order of steps. At row 0, or with no
            // selection, nothing happens.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {
                    if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        if (listNavDrawer.getSelectedItemPosition() > 0) {
                            String streamUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getUrlChaine();
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine();
                            mMediaUrl = streamUrl;
                            initializePlayer();

                            String[] part = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine().toString().split("\\. ");
                            textchannelnumber.setText(part[0].replace(". ", ""));
                            textchannelname.setText(part[1].replace(". ", ""));
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            String s = sdf.format(cal.getTime());
                            textclocktime.setText(s);
                            Picasso.with(getApplication()).load("http://iptv-backend.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getImgUrl())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(imagechannel);
                            posCh = listNavDrawer.getSelectedItemPosition() - 1;
                            try {
                                if (!AllChaines.get(posCh).getTitle().equals(null) && !AllChaines.get(posCh).getTitle().equals("")) {
                                    epgtitle.setText(AllChaines.get(posCh).getTitle());
                                } else {
                                    epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                                }
                            } catch (Exception e) {
                                epgtitle.setText(getApplicationContext().getString(R.string.noepg));
                            }
                            try {
                                epgdesc.setText(AllChaines.get(posCh).getDesc());
                            } catch (Exception e) {
                                epgdesc.setText("");
                            }
                            epg.setVisibility(View.VISIBLE);
                            final Handler epgHandler1 = new Handler();
                            epgHandler1.postDelayed(new Runnable() {
                                public void run() {
                                    updateResumePosition();
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            }, 6000);

                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() - 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() - 1);

                            anPosCat = posCat;
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Works only with the drawer open, using the same wrap and adult check as the
            // previous-category arrow, but the search text is not cleared here.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    if (position > 0) {
                        position = position - 1;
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
                        prepareClient()
                                .create(ClientApi.class)
                                .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                                .enqueue(new Callback<ArrayList<Chaine>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                        if (response.code() == 200) {
                                            if (response.body() == null || response.body().isEmpty()) {
                                                // resources are  empty
                                                AllChaines.clear();
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            } else {
                                                AllChaines.clear();
                                                AllChaines = response.body();
                                                for (int i = 0; i < AllChaines.size(); i++) {
                                                    AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                                }
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();

                                                // After a successful load, focus moves into the list
                                                // and the first row is selected, so D-pad navigation
                                                // continues in the new list. posCh itself is not
                                                // changed.
                                                mDrawerLayout.requestLayout();
                                                listNavDrawer.getItemsCanFocus();
                                                listNavDrawer.setFocusable(true);
                                                listNavDrawer.setFocusableInTouchMode(true);
                                                listNavDrawer.requestFocus();
                                                listNavDrawer.setSelection(0);
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            }
                                        } else {
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                            mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                });
                    }

                }
                break;
            // Mirror of the left key, stepping forward with the same wrap rule as the
            // next-category arrow.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    if (position < Constants.CONSTCATEGORIES.size() - 2) {
                        position = position + 1;
                        posCat = position;
                    } else if (position == Constants.CONSTCATEGORIES.size() - 2) {
                        position = 0;
                        posCat = 0;
                    }
                    NameCatgorie.setText(Constants.CONSTCATEGORIES.get(position).getNomCategorie());

                    if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                        AllChaines.clear();
                        chargeAdulte();
                    } else {
                        prepareClient()
                                .create(ClientApi.class)
                                .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                                .enqueue(new Callback<ArrayList<Chaine>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                        if (response.code() == 200) {
                                            if (response.body() == null || response.body().isEmpty()) {
                                                // resources are  empty
                                                AllChaines.clear();
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            } else {
                                                AllChaines.clear();
                                                AllChaines = response.body();
                                                for (int i = 0; i < AllChaines.size(); i++) {
                                                    AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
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
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            }
                                        } else {
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                            mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                });
                    }
                }
                break;
            // With the drawer closed, this makes the list focusable and selects the playing row
            // posCh. It makes the header views and search field non-focusable before opening, so
            // D-pad focus stays in the list.
            case KeyEvent.KEYCODE_DPAD_CENTER:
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
            // Same as the center key, but the search field is disabled first.
            case KeyEvent.KEYCODE_ENTER:
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();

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
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                break;
            // finish() is called only when the drawer is closed; with the drawer open, back just
            // closes it.
            case KeyEvent.KEYCODE_BACK:
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    finish();
                } else {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            // The colour keys on a remote map to the filter, favourite and claim actions.
            case KeyEvent.KEYCODE_PROG_RED:
                filter();
                break;
            case KeyEvent.KEYCODE_PROG_GREEN:
                fav();
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                claim();
                break;
        }
        return false;
    }

    /**
     * Builds a one-off client and returns the favourite toggle call for that key without sending
     * it. Callers enqueue the call and read Fav.getMessage() from the answer.
     */
    Call<Fav> fav(int chaine) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("http://iptv-backend.example/protocol/android3/").
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient.build()).
                build();

        return retrofit.create(ClientApi.class)
                .fav("fav", chaine,code);
    }

    /**
     * Builds a one-off client and returns the claim call for that channel name without sending it.
     */
    Call<String> setclaim(String chName) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("http://iptv-backend.example/protocol/android3/").
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient.build()).
                build();

        return retrofit.create(ClientApi.class)
                .claim("claim", chName,code);
    }

    /**
     * Green-key variant of the favourite toggle. It targets the list's selected row instead of
     * posCh, shows nothing on failure, and reloads the category with id 23 afterwards.
     */
    public void fav() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            try {
                if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                    // With no selected row, getSelectedItemPosition returns -1 and get(-1) throws;
                    // the outer catch then skips the request entirely.
                    favChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getRefChaine();
                } else {
                    favChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getIdChaine();
                }
                fav(favChaine)
                        .enqueue(new Callback<Fav>() {

                            @Override
                            public void onResponse(Call<Fav> call, Response<Fav> response) {
                                try {
                                    if (response.body().getMessage().equals("insert")) {
                                        Toast.makeText(ChannelActivity.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChannelActivity.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(Call<Fav> call, Throwable t) {
                            }

                        });
                if (Constants.CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                    prepareClient()
                            .create(ClientApi.class)
                            .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                            .enqueue(new Callback<ArrayList<Chaine>>() {
                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                    if (response.code() == 200) {
                                        if (response.body() == null || response.body().isEmpty()) {
                                            // resources are  empty
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        } else {
                                            AllChaines.clear();
                                            AllChaines = response.body();
                                            for (int i = 0; i < AllChaines.size(); i++) {
                                                AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                            }
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();
                                        if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                            mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();
                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                        mDrawerLayout.openDrawer(Gravity.START);
                                }
                            });


                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Yellow-key claim for the selected row, only while the drawer is open. As with the button,
     * the toast appears before any answer and the callbacks do nothing.
     */
    public void claim() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            try {

                Toast.makeText(ChannelActivity.this, "claim successfully " + AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine(), Toast.LENGTH_SHORT).show();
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
     * Used by the red key and the filter button. Only with the drawer open, it makes the search
     * field focusable, focuses it and forces the soft keyboard to toggle; the search action later
     * hides the keyboard.
     */
    public void filter() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Guards a category behind a numeric code dialog. YES with the matching code fetches posCat's
     * channels using the usual refresh, a different code shows a toast, and NO just cancels.
     * Callers have already emptied AllChaines, so a cancelled or failed entry leaves that list
     * empty.
     */
    public void chargeAdulte() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChannelActivity.this);
        builder.setTitle("PASSWORD");
        builder.setMessage("Enter Password");
        final EditText input = new EditText(ChannelActivity.this);
        // Number-only input with a Done action. Done hides the keyboard but does not submit, so
        // YES must still be pressed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);
        builder.setIcon(R.mipmap.ic_launcher);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Compares the typed text with a fixed code; no other check is made before
                        // loading.
                        if ("1212".equals(input.getText().toString())) {
                            prepareClient()
                                    .create(ClientApi.class)
                                    .getAllCategoryChannels("iptv", Constants.CONSTCATEGORIES.get(posCat).getIdCategorie(),code)
                                    .enqueue(new Callback<ArrayList<Chaine>>() {
                                        @Override
                                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                            if (response.code() == 200) {
                                                if (response.body() == null || response.body().isEmpty()) {
                                                    // resources are  empty
                                                    AllChaines.clear();
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                } else {
                                                    AllChaines.clear();
                                                    AllChaines = response.body();
                                                    for (int i = 0; i < AllChaines.size(); i++) {
                                                        AllChaines.get(i).setNomChaine((i + 1) + ". " + AllChaines.get(i).getNomChaine());
                                                    }
                                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                    listNavDrawer.setAdapter(NavAdapter);
                                                    NavAdapter.notifyDataSetChanged();
                                                    if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                        mDrawerLayout.openDrawer(Gravity.START);
                                                }
                                            } else {
                                                AllChaines.clear();
                                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                                listNavDrawer.setAdapter(NavAdapter);
                                                NavAdapter.notifyDataSetChanged();
                                                if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                    mDrawerLayout.openDrawer(Gravity.START);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                            AllChaines.clear();
                                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                            listNavDrawer.setAdapter(NavAdapter);
                                            NavAdapter.notifyDataSetChanged();
                                            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                                                mDrawerLayout.openDrawer(Gravity.START);
                                        }
                                    });
                        } else {
                            Toast.makeText(ChannelActivity.this, "Wrong Password!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Sets the full-screen and keep-screen-on window flags and locks the activity to landscape.
     */
    private void enterFullScreen() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        RelativeLayout.LayoutParams attrs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        attrs.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        attrs.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        attrs.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        attrs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }


    // Activity lifecycle and player initialization.
    @Override
    public void onNewIntent(Intent intent) {
        // Drops the current player and resets autoplay and position. The new intent's extras are
        // not read, so the player is rebuilt from the current mMediaUrl when onResume finds player
        // null.
        releasePlayer();
        shouldAutoPlay = true;
        resumePosition = 0L;
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 on, a paused activity can stay visible in multi-window mode, so the player
        // lives from onStart to onStop. Up to API 23 it lives from onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also covers newer APIs when the player was released after onStart had
        // run, as onNewIntent does.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad loader, if one exists, together with its overlay views.
        releaseAdsLoader();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view sees a key only when the activity's own dispatch, including onKeyDown,
        // left it unhandled.
        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchKeyEvent(event);
    }


    // PlaybackControlView.VisibilityListener
    @Override
    public void onVisibilityChange(int visibility) {
    }

    /**
     * Creates the player only once: an adaptive track selector, the event logger, and a renderers
     * factory that honours the application's extension-renderer setting. Every call then prepares
     * a fresh source for mMediaUrl, which replaces whatever was playing.
     */
    private void initializePlayer() {
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            trackSelectionHelper = new TrackSelectionHelper(trackSelector, adaptiveTrackSelectionFactory);
            lastSeenTrackGroupArray = null;
            eventLogger = new EventLogger(trackSelector);
            @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode =
                    ((DemoApplication) getApplication()).useExtensionRenderers()
                            ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null, extensionRendererMode);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            player.addListener(this);
            player.addListener(eventLogger);
            player.addMetadataOutput(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            simpleExoPlayerView.setPlayer(player);
            // playWhenReady is applied only when the player is created, carrying the value that
            // releasePlayer saved.
            player.setPlayWhenReady(shouldAutoPlay);
        }
        // The forced "ts" extension decides the source type, whatever the URL's own suffix is.
        MediaSource mediaSource = buildMediaSource(Uri.parse(mMediaUrl), "ts");
        MediaSource[] mediaSources = new MediaSource[1];
        mediaSources[0] = mediaSource;
        MediaSource mediaSourceForPlayback = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);

        Uri adTagUri = Uri.parse(mMediaUrl);
        releaseAdsLoader();
        loadedAdTagUri = adTagUri;
        // Once a resume point exists, the player seeks to it and prepares without resetting the
        // position; otherwise the second prepare argument is true and playback starts at the
        // default position.
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mediaSourceForPlayback, !haveResumePosition, false);
        // A successful prepare call clears the error state that onPlayerError set.
        inErrorState = false;
    }

    /**
     * Chooses the media source class from the override extension, or from the URI when no override
     * is given.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            // Util.inferContentType matches known manifest suffixes, so ".ts" resolves to
            // TYPE_OTHER and an ExtractorMediaSource is built.
            type = Util.inferContentType("." + overrideExtension);
        }
        switch (type) {
            case C.TYPE_SS:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case C.TYPE_DASH:
                // Manifest loads use a factory without the bandwidth meter; segment loads use
                // mediaDataSourceFactory, which has it.
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
            case C.TYPE_OTHER:
                // Progressive and transport streams use the default extractors and report load
                // events to eventLogger on the main handler.
                return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mainHandler, eventLogger);
            default: {
                // Any other type throws, and the exception propagates out of initializePlayer.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Saves playWhenReady and the playback position before releasing, so the next initializePlayer
     * resumes in the same state. It does nothing when no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
            eventLogger = null;
        }
    }

    private void updateResumePosition() {

        // If player is null, for example when a six-second overlay timer fires after
        // releasePlayer, the exception is swallowed and the stored values stay as they were.
        try {
            resumeWindow = player.getCurrentWindowIndex();
            // The position is clamped to 0 or more.
            resumePosition = Math.max(0, player.getContentPosition());
        } catch (Exception e) {
        }


    }

    /**
     * An unset window makes the next prepare skip the seek and reset the position.
     */
    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #BANDWIDTH_METER} as a listener to the new
     *                          DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Delegates to DemoApplication, so the activity must run inside that Application subclass
        // or the cast throws.
        return ((DemoApplication) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Returns a new HttpDataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #BANDWIDTH_METER} as a listener to the new
     *                          DataSource factory.
     * @return A new HttpDataSource factory.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((DemoApplication) getApplication()).buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

// Player.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        // Do nothing.
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

        // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When a stream reaches its end, the same URL is prepared again on the same player.
        if (playbackState == Player.STATE_ENDED) {
            initializePlayer();
        }
    }

    @Override
    public void onPositionDiscontinuity() {
        if (inErrorState) {
            // Keep the resume position current after a seek in the error state.
            updateResumePosition();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * Shows a message only for decoder initialisation failures, then sets the error state. Falling
     * behind a live window clears the resume point and prepares again from the default position;
     * any other error only stores the current position and does not prepare again.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null decoderName means no decoder was found. The cause then separates a failed
                // decoder query, a missing secure decoder and no decoder for the MIME type; a
                // non-null name means that named decoder failed to instantiate.
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            Toast.makeText(this, errorString, Toast.LENGTH_LONG).show();
        }
        inErrorState = true;
        if (isBehindLiveWindow(e)) {
            clearResumePosition();
            initializePlayer();
        }
        else {
            updateResumePosition();
        }
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Compares references: work is done only when the player reports a different
        // TrackGroupArray object, which is then remembered for the next call.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO);
                mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO);
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    /**
     * The ad loader is held as an Object and released by reflection, and any reflective failure is
     * rethrown as IllegalStateException. Afterwards the overlay frame is emptied, so a later
     * loader starts with no leftover views.
     */
    private void releaseAdsLoader() {
        if (imaAdsLoader != null) {
            try {
                Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
                Method releaseMethod = loaderClass.getMethod("release");
                releaseMethod.invoke(imaAdsLoader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            imaAdsLoader = null;
            loadedAdTagUri = null;
            simpleExoPlayerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    private MediaSource createAdsMediaSource(MediaSource mediaSource, Uri adTagUri) throws Exception {
        // The IMA extension classes are looked up by name.
        Class<?> loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
        if (imaAdsLoader == null) {
            imaAdsLoader = loaderClass.getConstructor(Context.class, Uri.class).newInstance(this, adTagUri);
            adOverlayViewGroup = new FrameLayout(this);
            simpleExoPlayerView.getOverlayFrameLayout().addView(adOverlayViewGroup);
        }
        Class<?> sourceClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsMediaSource");
        return (MediaSource) sourceClass
                .getConstructor(MediaSource.class, DataSource.Factory.class, loaderClass, ViewGroup.class)
                .newInstance(mediaSource, mediaDataSourceFactory, imaAdsLoader, adOverlayViewGroup);
    }

    /**
     * Only source errors qualify. The loop walks the whole cause chain, so a
     * BehindLiveWindowException wrapped at any depth counts.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
