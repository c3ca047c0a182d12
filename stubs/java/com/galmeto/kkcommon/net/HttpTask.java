// Stand-in for the KK live SDK's HTTP request (SDK not available): one GET or file POST to the
// SDK's server, which is the backend stand-in when the system property community.backend is set.
package com.galmeto.kkcommon.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpTask {
    /** 服务器地址：系统属性 community.backend，没设时用 SDK 自己的主机 */
    public static String baseUrl() {
        String value = System.getProperty("community.backend");
        return value == null || value.isEmpty() ? "http://api.kktv1.com:8080" : value;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String path;
    protected final Map<String, Object> params = new LinkedHashMap<String, Object>();
    protected File upload;
    private volatile boolean cancelled;

    protected HttpTask(String path) {
        this.path = path;
    }

    public HttpTask param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** 把这个文件作为请求体 POST 上去 */
    public HttpTask upload(File file) {
        upload = file;
        return this;
    }

    /** 返回码在这些值以外时按失败处理；null 表示都接受 */
    public int[] getAcceptedCodes() {
        return null;
    }

    /** 在主线程上交回服务器的应答 */
    protected abstract void onResult(JSONObject json) throws Exception;

    /** 在后台线程请求，结果回到主线程 */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject json = request();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            return;
                        }
                        try {
                            onResult(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /** 取消后不再交回应答 */
    public void cancel() {
        cancelled = true;
    }

    /** 同步请求；网络错误时 rc 为 -1 */
    public JSONObject request() {
        try {
            StringBuilder url = new StringBuilder(baseUrl()).append(path);
            char sep = '?';
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                url.append(sep).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (upload != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                InputStream in = new FileInputStream(upload);
                copy(in, out);
                in.close();
                out.close();
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, body);
                in.close();
            }
            JSONObject json = new JSONObject(body.size() == 0 ? "{}" : body.toString("UTF-8"));
            if (!json.has("rc")) {
                json.put("rc", conn.getResponseCode() == 200 ? 0 : conn.getResponseCode());
            }
            return json;
        } catch (Exception e) {
            JSONObject json = new JSONObject();
            try {
                json.put("rc", -1);
                json.put("error", String.valueOf(e));
            } catch (Exception ignored) {
            }
            return json;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
