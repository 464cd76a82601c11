/*
 * Logs each request, the time until its response arrived along with the response headers, and the
 * full response body as text. It then returns the response with a new body built from the bytes it
 * read.
 */
package com.gallafen.base.libbase.http;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    private String tag = "ChatLinkerLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(tag, "request:" + request.toString());
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        // Elapsed nanoseconds divided by 1e6 gives milliseconds: a gap of 12,345,678 ns is logged
        // as 12.3ms.
        Log.v(tag, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        // The content type is captured before the body is consumed so that the replacement body
        // keeps the same media type.
        MediaType contentType = response.body().contentType();
        ResponseBody responseBody = response.body();
        // one body per call: calls run at once on several threads
        String content = null;
        byte[] bytes = null;
        if (responseBody != null) {
            // bytes() loads the whole body into memory and closes the original stream. The text
            // decode uses the platform default charset.
            bytes = responseBody.bytes();
            content = new String(bytes);
        }
        Log.e(tag, "responseBody:" + content);

        // the body was consumed above, so hand on a fresh copy of it
        return response.newBuilder()
                .body(ResponseBody.create(contentType, bytes))
                .build();

    }
}
