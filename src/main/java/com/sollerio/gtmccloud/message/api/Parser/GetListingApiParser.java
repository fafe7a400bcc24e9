/*
 * Fetches a page of threads from a URL the caller supplies in full, and passes the Threads object
 * to RequestCallBack. The stored Call lets cancle abort the request, and a cancelled call ends
 * silently.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;
import android.util.Log;

import com.sollerio.gtmccloud.message.api.Bean.GetListing.ListingBean;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.Threads;
import com.sollerio.gtmccloud.message.api.Method.GetListingAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 獲取議題列表
 */
public class GetListingApiParser implements Runnable{

    private Activity activity;
    String url;
    private RequestCallBack mCallBack;

    public interface RequestCallBack {
        void success(Threads threads);
        void fail();
    }

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    Call<ListingBean> call;

    /**
     * requestCallBack is called with no null check, so it must be non-null.
     */
    public GetListingApiParser(Activity activity, String _url , RequestCallBack requestCallBack) {
        this.activity = activity;
        this.url = _url;
        mCallBack = requestCallBack;
    }

    @Override
    public void run() {
        // The url is used exactly as given; no language prefix or token is added here.
        call = RRetrofit.create(GetListingAPI.class).getAndroidInfo(url);
        call.enqueue(new Callback<ListingBean>() {
            @Override
            public void onResponse(Call<ListingBean> call, Response<ListingBean> response) {
                Log.e("onResponse", "onResponse");
                // This is stricter than isSuccessful alone: a 204 or any other 2xx code besides
                // 200 goes to fail. A 200 with null threads calls neither method.
                if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                    Threads threads = response.body().getThreads();
                    if (threads != null)
                        mCallBack.success(threads);
                } else {
                    mCallBack.fail();
                }
            }

            @Override
            public void onFailure(Call<ListingBean> call, Throwable t) {
                Log.e("onFailure", "onFailure");
                // Cancellation arrives through onFailure, so returning here keeps cancle from
                // reporting fail.
                if (call.isCanceled()) return;
                mCallBack.fail();
            }
        });

    }

    public void cancle() {
        if (call != null)
            call.cancel();
    }

}
