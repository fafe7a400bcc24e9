/*
 * Fetches one news item by id and sends the result to one of three listener methods: content, no
 * data, or disconnect.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;
import com.sollerio.gtmccloud.api.Method.NewsContentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsContentParser {

    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onSuccess(NewsContentBean data);
        void onEmptyData();
        void onDisconnect();
    }
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public NewsContentParser(String id) {
        NewsContentAPI newsContentAPI = RRetrofit.create(NewsContentAPI.class);
        // The path is built from the id, so id "42" requests news/items/42.
        Call<NewsContentBean> call = newsContentAPI.getAndroidInfo("news/items/"+id);
        call.enqueue(new Callback<NewsContentBean>() {
            @Override
            public void onResponse(Call<NewsContentBean> call, Response<NewsContentBean> response) {
                // Without a listener the response is dropped; the listener has to be set after
                // construction, before the asynchronous reply arrives.
                if (onCallBackListener == null)
                    return;

                if (response.isSuccessful()) {
                    // The "No data" check sits in a try, so a missing body or message does not
                    // throw; in that case execution falls through and the body, possibly null,
                    // goes to onSuccess.
                    try {
                        if (response.body().getMessage().equals("No data")) {
                            onCallBackListener.onEmptyData();
                            return;
                        }
                    } catch (Exception ex) {
                        // Do nothing
                    }

                    onCallBackListener.onSuccess(response.body());
                } else {
                    // A non-2xx status and a transport failure both end in onDisconnect.
                    onCallBackListener.onDisconnect();
                }
            }

            @Override
            public void onFailure(Call<NewsContentBean> call, Throwable t) {
                if (onCallBackListener != null) onCallBackListener.onDisconnect();
            }
        });
    }
}
