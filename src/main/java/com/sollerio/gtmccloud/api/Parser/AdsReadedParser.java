/*
 * Reports that a user has read an ad. Constructing the object at once queues an asynchronous
 * request with the user and ad ids. The result later reaches whatever listener is set by then, as
 * one of three status strings, and the response body is never read.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.AdBean;
import com.sollerio.gtmccloud.api.Method.AdsReadedAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsReadedParser {
    private OnCallBackListener  onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener){
        this.onCallBackListener = onCallBackListener;}

    /**
     * The call is queued before the constructor returns, so the listener must be set right after
     * construction; a result that arrives while it is still null is dropped.
     */
    public AdsReadedParser(String user_id,String ads_id) {
        AdsReadedAPI request = RRetrofit.create(AdsReadedAPI.class);
        Call<AdBean> call = request.getAndroidInfo(user_id,ads_id);
        call.enqueue(new Callback<AdBean>() {
            @Override
            public void onResponse(Call<AdBean> call, Response<AdBean> response) {

                // Only the HTTP status chooses between "isSuccess" for a 2xx code and "isError"
                // for any other code, while "disconnect" is sent only from onFailure when the
                // request itself fails.
                if(response.isSuccessful() ){
                    //阅读成功.

                    if(onCallBackListener!=null){
                        onCallBackListener.onApiCallBack("isSuccess");
                    }

                }else{
                    if(onCallBackListener!=null){
                        onCallBackListener.onApiCallBack("isError");
                    }
                }

            }

            @Override
            public void onFailure(Call<AdBean> call, Throwable t) {
                if(onCallBackListener!=null){
                    onCallBackListener.onApiCallBack("disconnect");
                }
            }
        });

    }

    public interface OnCallBackListener {
        /**
         * 这样在实现Callback的时候，就可以直接把你的数据带到实现的方法里面
         *
         * @param status 回调的参数
         */
        void onApiCallBack(String status);
    }
}
