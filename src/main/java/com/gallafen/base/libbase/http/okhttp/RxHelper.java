package com.gallafen.base.libbase.http.okhttp;

import io.reactivex.BackpressureStrategy;

import xb.e_2;
import xb.f_2;
import xb.g_2;
import xb.m_2;
import xb.o_2;
import xb.p_2;
import xb.r_2;
import xb.s_2;

import zb.a_2;

public class RxHelper {

    /**
     * Emits t once, then completes. BUFFER holds items for a slow subscriber, and an exception
     * from onNext goes to onError.
     */
    public static <T> e_2<T> createFlowable(T t){
        return e_2.c(new g_2<T>() {
            @Override
            public void subscribe(f_2<T> emitter) {
                try{
                    emitter.onNext(t);
                    emitter.onComplete();
                }catch(Exception e){
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Unlike createFlowable, an exception thrown while emitting is not caught here.
     */
    public static <T> m_2<T> createObservable(T t) {
        return m_2.create(new p_2<T>() {
            @Override
            public void subscribe(o_2<T> emitter) {
                emitter.onNext(t);
                emitter.onComplete();
            }
        });
    }


    /**
     * Apply with compose() so every request shares the same subscribe and observe schedulers.
     */
    public static <T> s_2<T, T> rxSchedulerHelper() {
        return new s_2<T, T>() {
            @Override
            public r_2<T> apply(m_2<T> upstream) {
                return upstream.subscribeOn(rc.a_2.b())
                        .observeOn(a_2.a());
            }
        };
    }

}
