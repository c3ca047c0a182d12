/*
 * Decorates a RequestBody so that writing it reports cumulative bytes to a listener: writeTo wraps
 * the real sink in a counting ForwardingSink and lets the wrapped body write through a buffer on
 * top of it.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度的请求体
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressRequestListener {
        void onRequestProgress(long bytesWritten, long contentLength, boolean done);
    }

    private final RequestBody mRequestBody;
    private final ProgressRequestListener mListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.mRequestBody = requestBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; a body that reports -1 for an unknown length never reports
        // done.
        final long contentLength = contentLength();
        Sink progressSink = new ForwardingSink(sink) {
            // The count lives in each writeTo call, so a repeated write, such as a retry, counts
            // from zero again.
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (mListener != null) {
                    // Runs on the thread writing the body; a 20000-byte body written as 8192, 8192
                    // and 3616 bytes reports 8192, 16384, then 20000 with done set to true.
                    mListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(progressSink);
        mRequestBody.writeTo(bufferedSink);
        // Without this flush the last buffered bytes never reach the real sink, and the final
        // progress call is never made.
        bufferedSink.flush();
    }
}
