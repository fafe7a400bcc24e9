/*
 * Fetches one thread with its messages and participant id lists, then routes the reply to
 * onSuccess, delete or failure on an optional listener. The listener must be set before run,
 * because each branch skips it when it is null. The enqueued Call is kept in a field so that
 * cancel can abort it; calling cancel before run does nothing, because the field is still null.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;
import com.sollerio.gtmccloud.message.api.Method.GetCommentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCommentApiParser  implements Runnable {

    private Activity activity;
    private String id;
    Call<CommentBean> call;

    public interface OnCallBackListener {
        void onSuccess(CommentBean commentBean, List<Integer> groupParticipantsIds, List<Integer> participantsIds  );
        void failure();
        void delete();
    }
    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public GetCommentApiParser(Activity activity, String _id) {
        this.activity = activity;
        this.id = _id;
    }


    @Override
    public void run() {
        String lang = Hawk.get("now_unit_lang", "").equals("tw") ? "tw" : "en";
        // Same URL shape as the delete request, so id 42 is read from tw/threads/42 or
        // en/threads/42 depending on the stored language.
        String urlPage = lang + "/threads/" + id + "?token=" + Hawk.get("token");


        call = RRetrofit.create(GetCommentAPI.class).getAndroidInfo(urlPage);
        call.enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {


                if (response.body() != null && response.isSuccessful()) {

                    // A removed thread is detected by text: the phrase is searched for in the
                    // string that CommentBean.toString builds, so changing that toString can break
                    // this check.
                    if (response.body().toString().contains("No query results")){ //已刪除
                        if (onCallBackListener != null)
                            onCallBackListener.delete();
                    }else {
                        Messages messages = response.body().getMessages();
                        List<Integer> groupParticipantsIds = response.body().getGroupParticipantsIds();
                        List<Integer> participantsIds = response.body().getParticipantsIds();
                        // When messages is null, no listener method runs, so the caller gets
                        // neither success nor failure.
                        if (messages != null && onCallBackListener != null)  onCallBackListener.onSuccess(response.body(), groupParticipantsIds, participantsIds);
                    }

                } else {
                    if (onCallBackListener != null) {
                        onCallBackListener.failure();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {
                // A cancelled call also lands in onFailure, and the isCanceled check keeps
                // cancel() from showing up as a failure.
                if (onCallBackListener != null && !call.isCanceled()) {
                    onCallBackListener.failure();
                }
            }
        });

    }

    public void cancel() {
        if (call != null)
            call.cancel();
    }

}
