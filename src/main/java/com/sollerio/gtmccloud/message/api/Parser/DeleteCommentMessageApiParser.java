/*
 * Deletes a single reply when run. It builds a threads/messages URL from the stored language and
 * token, enqueues it through the same DeleteCommentAPI used for whole threads, and reports one
 * call of either success or fail.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import com.sollerio.gtmccloud.message.api.Bean.DeleteBean;
import com.sollerio.gtmccloud.message.api.Method.DeleteCommentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 刪除回覆
 */
public class DeleteCommentMessageApiParser implements Runnable{

    private Activity activity;
    private int id;
    private RequestCallBack mCallBack;

    public interface RequestCallBack {
        void success();
        void fail();
    }


    public DeleteCommentMessageApiParser(Activity activity, int id , RequestCallBack requestCallBack) {
        this.activity = activity;
        this.id = id;
        mCallBack = requestCallBack;

    }

    @Override
    public void run() {
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        // This URL differs from the thread delete only by the messages segment; for example, id 7
        // with language en gives en/threads/messages/7?token= followed by the token.
        String urlPage = lang + "/threads/messages/" + id + "?token=" + Hawk.get("token");

        Call<DeleteBean> call = RRetrofit.create(DeleteCommentAPI.class).PostAPI(urlPage);
        call.enqueue(new Callback<DeleteBean>() {
            @Override
            public void onResponse(Call<DeleteBean> call, Response<DeleteBean> response) {
                // A missing body or an isDeleted of false counts as failure, just like the network
                // error handled below.
                if (response.body() != null && response.body().isDeleted()){
                    mCallBack.success();
                }else{
                    mCallBack.fail();
                }

            }

            @Override
            public void onFailure(Call<DeleteBean> call, Throwable t) {
                mCallBack.fail();
            }
        });
    }

}
