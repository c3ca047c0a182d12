/*
 * OkHttp interceptor that writes requests and responses to a Logger, with the detail set by a
 * volatile Level. NONE skips all work. BASIC logs the request line, and the status line with
 * elapsed milliseconds. HEADERS adds both header blocks, and BODY adds bodies whose media type
 * looks like text. The no-argument constructor logs to logcat at debug level under the tag GoHttp.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络日志：按级别打印请求与响应（BODY 级别打印文本内容）
 */
public class THttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        //请求行与响应行
        BASIC,
        //加上头
        HEADERS,
        //加上内容
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile so a setLevel call from another thread takes effect on the next intercept.
     */
    private volatile Level level = Level.NONE;

    public THttpLoggingInterceptor() {
        this(new Logger() {
            @Override
            public void log(String message) {
                Log.d("GoHttp", message);
            }
        });
    }

    public THttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public THttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logger.log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        // The request body is written into its own Buffer and read back as UTF-8; bodies with
        // non-text types are never read.
        if (level == Level.BODY && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, e.g. 45,300,000
        // ns is logged as 45ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logger.log(response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null && isText(responseBody.contentType())) {
            // peekBody 不消耗原响应
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        return type == null || "text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("x-www-form-urlencoded") || type.subtype().contains("xml");
    }
}
