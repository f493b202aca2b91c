/*
 * Main menu that swaps IPTV, VOD and series fragments into a single container, and also offers a
 * player choice and an information dialog. Each on*Clicked method marks its button red, turns the
 * others white and replaces the fragment in fragment_content. onCreate shows IPTV first. Focus
 * listeners enlarge and recolour whichever control has focus. The chosen player is saved through
 * PreferenceManger under "reader" as "1" or "2", and a long press on the information icon goes
 * back to LoginActivity.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import iptv.av.com.avatariptvtv.Fragment.IptvFragment;
import iptv.av.com.avatariptvtv.Fragment.SeriesFragment;
import iptv.av.com.avatariptvtv.Fragment.VodFragment;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;
import iptv.av.com.avatariptvtv.Utils.PreferenceManger;
import iptv.av.com.avatariptvtv.Utils.Utils;

public class MenuActivity extends AppCompatActivity {
    /**
     * Holds the info dialog last built by getid, so that dialog's close button can dismiss it.
     */
    AlertDialog alertDialog = null;
    Button androidButton;
    Button btn_iptv;
    Button btn_series;
    Button btn_vod;
    TextView info;
    ImageButton information;
    ImageButton player;
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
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
    private View mContentView;

    /**
     * The red set here lasts only until this button's focus listener runs, because losing focus
     * resets it to white.
     */
    void onIpClicked() {
        btn_iptv.setTextColor(Color.RED);
        btn_series.setTextColor(Color.WHITE);
        btn_vod.setTextColor(Color.WHITE);
        setupIpTvView();
    }

    void onVodClicked() {
        btn_vod.setTextColor(Color.RED);
        btn_series.setTextColor(Color.WHITE);
        btn_iptv.setTextColor(Color.WHITE);
        setupVodView();
    }

    void onSeriesClicked() {
        btn_series.setTextColor(Color.RED);
        btn_vod.setTextColor(Color.WHITE);
        btn_iptv.setTextColor(Color.WHITE);
        setupSeriesView();
    }

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_layout);
        ButterKnife.bind(this);
        // IPTV content is loaded before any button is pressed.
        setupIpTvView();
        enterFullScreen();
        // Constants.info is read only here, so later changes to it are not shown.
        info.setText(Constants.info);
        this.information.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                getid();
            }
        });
        this.player.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                player();
            }
        });
        // A focused button turns red, 40 and bold; an unfocused one returns to white, 30 and
        // normal. btn_vod, btn_series and androidButton follow the same pattern.
        this.btn_iptv.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_iptv.setTextColor(Color.RED);
                    btn_iptv.setTextSize(40.0f);
                    btn_iptv.setTypeface(null, Typeface.BOLD);
                    return;
                }
                btn_iptv.setTextColor(Color.WHITE);
                btn_iptv.setTextSize(30.0f);
                btn_iptv.setTypeface(null, Typeface.NORMAL);
            }
        });
        // Opens LoginActivity and finishes the menu. Returning true consumes the long press, so
        // getid does not also run.
        this.information.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View view) {
                Intent intent = new Intent(MenuActivity.this, LoginActivity.class);
                startActivity(intent);
                MenuActivity.this.finish();
                return true;
            }
        });
        this.btn_vod.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_vod.setTextColor(Color.RED);
                    btn_vod.setTextSize(40.0f);
                    btn_vod.setTypeface(null, Typeface.BOLD);
                    return;
                }
                btn_vod.setTextColor(Color.WHITE);
                btn_vod.setTextSize(30.0f);
                btn_vod.setTypeface(null, Typeface.NORMAL);
            }
        });
        // On focus the icon swaps drawable and grows from 60 to 75 pixels square, and it shrinks
        // back when focus leaves. The cast requires the icon's parent to be a LinearLayout.
        this.player.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    player.setBackgroundResource(R.drawable.player2);
                    LayoutParams params = (LayoutParams) player.getLayoutParams();
                    params.height = 75;
                    params.width = 75;
                    player.setLayoutParams(params);
                    player.setScaleType(ScaleType.FIT_XY);
                    return;
                }
                player.setBackgroundResource(R.drawable.player1);
                LayoutParams params2 = (LayoutParams) player.getLayoutParams();
                params2.height = 60;
                params2.width = 60;
                player.setLayoutParams(params2);
                player.setScaleType(ScaleType.FIT_XY);
            }
        });
        // Works like the player icon, using the iconinf drawables and the same 60 and 75 pixel
        // sizes.
        this.information.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    information.setBackgroundResource(R.drawable.iconinf2);
                    LayoutParams params = (LayoutParams) information.getLayoutParams();
                    params.height = 75;
                    params.width = 75;
                    information.setLayoutParams(params);
                    information.setScaleType(ScaleType.FIT_XY);
                    return;
                }
                information.setBackgroundResource(R.drawable.iconinf1);
                LayoutParams params2 = (LayoutParams) information.getLayoutParams();
                params2.height = 60;
                params2.width = 60;
                information.setLayoutParams(params2);
                information.setScaleType(ScaleType.FIT_XY);
            }
        });
        this.btn_series.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btn_series.setTextColor(Color.RED);
                    btn_series.setTextSize(40.0f);
                    btn_series.setTypeface(null, Typeface.BOLD);
                    return;
                }
                btn_series.setTextColor(Color.WHITE);
                btn_series.setTextSize(30.0f);
                btn_series.setTypeface(null, Typeface.NORMAL);
            }
        });
        this.androidButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    androidButton.setTextColor(Color.RED);
                    androidButton.setTextSize(40.0f);
                    androidButton.setTypeface(null, Typeface.BOLD);
                    return;
                }
                androidButton.setTextColor(Color.WHITE);
                androidButton.setTextSize(30.0f);
                androidButton.setTypeface(null, Typeface.NORMAL);
            }
        });
    }

    /**
     * Creates a new fragment on every call and replaces whatever is in the container. Nothing is
     * added to the back stack, so Back does not return to the previous fragment.
     */
    private void setupIpTvView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.fragment_content, IptvFragment.newInstance(), "IPTV");
        transaction.commit();
    }

    private void setupVodView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // VOD and series both use the tag "VLC_MODE", so a lookup by that tag returns whichever of
        // them was shown last.
        transaction.replace(R.id.fragment_content, VodFragment.newInstance(), "VLC_MODE");
        transaction.commit();
    }

    private void setupSeriesView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.fragment_content, SeriesFragment.newInstance(), "VLC_MODE");
        transaction.commit();
    }

    /**
     * Puts a check mark on the saved choice. For example, "2" checks Player 2, while "1" or any
     * other value checks Player 1.
     */
    private void player() {
        CharSequence[] sequences = PreferenceManger.getInstance(
                getApplicationContext()).getStringPreference("reader").equals("1")
                ? new CharSequence[]{"\u2713Player 1", "   Player 2"}
                : PreferenceManger.getInstance(getApplicationContext()).getStringPreference("reader").equals("2")
                ? new CharSequence[]{"   Player 1", "\u2713Player 2"}
                : new CharSequence[]{"\u2713Player 1", "   Player 2"};

        Builder builder = new Builder(this);
        builder.setTitle("Video Player");
        builder.setItems(sequences, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Each label is compared in both its checked and unchecked spelling, so either
                // entry maps to its player whichever one is marked. The choice is saved as "1" or
                // "2".
                CharSequence choice = sequences[id];
                if (choice.equals("\u2713Player 1") || choice.equals("   Player 1")) {
                    PreferenceManger.getInstance(MenuActivity.this).putStringPreference("reader", "1");
                    Toast.makeText(MenuActivity.this, "Succes Player 1", Toast.LENGTH_SHORT).show();
                } else if (choice.equals("\u2713Player 2") || choice.equals("   Player 2")) {
                    PreferenceManger.getInstance(MenuActivity.this).putStringPreference("reader", "2");
                    Toast.makeText(MenuActivity.this, "Succes Player 2", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows the device identifier along with Constants.add and Constants.fin as the creation and
     * expiration dates.
     */
    private void getid() {

        Builder builder = new Builder(new ContextThemeWrapper(this, R.style.myDialog));
        builder.setTitle("AV-IPTV v1.0");
        String message1 = "Mac Address " + Utils.getIdentifiant(getApplicationContext()) + "    ";
        String message2 = "Creation Date: " + Constants.add + "    ";
        String message3 = "Expiration Date: " + Constants.fin + "    ";
        builder.setMessage(message1 + "\n" + message2 + "\n" + message3);

        builder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // alertDialog is assigned before the dialog is shown, so it already refers to this
                // dialog by the time the button is pressed.
                close(alertDialog);
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void close(AlertDialog alert) {
        alert.dismiss();
    }

    /**
     * Hides the status bar, locks landscape and keeps the screen on while the menu is shown.
     */
    private void enterFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
}
