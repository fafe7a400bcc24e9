/*
 * Logs a user in with mobile number, password and the app's Firebase token, stores the returned
 * session fields in Hawk on success, and reports the outcome to a listener as a result string plus
 * user fields. The request starts in the constructor and its callback runs asynchronously, so
 * setCallBackListener must follow construction for results to be delivered. The result strings are
 * "isSuccess", "account_disabled", "password_error" and "disconnect", and only "isSuccess" carries
 * non-null fields.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;
import com.sollerio.gtmccloud.api.Bean.Login.User;
import com.sollerio.gtmccloud.api.Method.HomeLoginAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginParser {
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onApiCallBack(String ApiResult, String token, String email, String name, String userId, String file_url, String role);
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public LoginParser(String fullMobile, String password){
        HomeLoginAPI homeLoginAPI = RRetrofit.create(HomeLoginAPI.class);
        Call<LoginBean> call = homeLoginAPI.getAndroidInfo(fullMobile, password, GtmcApplication.firebaseToken);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {


                if (response.isSuccessful()) {

                    if(response.body() != null && response.body().getToken() != null) {

                        // A 2xx reply with a token is a successful login, whatever the HTTP
                        // reason phrase.
                        if (response.body() != null) {
                            User user = response.body().getUser();
                            // The token, name, email, userid, file_url and role keys are written
                            // to Hawk before the listener is told. userid is stored as a string,
                            // so id 17 becomes "17".
                            Hawk.put("token", response.body().getToken());
                            Hawk.put("name", user.getName());
                            Hawk.put("email", user.getEmail());
                            Hawk.put("userid", user.getActualUserId() + "");
                            Hawk.put("file_url", user.getFileUrl());
                            Hawk.put("role", user.getRole());
                            if (onCallBackListener != null) onCallBackListener.onApiCallBack("isSuccess", response.body().getToken(), user.getEmail(), user.getName(), user.getActualUserId() + "", user.getFileUrl(), user.getRole());
                        } else {
                            if (onCallBackListener != null) onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
                        }
                    }
                    else {
                        // A 2xx reply without a token is matched on its message text: the first
                        // fixed message gives "account_disabled", the second gives
                        // "password_error", and any other message produces no callback at all.
                        if(response.body() != null && response.body().getMessage() != null) {
                            if (response.body().getMessage().equals("此帳號已停用")) {
                                if (onCallBackListener != null)
                                    onCallBackListener.onApiCallBack("account_disabled", null
                                            , null, null, null, null, null);
                            } else if (response.body().getMessage().equals("您輸入帳號及密碼有誤")) {
                                if (onCallBackListener != null)
                                    onCallBackListener.onApiCallBack("password_error", null
                                            , null, null, null, null, null);
                            }
                        }
                        else {
                            // A 2xx reply with no token and no message, or with no body at all, is
                            // reported as "disconnect".
                            if (onCallBackListener != null)
                                onCallBackListener.onApiCallBack("disconnect", null, null, null, null
                                        , null, null);
                        }
                    }
                }
                else {
                    // Any non-2xx status is reported as "password_error", not as a connection
                    // problem.
                    if (onCallBackListener != null) onCallBackListener.onApiCallBack("password_error", null, null, null, null, null, null);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Only a transport failure reaches here; it is reported as "disconnect" with all
                // fields null.
                if (onCallBackListener != null) onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
            }
        });
    }


}
