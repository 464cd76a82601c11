/*
 * Builds Retrofit service proxies that use RxJava 2 call adapters, pairing a Gson or Simple XML
 * converter with one of two shared OkHttpClients created once in the static initializer. Both
 * clients replace every outgoing request's headers with a fixed set and use 15-second connect,
 * read and write timeouts; the second also logs full request and response bodies. The factory
 * methods are static and independent of one another, so callers never need getInstance to use
 * them.
 */
package com.gallafen.base.libbase.http.okhttp;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitCreateHelper {


    private static String TAG = RetrofitCreateHelper.class.getSimpleName();

    /**
     * Values are in seconds; the read value is also used as the write timeout.
     */
    private static final int TIMEOUT_CONNECTION = 15;
    private static final int TIMEOUT_READ = 15;
    /**
     * okHttpClient backs createByJson and createByXML; HttpClient, which adds body logging, backs
     * createByHeadersJson.
     */
    private static OkHttpClient okHttpClient, HttpClient;

    static {
        // retryOnConnectionFailure lets OkHttp retry a request on its own after certain connection
        // failures.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(Interceptor())
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // Interceptors run in the order added, so the header interceptor runs first and the logger
        // sees the replaced headers.
        HttpClient = new OkHttpClient.Builder()
                .addInterceptor(Interceptor())
                .addInterceptor(loggingInterceptor())
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    private RetrofitCreateHelper() {

    }

    /**
     * The holder idiom defers creating the instance until the nested class is first loaded, and
     * the JVM's class initialization makes that thread-safe.
     */
    public static RetrofitCreateHelper getInstance() {
        return RetrofitCreateHelperHolder.INSTANCE;
    }

    /**
     * Each call builds a new Retrofit and proxy, so callers should keep the returned service.
     * Retrofit rejects a baseUrl with path segments that does not end in a slash.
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
     * Same as createByJson, except response and request bodies are converted with Simple XML.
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

    /**
     * A fresh map is built for every request. "Connection: close" asks the server to drop the
     * connection after each response instead of keeping it alive.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("webp", "true");
        headers.put("Connection", "close");
        return headers;
    }

    /**
     * Headers.of replaces the request's whole header set, so headers added earlier, for example by
     * Retrofit annotations, are not kept.
     */
    private static Interceptor Interceptor() {
        Interceptor interceptor = chain -> chain.proceed(chain.request().newBuilder()
                .headers(Headers.of(getHeaders())).build());
        return interceptor;
    }

    private static HttpLoggingInterceptor loggingInterceptor() {

        // Level BODY logs headers and complete bodies, which buffers each body in memory.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static Interceptor HeaderInterceptor() {
        Interceptor interceptor = chain -> chain.proceed(chain.request());
        return interceptor;
    }

    // 通过Json
    public static <T> T createByHeadersJson(String baseUrl, Class<T> cls) {
        // Goes through the logging client, so all traffic from these services is written to the
        // log.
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
     * No client is set, so Retrofit falls back to a default OkHttpClient without the fixed
     * headers, the logging or the timeouts above.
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
