/*
 * Wraps a single value in a one-item Flowable or Observable that then completes. Also supplies a
 * transformer that runs the upstream work on the io scheduler and delivers results on the Android
 * main thread.
 */
package com.gallafen.base.libbase.http.okhttp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T> Flowable<T> createFlowable(T t){
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                // Any exception thrown by these emitter calls is routed to onError. BUFFER holds
                // the item until downstream requests it.
                try{
                    emitter.onNext(t);
                    emitter.onComplete();
                }catch(Exception e){
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static <T> Observable<T> createObservable(T t) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // There is no try/catch here, but Observable.create still delivers exceptions
                // thrown in subscribe to onError.
                emitter.onNext(t);
                emitter.onComplete();
            }
        });
    }


    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream subscribes, and so where a network call
                // runs; observeOn moves only the downstream emissions to the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
