/*
 * Checks which handler of BaseSubscriber each kind of outcome reaches, by recording a one-line
 * summary from whichever handler ran.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

import static org.junit.Assert.assertEquals;

/**
 * 请求结果分到 onSuccess / onFailure（HTTP 与网络错误）/ onException
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSubscriberTest {

    private static class Record extends BaseSubscriber<String> {
        String outcome;

        @Override
        protected void onSuccess(String data) {
            outcome = "success " + data;
        }

        @Override
        protected void onFailure(String message, int code) {
            // Calls up to the base handler so its own handling still runs alongside the recording.
            super.onFailure(message, code);
            outcome = "failure " + code + " " + message;
        }

        @Override
        protected void onException(Throwable e) {
            super.onException(e);
            outcome = "exception " + e.getMessage();
        }
    }

    private static String outcomeOf(Observable<String> observable) {
        Record record = new Record();
        // just and error emit on the subscribing thread, so outcome is set before subscribe
        // returns.
        observable.subscribe(record);
        return record.outcome;
    }

    @Test
    public void resultsHttpAndNetworkErrorsAndOtherExceptionsGoToTheirOwnHandler() {
        assertEquals("success ok", outcomeOf(Observable.just("ok")));
        HttpException notFound = new HttpException(Response.<String>error(404,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        // Retrofit's Response.error gives the raw response the message "Response.error()", which
        // reaches onFailure together with the 404.
        assertEquals("failure 404 Response.error()", outcomeOf(Observable.<String>error(notFound)));
        // A refused connection counts as a network error: code -1 and a fixed text instead of the
        // exception's message.
        assertEquals("failure -1 网络异常", outcomeOf(Observable.<String>error(new ConnectException("refused"))));
        // Anything else goes to onException with its own message.
        assertEquals("exception bad json", outcomeOf(Observable.<String>error(new IllegalStateException("bad json"))));
    }
}
