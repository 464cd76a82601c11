/*
 * Singleton client for uploads to the hot base URL with JSON handled by Gson. It wraps every
 * request body so that progress reaches a ProgressRequestListener. The listener is stored in a
 * static field on each getInstance call, and the wrapping interceptor reads that field for each
 * request. Progress therefore goes to the listener passed most recently, not the one present when
 * the client was built.
 */
package com.gallafen.base.libbase.http;

import com.gallafen.base.libbase.constants.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.ObservableTransformer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressWarnings("unused")
public class RetrofitHotUploadClient {
    private static volatile RetrofitHotUploadClient instance = null;
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    /**
     * Shared by every request on this client. It is overwritten by each getInstance call and read
     * when a request is intercepted.
     */
    private static ProgressRequestListener progressListener;

    private RetrofitHotUploadClient(ProgressRequestListener progressListener) {
        // The progress interceptor is added after the loggers, so it runs innermost and the
        // loggers see the original unwrapped body.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new NetInterceptor())
                .dns(new Ipv4Dns())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Requests without a body, such as GETs, pass through unchanged.
                        if (request.body() == null) {
                            return chain.proceed(request);
                        }
                        // Rebuilds the request with the same method, placing a ProgressRequestBody
                        // around the original body and the current static listener.
                        Request newRequest = request.newBuilder()
                                .method(request.method(), new ProgressRequestBody(request.body(), RetrofitHotUploadClient.progressListener))
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .retryOnConnectionFailure(true)
                // no idle connection is kept: one whose upload failed before it was answered would
                // still hold that request's head and send it ahead of the next one
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getHotUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static RetrofitHotUploadClient getInstance(ProgressRequestListener progressListener) {
        // Assigned before the null check so that a later caller's listener replaces the earlier
        // one even though the client already exists.
        RetrofitHotUploadClient.progressListener = progressListener;
        if (instance == null) {
            synchronized (RetrofitUploadClient.class) {
                if (instance == null) {
                    instance = new RetrofitHotUploadClient(progressListener);
                }
            }
        }
        return instance;
    }


    private static HttpLoggingInterceptor loggingInterceptor() {
        // NONE makes this HttpLoggingInterceptor print nothing. LogInterceptor still logs each
        // request and the full response body.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * Apply with compose() so the upload runs on the IO scheduler and results arrive on the main
     * thread.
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
