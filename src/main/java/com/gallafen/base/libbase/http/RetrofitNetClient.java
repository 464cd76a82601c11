/*
 * Lazily builds one shared OkHttp client and Retrofit instance for the base URL from
 * Constants.getUrl. Responses are parsed by Gson and calls come back as RxJava 2 types. Timeouts
 * are short, and all the usual interceptors plus the IPv4-first DNS are installed. IOMain runs the
 * upstream on the IO scheduler and delivers on the Android main thread.
 */
package com.gallafen.base.libbase.http;

import com.gallafen.base.libbase.constants.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.ObservableTransformer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RetrofitNetClient {
    private static volatile RetrofitNetClient instance = null;
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;

    private RetrofitNetClient() {
        // A 3-second connect timeout and 10-second read and write timeouts. Both loggers run
        // before NetInterceptor adds its headers.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new NetInterceptor())
                .retryOnConnectionFailure(true)
                .dns(new Ipv4Dns())
                .build();
        // The base URL is read only once, so later changes to it do not affect this singleton.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static RetrofitNetClient getInstance() {
        // Double-checked locking on the volatile field builds the client once, even when first
        // calls come from several threads.
        if (instance == null) {
            synchronized (RetrofitNetClient.class) {
                if (instance == null) {
                    instance = new RetrofitNetClient();
                }
            }
        }
        return instance;
    }


    private static HttpLoggingInterceptor loggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Use with compose() on an RxJava 2 observable returned by this client's services.
     */
    public static <T> ObservableTransformer<T, T> IOMain() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
