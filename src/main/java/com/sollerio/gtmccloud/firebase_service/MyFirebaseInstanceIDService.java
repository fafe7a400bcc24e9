/*
 * Keeps the server's record of this device's push token current. When Firebase reports a new
 * token, the service asks FirebaseMessaging for the current token and stores it in the
 * application-wide static GtmcApplication.firebaseToken. It then sends the token with a device
 * kind to the fcm/register endpoint through the shared Retrofit client. Both steps are
 * asynchronous: a failed token fetch ends the chain without registering, and the server's reply is
 * only logged.
 */
package com.sollerio.gtmccloud.firebase_service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;
import com.sollerio.gtmccloud.api.Method.RegisterFCMTokenAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    public MyFirebaseInstanceIDService() {
    }

    @Override
    public void onNewToken(@NonNull final String token) {
        //取得FCM token並註冊到伺服器
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Written before the request, so the static holds the new token whatever
                        // the registration outcome.
                        GtmcApplication.firebaseToken = task.getResult();
                        sendRegistrationToServer(GtmcApplication.firebaseToken);
                    }
                });
    }

    private void sendRegistrationToServer(String sendToken) {
        String type;
        // Tablets register as android_pad and every other device as android.
        if (StaticMethodPack.isPad(getApplicationContext())) {
            type = "android_pad";
        } else {
            type = "android";
        }
        // There is no retry; both callbacks only log at error level, either the response body as
        // JSON (a null body logs "null") or the failure message.
        RRetrofit.create(RegisterFCMTokenAPI.class).RegisterAPI(sendToken, type, "fcm/register")
                .enqueue(new Callback<RegistFCMBeam>() {
                    @Override
                    public void onResponse(Call<RegistFCMBeam> call, Response<RegistFCMBeam> response) {
                        Log.e("onResponse !!!!!!!", new Gson().toJson(response.body()));
                    }

                    @Override
                    public void onFailure(Call<RegistFCMBeam> call, Throwable t) {
                        Log.e("onFailure !!!!!!!", String.valueOf(t.getMessage()));
                    }
                });
    }
}
