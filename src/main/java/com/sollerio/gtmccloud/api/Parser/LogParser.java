/*
 * Sends a single log request for an auth event with the user's token and passes only transport
 * failure, as "disconnect", to a listener of LoginParser's callback type.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;
import com.sollerio.gtmccloud.api.Method.LogAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogParser {

    /**
     * Typed with LoginParser's interface rather than the one declared here, so a LoginParser
     * callback can be passed in directly.
     */
    private LoginParser.OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onApiCallBack(String ApiResult, String token, String email, String name, String userId, String file_url, String role);
    }

    public void setCallBackListener(LoginParser.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * The request is sent from the constructor. With event "login" the path is "auth/login/log". Only a
     * failed call reaches the listener, and it reports "disconnect".
     */
    public LogParser(String event,String token){
        LogAPI logAPI = RRetrofit.create(LogAPI.class);
        String urls = "auth/"+event+"/log";
        Call<LoginBean> call = logAPI.getAndroidInfo(urls,token);
        // The request is enqueued before a listener can be set, so setCallBackListener must be
        // called soon after construction to receive a failure.
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                if (onCallBackListener != null) onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
            }
        });
    }
}
