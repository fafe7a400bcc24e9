package com.sollerio.gtmccloud.base.retrofit;

import android.content.Context;

import com.sollerio.gtmccloud.api.Method.ArchiveButtonIDAPI;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.widget.RRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiMethods {

    /**
     * Requests the archive of one home button off the main thread; the observer gets the answer
     * on the main thread.
     */
    public static void getArchiveData(Context context, Observer<ArchiveButtonBean> observer, String url) {
        RRetrofit.create(ArchiveButtonIDAPI.class).getArchiveData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
