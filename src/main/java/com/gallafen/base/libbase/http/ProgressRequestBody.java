/*
 * Wraps an OkHttp request body to report upload progress. writeTo sends the wrapped body's bytes
 * through a counting sink, which passes each chunk to the real sink and then gives the listener
 * the running total. Content type and length come straight from the wrapped body.
 */
package com.gallafen.base.libbase.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the listener how much of it was written.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing. If the wrapped body reports -1 for an unknown length, written
        // never equals total, so the finished flag stays false.
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counts only after the chunk has been passed on, so a write that throws is never
                // reported as progress.
                written += byteCount;
                if (listener != null) {
                    listener.onRequestProgress(written, total, written == total);
                }
            }
        });
        requestBody.writeTo(counting);
        // Pushes the bytes still held in the counting buffer through to the sink. Without this,
        // the last chunks and their progress calls, including the one where written equals total,
        // could be missed.
        counting.flush();
    }
}
