/*
 * Sends a thread's new status to the server and reports the outcome to one listener. The
 * constructor keeps the thread id and status. run builds a language-prefixed URL from values
 * stored in Hawk, then enqueues the form POST, so run returns at once. The listener should be set
 * before the answer arrives: onSuccess fires for a successful HTTP code, and failure fires for any
 * other code or a network error.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;
import com.sollerio.gtmccloud.message.api.Method.PostChangeStatusAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 變更文章狀態
 */
public class PostChangeStatusParser implements Runnable {

    private String id;
    private String status;

    public interface OnCallBackListener {
        void onSuccess();
        void failure();
    }
    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public PostChangeStatusParser(Activity activity, String id, String status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public void run() {
        // Any stored value other than "tw", including the empty default, falls back to "en".
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        // Example: id 12 with language tw gives the path "tw/threads/12/status?token=", followed
        // by the stored token.
        String urlPage = lang + "/threads/" + id + "/status?token=" + Hawk.get("token");

        Call<PostCommentBean> call = RRetrofit.create(PostChangeStatusAPI.class).PostAPI(urlPage, status);
        call.enqueue(new Callback<PostCommentBean>() {
            @Override
            public void onResponse(Call<PostCommentBean> call, Response<PostCommentBean> response) {
                // Without a listener the answer is simply dropped.
                if (onCallBackListener == null)
                    return;
                if (response.isSuccessful()) {
                    onCallBackListener.onSuccess();
                } else {
                    onCallBackListener.failure();
                }
            }

            @Override
            public void onFailure(Call<PostCommentBean> call, Throwable t) {
                if (onCallBackListener != null) {
                    onCallBackListener.failure();
                }
            }
        });
    }
}
