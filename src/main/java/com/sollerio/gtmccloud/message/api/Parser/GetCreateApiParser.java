/*
 * Loads the groups and users offered when creating a thread and hands both lists to the listener.
 * It calls failure instead on an HTTP error, an empty body or a network error. The call is kept so
 * that cancle can abort it.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import com.sollerio.gtmccloud.message.api.Bean.GetCreate.CreateBean;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Method.GetCreateAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCreateApiParser  implements Runnable {
    private Call<CreateBean> call;

    public interface OnCallBackListener {
        void onSuccess(List<GroupsItem> groups, List<UsersItem> users);
        void failure();
    }
    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    @Override
    public void run() {

        // The language segment is fixed to tw here, unlike the requests that read now_unit_lang.
        String urlPage = "tw" + "/threads/" + "create" + "?token=" + Hawk.get("token");

        call = RRetrofit.create(GetCreateAPI.class).getAndroidInfo(urlPage);
        call.enqueue(new Callback<CreateBean>() {
            @Override
            public void onResponse(Call<CreateBean> call, Response<CreateBean> response) {


                if (response.body() != null && response.isSuccessful()) {

                    List<GroupsItem> groups = response.body().getGroups();
                    List<UsersItem> users = response.body().getUsers();
                    // Either list alone is enough, so onSuccess may receive one of them as null;
                    // if both are null, no callback runs.
                    if ((groups != null || users != null) && onCallBackListener != null)
                        onCallBackListener.onSuccess(groups, users);

                } else {
                    if (onCallBackListener != null) {
                        onCallBackListener.failure();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateBean> call, Throwable t) {
                // There is no isCanceled check here, so a call stopped through cancle still
                // reaches failure.
                if (onCallBackListener != null) {
                    onCallBackListener.failure();
                }
            }
        });

    }

    public void cancle() {
        if (call != null)
            call.cancel();
    }
}
