/*
 * Adds a webp header and a Connection: close header to every outgoing request, then passes it on
 * down the chain.
 */
package com.gallafen.base.libbase.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder originalRequestBuilder = originalRequest.newBuilder();
        // addHeader appends rather than replaces, so a request that already carries either header
        // ends up with both values.
        originalRequestBuilder.addHeader("webp", "true");
        originalRequestBuilder.addHeader("Connection", "close");
        return chain.proceed(originalRequestBuilder.build());
    }

}
