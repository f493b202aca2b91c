/*
 * Decides the first real screen. It asks the server for this device's subscription details, using
 * the Wi-Fi based id. It then opens MenuActivity when the status is "active" and LoginActivity
 * otherwise, finishing itself either way. The call is asynchronous, so the splash layout stays up
 * until an answer or a failure arrives.
 */
package iptv.av.com.avatariptvtv.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import iptv.av.com.avatariptvtv.Api.ClientApi;
import iptv.av.com.avatariptvtv.Model.ServerResponse;
import iptv.av.com.avatariptvtv.R;
import iptv.av.com.avatariptvtv.Utils.Constants;
import iptv.av.com.avatariptvtv.Utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // the subscription check: only an active device reaches the menu
        new Retrofit.Builder()
                .baseUrl("http://login-server.example/protocol/android3/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ClientApi.class)
                .getDetails("getDetails", Utils.getIdentifiant(getApplicationContext()))
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> res) {
                        // Retrofit gives a null body for a non-2xx status, so a server error leads
                        // to the login screen just as a refused device does.
                        ServerResponse details = res.body();
                        if (details != null && "active".equals(details.getStatus())) {
                            // The subscription fields go into Constants before MenuActivity
                            // starts, so the menu can read them.
                            Constants.add = details.getAdd();
                            Constants.fin = details.getFin();
                            Constants.info = details.getInfo();
                            open(MenuActivity.class);
                        } else {
                            open(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                        // Network and parsing failures also end on the login screen.
                        open(LoginActivity.class);
                    }
                });
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(this, activity));
        // Finishing takes the splash off the back stack, so Back does not return to it.
        finish();
    }
}
