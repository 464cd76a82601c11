package com.gallafen.base.libbase.http.okhttp;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import jd.b0_2;
import jd.w_2;
import jd.y_2;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitCreateHelper {


    private static String TAG = RetrofitCreateHelper.class.getSimpleName();

    /**
     * Both timeouts are in seconds; TIMEOUT_READ feeds two builder calls.
     */
    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_READ = 15;
    private static b0_2 okHttpClient, HttpClient;

    static {
        // Built once in the static initializer and shared by every service from createByJson and
        // createByXML.
        okHttpClient = new b0_2.b_2()
                .a(Interceptor())
                .c(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .h(TIMEOUT_READ, TimeUnit.SECONDS)
                .k(TIMEOUT_READ, TimeUnit.SECONDS)
                .i(true)
                .b();

        // Same setup as okHttpClient plus loggingInterceptor(); only createByHeadersJson uses it.
        HttpClient = new b0_2.b_2()
                .a(Interceptor())
                .a(loggingInterceptor())
                .c(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .h(TIMEOUT_READ, TimeUnit.SECONDS)
                .k(TIMEOUT_READ, TimeUnit.SECONDS)
                .i(true)
                .b();
    }

    private RetrofitCreateHelper() {

    }

    /**
     * The holder class is initialised on the first call, so INSTANCE is created lazily.
     */
    public static RetrofitCreateHelper getInstance() {
        return RetrofitCreateHelperHolder.INSTANCE;
    }

    /**
     * A new Retrofit instance is built on every call; callers should keep the result rather than
     * call this per request.
     */
    public static <T> T createByJson(String baseUrl, Class<T> cls) {
        T t = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
        return t;
    }

    /**
     * Like createByJson, but response bodies are parsed as XML.
     */
    public static <T> T createByXML(String baseUrl, Class<T> cls) {
        T t = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
        return t;
    }

    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // A new map is built for every request; "Connection: close" asks the server not to keep
        // the connection open.
        headers.put("webp", "true");
        headers.put("Connection", "close");
        return headers;
    }

    private static y_2 Interceptor() {
        // Every request through okHttpClient or HttpClient passes here, with the getHeaders()
        // values applied.
        y_2 interceptor = chain -> chain.proceed(chain.request().h()
                .d(w_2.g(getHeaders())).b());
        return interceptor;
    }

    private static HttpLoggingInterceptor loggingInterceptor() {

        // Level.BODY logs headers and full request and response bodies.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().c(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static y_2 HeaderInterceptor() {
        y_2 interceptor = chain -> chain.proceed(chain.request());
        return interceptor;
    }

    // 通过Json
    public static <T> T createByHeadersJson(String baseUrl, Class<T> cls) {
        T t = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
        return t;
    }

    /**
     * No client is set, so Retrofit uses its default client: none of the shared headers,
     * interceptors or timeouts apply.
     */
    public static <T> T createByDown(String baseUrl, Class<T> cls) {
        T t = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
        return t;
    }

    public static class RetrofitCreateHelperHolder {
        private static final RetrofitCreateHelper INSTANCE = new RetrofitCreateHelper();

        private RetrofitCreateHelperHolder() {

        }
    }

}
