/*
 * Singleton client for uploads to the device base URL. XML is handled by Simple XML, and every
 * request body is wrapped so that progress reaches a ProgressRequestListener. TLS uses the
 * TrustManager socket factory together with the default HttpsURLConnection hostname verifier. The
 * listener sits in a static field that each getInstance call overwrites and the interceptor reads
 * per request, so the most recent listener receives progress.
 */
package com.gallafen.base.libbase.http;

import com.gallafen.base.libbase.constants.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import io.reactivex.ObservableTransformer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressWarnings("unused")
public class RetrofitUploadClient {
    private static volatile RetrofitUploadClient instance = null;
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    private static ProgressRequestListener progressListener;

    private RetrofitUploadClient(ProgressRequestListener progressListener) {
        // A 5-second connect timeout and 10-second read and write timeouts. The progress
        // interceptor is added last, so it wraps the body after both loggers have seen it.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(TrustManager.getUnsafeOkHttpClient())
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .addInterceptor(loggingInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new NetInterceptor())
                .dns(new Ipv4Dns())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Requests without a body are forwarded as they are, with nothing to
                        // report.
                        if (request.body() == null) {
                            return chain.proceed(request);
                        }
                        // Keeps the original method and wraps the body with the listener stored at
                        // the time of this request.
                        Request newRequest = request.newBuilder()
                                .method(request.method(), new ProgressRequestBody(request.body(), RetrofitUploadClient.progressListener))
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getDeviceUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static RetrofitUploadClient getInstance(ProgressRequestListener progressListener) {
        // Set on every call, before the instance check, so the newest listener replaces the old
        // one on the existing client.
        RetrofitUploadClient.progressListener = progressListener;
        if (instance == null) {
            synchronized (RetrofitUploadClient.class) {
                if (instance == null) {
                    instance = new RetrofitUploadClient(progressListener);
                }
            }
        }
        return instance;
    }


    /**
     * BODY level logs the headers and bodies of requests and responses.
     */
    private static HttpLoggingInterceptor loggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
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
