/*
 * Sends a record command to the device over an XML-decoding Retrofit service. Each subscription is
 * registered with an RxManager, so unSubscribe clears every pending request at once.
 */
package com.gallafen.base.libbase.http.okhttp;

import io.reactivex.disposables.Disposable;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.http.ApiService;

public class RecordHttpUtils {


    private RxManager mRxManager = new RxManager();
    private void addDisposable(Disposable d) {
        mRxManager.register(d);
    }

    public void unSubscribe() {
        mRxManager.unSubscribe();
    }

    public void movieRecord(int file_id, int cmd, int customId, BaseCallBack<Function> object) {
        final RecordHttpUtils it = this;
        // A new service is built on every call, against whatever URL Constants.getDeviceUrl
        // returns at that moment.
        ApiService mApiService = RetrofitCreateHelper.createByXML(Constants.getDeviceUrl(), ApiService.class);
        // The Disposable is captured upstream of compose so unSubscribe can cancel the request;
        // the callback receives results on the Android main thread.
        mApiService.movieRecord(file_id, cmd, customId)
                .doOnSubscribe(disposable -> { it.addDisposable(disposable); })
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(object);
    }
}
