/*
 * Counts upload progress by wrapping another RequestBody. Type and length pass straight through.
 * writeTo sends the inner body's bytes through a counting sink, which calls onLoading after each
 * chunk. The callback runs on whichever thread OkHttp writes the body.
 */
package com.dy.njyp.mvp.http.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports through the callback's onLoading how many of its bytes have
 * been written.
 */
public class FileRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;
    private final RetrofitCallback<T> callback;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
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
        // Read once, before any bytes are written; an unknown length comes through as -1 in every
        // onLoading call.
        final long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // A 10000-byte body written as 8192 then 1808 bytes reports 8192 and then 10000.
                written += byteCount;
                callback.onLoading(total, written);
            }
        });
        requestBody.writeTo(bufferedSink);
        // Pushes the tail still held in the buffer through the counting sink, so the last report
        // reaches the total.
        bufferedSink.flush();
    }
}
