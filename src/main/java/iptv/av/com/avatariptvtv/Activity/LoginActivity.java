/*
 * Collects an activation code on a full-screen landscape screen and registers it with a remote
 * server, together with the device identifier from Utils.getIdentifiant. The bound button calls
 * onTestClicked. That method saves the code under "code" in the "prefrences" store, shows a
 * blocking spinner and enqueues the "inscription" request built by prepareNewUser. The reply's
 * success value decides which dialog appears, and some of those dialogs restart at SplashActivity.
 * The spinner field is shared by showDialog and dissmissDialog, so showDialog must run before any
 * callback dismisses it. When the identifier is missing or is a spelling of "null", tryAgain
 * offers Wi-Fi settings instead.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.ServerResponse;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {
    /**
     * Each showDialog call replaces this with a new instance, and dissmissDialog only dismisses
     * the most recent one.
     */
    ProgressDialog bufferingDialog;
    SQLiteDatabase db;

    /**
     * Name of the private SQLite database that onCreate opens.
     */
    private String TAG_DATABASE = "eiptv";

    /**
     * Holds the last submitted code, which prepareNewUser reads, so it must be assigned before
     * that method builds the request.
     */
    private String editActiveCode;

    /**
     * Bound in onCreate to the private "prefrences" file, and onTestClicked writes the "code"
     * entry to it.
     */
    private SharedPreferences prefs;

    private String code;
    Button abnButton;

    /**
     * Bound by LoginActivity_ViewBinding. It shows the lowercased identifier, and activeCode below
     * is the code the user types.
     */
    TextView identifiantEditText;
    EditText activeCode;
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
     * Runs when the "valider" view is clicked. If the identifier checks out and the field is
     * non-empty, the code is saved and sent; otherwise the user gets a toast or the Wi-Fi dialog.
     */
    void onTestClicked() {
        try {
            // The identifier counts as present only when it is non-null and is not "Null", "NULL"
            // or "null". Any other case goes to tryAgain, and so does any exception thrown in this
            // block.
            if (Utils.getIdentifiant(getApplication()) != null
                    && !Utils.getIdentifiant(getApplication()).equals("Null")
                    && !Utils.getIdentifiant(getApplication()).equals("NULL")
                    && !Utils.getIdentifiant(getApplication()).equals("null")) {

                // An empty field stops here with a toast, and nothing is saved or sent. A field
                // holding only spaces passes this check and is submitted.
                if (activeCode.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "required field", Toast.LENGTH_SHORT).show();
                } else {
                    this.editActiveCode = activeCode.getText().toString();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("code", editActiveCode);
                    // commit writes synchronously, so the code is stored before the request
                    // starts.
                    editor.commit();
                    // The spinner cannot be cancelled, so it blocks input until onResponse or
                    // onFailure dismisses it.
                    showDialog();
                    prepareNewUser().enqueue(new Callback<ServerResponse>() {
                        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> res) {

                            // Dismissing first means no later branch leaves the spinner on screen.
                            dissmissDialog();

                            try {
                                // If building the log text throws, the catch forces success to 0,
                                // which routes to the generic error dialog below.
                                Log.e(">>>>>response", res.body().toString());

                            } catch (Exception e) {
                                res.body().setSuccess(0);
                            }
                            // 0: error, 1: invalid code, 2: code already used, 3: waiting
                            if (res.body().getSuccess() == 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.myDialog));
                                builder.setMessage(getString(R.string.error));
                                builder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {

                                    // Closing only dismisses the dialog, which leaves the user
                                    // here to edit the code and submit again.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        return;
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (res.body().getSuccess() == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.myDialog));
                                builder.setMessage("Invalid Active Code");
                                builder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        return;
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();


                            } else if (res.body().getSuccess() == 2) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.myDialog));
                                builder.setMessage("code already used plz click reset or contact your reseller ");
                                // This dialog has only a Reset button, and Reset restarts the flow
                                // at SplashActivity and finishes this screen.
                                builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else if (res.body().getSuccess() == 3) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.myDialog));
                                builder.setMessage(getString(R.string.waiting));
                                builder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // In the waiting case, closing also goes to SplashActivity
                                        // and finishes this activity, so the user cannot resubmit
                                        // from here.
                                        Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();

                            }

                        }

                        // A failed network call only closes the spinner and shows no message.
                        public void onFailure(Call<ServerResponse> call, Throwable th) {
                            dissmissDialog();
                        }
                    });
                }
            } else {
                tryAgain();
            }
        } catch (Exception e) {
            tryAgain();
        }


    }

    /**
     * Builds a new indeterminate, non-cancelable spinner on every call and keeps it in
     * bufferingDialog for dissmissDialog.
     */
    private void showDialog() {
        this.bufferingDialog = new ProgressDialog(this);
        this.bufferingDialog.setMessage(getString(R.string.loading));
        this.bufferingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.bufferingDialog.setIndeterminate(true);
        this.bufferingDialog.setCancelable(false);
        this.bufferingDialog.show();
    }

    /**
     * bufferingDialog stays null until showDialog has run, so this must only follow a showDialog
     * call.
     */
    private void dissmissDialog() {
        this.bufferingDialog.dismiss();
    }

    /**
     * Builds a fresh Retrofit client and OkHttp client on every call and returns a Call that has
     * not started; the caller must enqueue it. The request sends the fixed action "inscription",
     * the device identifier and editActiveCode.
     */
    private Call<ServerResponse> prepareNewUser() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level BODY logs full request and response bodies, which include the identifier and the
        // activation code.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        return new Retrofit.Builder()
                .baseUrl("http://login-server.example/protocol/android3/")

                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()
                .create(ClientApi.class)
                .newUser("inscription", Utils.getIdentifiant(getApplicationContext()), editActiveCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound views exist, and bind must
        // come before the identifier text is set.
        setContentView(R.layout.activity_login);
        enterFullScreen();
        ButterKnife.bind(this);
        prefs = getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        // This line has no null check, so getIdentifiant is expected to return a value by the time
        // onCreate runs.
        identifiantEditText.setText(Utils.getIdentifiant(getApplicationContext()).toLowerCase());
        db = openOrCreateDatabase(TAG_DATABASE, Context.MODE_PRIVATE, null);

    }

    /**
     * Hides the status bar, locks landscape and keeps the screen on while this activity is shown.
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


    /**
     * The dialog cannot be cancelled, so the user must pick a button, and Cancel finishes the
     * activity. "open wifi" checks the identifier again: if it is now valid, the flow restarts at
     * SplashActivity; otherwise a Wi-Fi screen is opened.
     */
    void tryAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Problem");
        builder.setCancelable(false);
        builder.setMessage("open wifi is required or contact your reseller");

        builder.setPositiveButton("open wifi", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Utils.getIdentifiant(getApplication()) != null && !Utils.getIdentifiant(getApplication()).equals("Null") && !Utils.getIdentifiant(getApplication()).equals("NULL") && !Utils.getIdentifiant(getApplication()).equals("null")) {
                    activeCode.setEnabled(true);
                    Intent intent = new Intent(LoginActivity.this,
                            SplashActivity.class);
                    LoginActivity.this.finish();
                    startActivity(intent);
                } else {

                    try {

                        // The network picker is tried first. If no activity handles it, the call
                        // throws and the general Wi-Fi settings screen is tried instead.
                        startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));

                    } catch (Exception exs) {

                        try {

                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                        } catch (Exception exs1) {
                            // If neither Wi-Fi screen can be opened, the same dialog is shown
                            // again and the user stays on this screen.
                            tryAgain();
                        }
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.this.finish();
            }
        });
        builder.show();
    }
}
