/*
 * Wraps a Retrofit service with three raw-body endpoints and turns each JSON response into a typed
 * callback. Builder assembles the OkHttp client, with host rewriting first, then caller
 * interceptors, then optional body logging, and on top of it the Retrofit instance. Every request
 * goes through execute(): the call runs on the io scheduler, results arrive on the main thread, a
 * present non-200 code becomes onError, and otherwise Gson parses the body into the type found by
 * responseType(). On success the callbacks run onStart, onSuccee, then onCompleted with the raw
 * JSON.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.THttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求门面类（build模式）：返回的json按回调的泛型解析，
 * code 不是 200 时以 message/msg 为信息走 onError，解析不了时信息为 PARSE_ERROR
 */
public class GoHttp {

    /**
     * 成功的code
     */
    private static final int CODE_SUCCESS = 200;

    /**
     * 返回的内容不是约定的json时 onError 收到的信息
     */
    public static final String PARSE_ERROR = "数据解析错误";

    /**
     * Only passed to TBaseSubscriber for each request.
     */
    private final Context mContext;
    private final ApiService mApiService;
    private final Gson mGson = new Gson();

    private GoHttp(Context context, Retrofit retrofit) {
        this.mContext = context;
        // ApiService returns Observable, so the Builder must be given a call adapter factory that
        // produces rx Observables, or calls cannot be made.
        this.mApiService = retrofit.create(ApiService.class);
    }

    /**
     * 请求回调
     */
    public interface ResponseCallBack<T> {

        void onStart();

        /**
         * @param result 返回的json
         */
        void onCompleted(String result);

        void onError(Throwable e);

        void onSuccee(T response) throws JSONException;
    }

    interface ApiService {

        /**
         * ResponseBody needs no converter factory, because Retrofit's built-in converters return
         * it raw.
         */
        @GET
        Observable<ResponseBody> executeGet(@Url String url, @QueryMap Map<String, String> maps);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> executePost(@Url String url, @QueryMap Map<String, String> maps, @FieldMap Map<String, String> fields);

        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> parts, @QueryMap Map<String, String> maps);
    }

    /**
     * GET，path 接在 baseUrl 后
     */
    public <T> void executeGet(String path, Map params, ResponseCallBack<T> callBack) {
        execute(mApiService.executeGet(path, toStringMap(params)), callBack);
    }

    /**
     * GET，url 为完整地址
     */
    public <T> void executeTGet(String url, Map params, ResponseCallBack<T> callBack) {
        // @Url resolves a relative path against baseUrl and keeps an absolute URL as is, so this
        // method and executeGet make the same call.
        execute(mApiService.executeGet(url, toStringMap(params)), callBack);
    }

    /**
     * POST 表单：params 放在地址参数里，fields 放在表单里
     */
    public <T> void executePost(String path, Map params, Map fields, ResponseCallBack<T> callBack) {
        execute(mApiService.executePost(path, toStringMap(params), toStringMap(fields)), callBack);
    }

    /**
     * 上传：parts 为表单名 -> RequestBody，params 放在地址参数里
     */
    public <T> void upload(String path, Map parts, Map params, ResponseCallBack<T> callBack) {
        Map<String, RequestBody> bodies = new HashMap<>();
        if (parts != null) {
            for (Object key : parts.keySet()) {
                // Values must already be RequestBody; any other type throws ClassCastException
                // here, before any request is sent.
                bodies.put(String.valueOf(key), (RequestBody) parts.get(key));
            }
        }
        execute(mApiService.upload(path, bodies, toStringMap(params)), callBack);
    }

    private <T> void execute(Observable<ResponseBody> observable, final ResponseCallBack<T> callBack) {
        // Resolved once per call from the callback's class, before subscribing.
        final Type type = responseType(callBack);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TBaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        String json = null;
                        T bean;
                        try {
                            // string() reads the whole body and closes it, so it is read once, and
                            // the same text feeds the code check, Gson and onCompleted.
                            json = body.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // The check runs only when the key exists: {"code":401,"msg":"x"}
                            // gives onError("x"), a body without code goes straight to Gson, and a
                            // non-numeric code reads as 0 and also fails.
                            if (jsonObject.has("code") && jsonObject.optInt("code") != CODE_SUCCESS) {
                                // Uses message first, then msg, and otherwise an empty string.
                                String message = jsonObject.optString("message", jsonObject.optString("msg"));
                                callBack.onError(new Exception(message));
                                // Unsubscribing after an error stops any further events from this
                                // Observable reaching the callback.
                                unsubscribe();
                                return;
                            }
                            bean = mGson.fromJson(json, type);
                        } catch (Exception e) {
                            Log.e("GoHttp", "解析失败: " + json, e);
                            callBack.onError(new Exception(PARSE_ERROR));
                            unsubscribe();
                            return;
                        }
                        try {
                            // A JSONException from the caller's handler is reported through
                            // onError, and onCompleted is then skipped.
                            callBack.onSuccee(bean);
                        } catch (JSONException e) {
                            callBack.onError(e);
                            unsubscribe();
                            return;
                        }
                        callBack.onCompleted(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and HTTP failures from the Observable arrive here after the
                        // base class's onError.
                        super.onError(e);
                        callBack.onError(e);
                    }
                });
    }

    /**
     * 回调声明的泛型，如 ResponseCallBack<GalleryBean> 得到 GalleryBean（经父类的泛型参数传下来的也能取到）；
     * 取不到时按 Bean 解析
     */
    static Type responseType(Object callBack) {
        Map<TypeVariable<?>, Type> variables = new HashMap<>();
        // Walks from the callback's class up to Object. At each level it checks the directly
        // implemented interfaces first, then records what the superclass's type variables are
        // bound to, for use one level higher. Example: with class A<X> implements
        // ResponseCallBack<X> and class B extends A<List<String>>, a B first maps X to
        // List<String>; the next pass finds ResponseCallBack<X> on A, resolves X through the map
        // and returns List<String>.
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResponseCallBack.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    while (arg instanceof TypeVariable && variables.containsKey(arg)) {
                        arg = variables.get(arg);
                    }
                    // Wildcards, generic arrays and variables that stay unbound, such as a
                    // callback created inside a generic method, are skipped and end in the Bean
                    // fallback.
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                // The superclass's declared variables and the arguments given to them line up by
                // index.
                TypeVariable<?>[] parameters = c.getSuperclass().getTypeParameters();
                Type[] arguments = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                for (int i = 0; i < parameters.length; i++) {
                    variables.put(parameters[i], arguments[i]);
                }
            }
        }
        return Bean.class;
    }

    /**
     * 参数转成字符串，值为 null 的不发送
     */
    private static Map<String, String> toStringMap(Map map) {
        // Always returns a new non-null map with no null values, since Retrofit rejects null maps
        // and null entries; a null key becomes "null", and values are sent as String.valueOf text.
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (value != null) {
                    result.put(String.valueOf(key), String.valueOf(value));
                }
            }
        }
        return result;
    }

    public static class Builder {

        private final Context context;
        /**
         * Timeouts are in seconds and default to 10.
         */
        private int connectTimeout = 10;
        private int readTimeout = 10;
        private int writeTimeout = 10;
        private boolean addLog;
        private String baseUrl;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param timeout 秒
         */
        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder writeTimeout(int timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder addLog(boolean addLog) {
            this.addLog = addLog;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public GoHttp build() {
            // BackendRedirect is added before the caller's interceptors, so they and the logger
            // see the rewritten URL and its X-Original-Host header.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new BackendRedirect())
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
            // The logger is added last, so it prints the request as finally sent, including
            // headers added by earlier interceptors.
            if (addLog) {
                THttpLoggingInterceptor logging = new THttpLoggingInterceptor();
                logging.setLevel(THttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(logging);
            }
            // Retrofit throws if baseUrl was never set or if its path does not end with '/'.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.build());
            for (Converter.Factory factory : converterFactories) {
                retrofitBuilder.addConverterFactory(factory);
            }
            for (CallAdapter.Factory factory : callAdapterFactories) {
                retrofitBuilder.addCallAdapterFactory(factory);
            }
            return new GoHttp(context, retrofitBuilder.build());
        }
    }
}
