/*
 * Registers the device's Firebase token with the server at path fcm/register with platform
 * "android", using a Retrofit instance built here on GtmcApplication.baseurl with Gson conversion.
 * Only a transport failure reaches the listener, as false; a reply of any status produces no
 * callback.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;
import com.sollerio.gtmccloud.api.Method.RegisterFCMTokenAPI;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterFCMParser {
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onApiCallBack(boolean ApiResult);
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public RegisterFCMParser(Context context) {
        // With an empty Firebase token nothing is sent and the listener is never called.
        if (GtmcApplication.firebaseToken.isEmpty()) return;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(GtmcApplication.baseurl).addConverterFactory(GsonConverterFactory.create());
        builder.client(httpClient.build());
        Retrofit retrofit = builder.build();

        String register_token = GtmcApplication.firebaseToken;
        RegisterFCMTokenAPI RegisterFCMTokenAPI = retrofit.create(RegisterFCMTokenAPI.class);
        String urls = "fcm/register";
        String test = "android";
        Call<RegistFCMBeam> call = RegisterFCMTokenAPI.RegisterAPI(register_token,test,urls);
        // Enqueued from the constructor, so a listener set afterward hears only a failure that
        // arrives after it is set.
        call.enqueue(new Callback<RegistFCMBeam>() {
            @Override
            public void onResponse(Call<RegistFCMBeam> call, Response<RegistFCMBeam> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<RegistFCMBeam> call, Throwable t) {
                if (onCallBackListener != null)
                    onCallBackListener.onApiCallBack(false);
            }
        });
    }
}
