/*
 * Feeds hand-made Retrofit responses straight into the app's callback classes and records, in
 * order, whether each reached success, error or failure and with what text. Calls are made with a
 * null Call, and each assert pairs with one recorded call by position.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.app.Application;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import okhttp3.Protocol;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 接口回调怎样把服务器的回答分成成功、业务错误和请求失败
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallBackRulesTest {

    /** 记下每次回调：success/error/failure 加上内容 */
    static class Recorder implements DealwithCallBack<Object> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void dealSuccess(Call<Object> call, Object messResult) {
            // A Bean is summarised by its code, anything else by its value.
            calls.add("success:" + (messResult instanceof Bean ? ((Bean) messResult).getCode() : messResult));
        }

        @Override
        public void dealError(Call<Object> call, String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void dealFailure(Call<Object> call, String msg) {
            calls.add("failure:" + msg);
        }
    }

    private static <T> Response<T> answer(T body) {
        // Response.success needs a raw OkHttp response, whose builder requires a request,
        // protocol, code and message; the URL is never contacted.
        return Response.success(body, new okhttp3.Response.Builder()
                .request(new Request.Builder().url("https://api.community.example/api.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stringCallBackSortsBusinessErrorsMalformedAndEmptyAnswers() {
        Recorder recorder = new Recorder();
        StringCallBack callBack = new StringCallBack(recorder, false, null);
        // Code 200 counts as success and the raw JSON text is passed on whole.
        callBack.onResponse(null, answer("{\"code\":200,\"datas\":[]}"));
        // Other codes, here 100 and 999, are business errors carrying the whole JSON, not just its
        // message.
        callBack.onResponse(null, answer("{\"code\":100,\"message\":\"密码错误\"}"));
        callBack.onResponse(null, answer("{\"code\":999,\"message\":\"token失效\"}"));
        // A body that is not JSON is an error with a fixed text.
        callBack.onResponse(null, answer("<html>502</html>"));
        // An empty body counts as a failure, like a network problem.
        callBack.onResponse(null, answer(""));
        // A timeout failure has its own text.
        callBack.onFailure(null, new TimeoutException());
        assertEquals("success:{\"code\":200,\"datas\":[]}", recorder.calls.get(0));
        assertEquals("error:{\"code\":100,\"message\":\"密码错误\"}", recorder.calls.get(1));
        assertEquals("error:{\"code\":999,\"message\":\"token失效\"}", recorder.calls.get(2));
        assertEquals("error:数据异常", recorder.calls.get(3));
        assertEquals("failure:网络异常", recorder.calls.get(4));
        assertEquals("failure:请求超时", recorder.calls.get(5));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void callBackWithCodeSucceedsOnlyOnItsSuccessCode() {
        Recorder recorder = new Recorder();
        CallBackWithCode callBack = new CallBackWithCode(recorder, false, null, 1, 0);
        // Here a body with code 1 succeeds and one with code 0 is reported as an error.
        callBack.onResponse(null, answer("{\"code\":1,\"data\":{}}"));
        callBack.onResponse(null, answer("{\"code\":0,\"msg\":\"轮播广告已关闭\"}"));
        // Unparseable text reaches no handler at all, which the size check of 2 proves.
        callBack.onResponse(null, answer("not json"));
        assertEquals(2, recorder.calls.size());
        assertEquals("success:{\"code\":1,\"data\":{}}", recorder.calls.get(0));
        assertEquals("error:{\"code\":0,\"msg\":\"轮播广告已关闭\"}", recorder.calls.get(1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void baseCallBackPassesTheMessageOfABusinessError() {
        Recorder recorder = new Recorder();
        BaseCallBack<Bean> callBack = new BaseCallBack<>(recorder, false, null);
        Gson gson = new Gson();
        // BaseCallBack takes parsed beans, so the JSON is turned into a Bean with Gson first; on a
        // business error it passes only the message field.
        callBack.onResponse(null, answer(gson.fromJson("{\"code\":100,\"message\":\"用户不存在\"}", Bean.class)));
        callBack.onResponse(null, answer(gson.fromJson("{\"code\":200,\"msg\":\"ok\"}", Bean.class)));
        // A non-2xx HTTP response is a failure with an empty message.
        callBack.onResponse(null, Response.<Bean>error(500, okhttp3.ResponseBody.create(null, "")));
        assertEquals("error:用户不存在", recorder.calls.get(0));
        assertEquals("success:200", recorder.calls.get(1));
        assertEquals("failure:", recorder.calls.get(2));
    }

    @Test
    public void myCallBackToastsTheServersMessage() {
        MyCallBack<String> callBack = new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String messResult) {
            }
        };
        // The toast shows the JSON's message field, the text itself when it is not JSON, and a
        // fixed text when the JSON has no message.
        callBack.dealError(null, "{\"code\":100,\"message\":\"帖子已删除\"}");
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());
        callBack.dealError(null, "数据异常");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        callBack.dealError(null, "{\"code\":100}");
        assertEquals("接口请求失败", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the null below can only mean the code 0 error showed none.
        ShadowToast.reset();
        callBack.dealError(null, "{\"code\":0,\"message\":\"轮播广告已关闭\"}");
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
