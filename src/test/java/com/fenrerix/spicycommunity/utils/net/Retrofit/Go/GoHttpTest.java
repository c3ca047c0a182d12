/*
 * Builds GoHttp the way the application does and points BackendRedirect, through a system
 * property, at a local HttpServer. The handler answers by path and token: /bad gets non-JSON, a
 * token of "wrong" gets code 500 with a message, and anything else gets code 200 with the
 * original-host header echoed as name. Result records the callbacks, and its await drains the main
 * looper until onCompleted or onError marks it done.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * GoHttp 按 MyApplication 的方式建立，请求经服务器地址设置发到本机的服务
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoHttpTest {

    public static class UserName extends Bean {
        String name;
    }

    private HttpServer server;
    private GoHttp goHttp;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is then written into the redirect
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String body;
            // The path is checked first, so a /bad request without a query string never reaches
            // query.contains.
            if (exchange.getRequestURI().getPath().equals("/bad")) {
                body = "<html>502</html>";
            } else if (query.contains("oauth_token=wrong")) {
                body = "{\"code\":500,\"message\":\"登录已失效\"}";
            } else {
                // Echoing the original-host header lets a test see which host the request was
                // addressed to before it was sent here.
                body = "{\"code\":200,\"name\":\"" + exchange.getRequestHeaders().getFirst(BackendRedirect.ORIGINAL_HOST) + "\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(BackendRedirect.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        goHttp = new GoHttp.Builder(RuntimeEnvironment.getApplication())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://wap1.community.example")
                .build();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the redirect from reaching other tests in the same JVM.
        System.clearProperty(BackendRedirect.PROPERTY);
        server.stop(0);
    }

    private static class Result<T> implements GoHttp.ResponseCallBack<T> {
        T bean;
        String error;
        String completed;
        /**
         * Only onCompleted and onError set done, so on the success path await depends on
         * onCompleted following onSuccee.
         */
        boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted(String result) {
            completed = result;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e.getMessage();
            done = true;
        }

        @Override
        public void onSuccee(T response) {
            bean = response;
        }

        Result<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            // await gives up after five seconds even if no callback ran, and the assertions then
            // fail on the null fields.
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void answerIsParsedAsTheCallbacksTypeFromEitherHost() throws Exception {
        Map<String, String> params = JsonParse.getTokenCommonMap("app", "t1", "s1");
        // The empty anonymous subclass keeps UserName in the class's generic superclass, where it
        // can be read at run time; a plain new Result<UserName>() would leave only the erased
        // type.
        Result<UserName> byPath = new Result<UserName>() {
        };
        goHttp.executeGet("/api.php", params, byPath);
        // A relative path goes to the builder's base URL, while executeTGet takes a full URL; each
        // request arrives with its own host in the header.
        assertEquals("wap1.community.example", byPath.await().bean.name);
        assertEquals(200, byPath.bean.getCode());

        Result<UserName> byUrl = new Result<UserName>() {
        };
        goHttp.executeTGet("https://news-host.example/api.php", params, byUrl);
        assertEquals("news-host.example", byUrl.await().bean.name);
    }

    @Test
    public void codeOtherThan200IsAnErrorWithTheServersMessage() throws Exception {
        Result<Bean> result = new Result<Bean>() {
        };
        goHttp.executeGet("/api.php", JsonParse.getTokenCommonMap("app", "wrong", "s1"), result);
        // A JSON answer with a code other than 200 is reported through onError with the server's
        // message, and neither onSuccee nor onCompleted runs.
        assertEquals("登录已失效", result.await().error);
        assertNull(result.bean);
        assertNull(result.completed);
    }

    @Test
    public void malformedAnswerIsAParseError() throws Exception {
        Result<Bean> result = new Result<Bean>() {
        };
        goHttp.executeGet("/bad", null, result);
        // The /bad handler still answers HTTP 200, so this error comes from parsing the body, not
        // from the status.
        assertEquals(GoHttp.PARSE_ERROR, result.await().error);
    }
}
