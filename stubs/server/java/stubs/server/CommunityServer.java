/*
 * 社区后端替身（stand-in for the community backend the app talks to; not the real server）。
 * 只听 127.0.0.1，数据放在内存里，启动时从 seed.json 读入版块、用户、帖子、圈子、直播间和 app 配置。
 * 代码里写的所有主机都由它来答：按路径和参数分派（/plugin.php 的 id、controller/module、action），
 * 回答的格式照 app 的解析：新接口 {errCode, errMessage, data}，老接口 {code, message, msg, datas}，
 * 直播 SDK 的 /kkopen/* 是 {rc, ...}（rc 0 成功）。
 * 短信和图片验证码不发出去：测试用 smsCode / captchaCode 读它发的码。
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class CommunityServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Object lock = new Object();

    private JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> forums = new LinkedHashMap<>();
    private final Map<String, Topic> threads = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, String> reports = new LinkedHashMap<>();
    private final Map<String, byte[]> attachments = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonArray> liveHistory = new HashMap<>();
    private final Map<Long, KkUser> kkUsers = new LinkedHashMap<>();
    private final Set<Long> kkGuests = new LinkedHashSet<>();
    private final Map<Long, String> kkClients = new HashMap<>();
    private final Map<String, String> kkOrders = new LinkedHashMap<>();
    private final Map<String, String> kkCodeTypes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextId = 1000;
    private long nextKkId = 100000;

    // ---------------------------------------------------------------- start

    /**
     * 在 127.0.0.1 的 port 端口启动（0 取空闲端口），种子数据读 community.seed 属性指的文件，默认 stubs/server/seed.json
     */
    public static CommunityServer start(int port) throws IOException {
        String seedPath = System.getProperty("community.seed", "stubs/server/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        CommunityServer server = new CommunityServer(port);
        // 种子里的 {base} 是本服务的地址：图片、帖子页都从这里取
        server.seed = JsonParser.parseString(text.replace("{base}", server.baseUrl())).getAsJsonObject();
        server.load();
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            System.setProperty("community.seed", args[1]);
        }
        CommunityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private CommunityServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * 发给这个手机号的最近一条短信验证码（替身不发短信）
     */
    public String smsCode(String phone) {
        synchronized (lock) {
            return smsCodes.get(phone);
        }
    }

    /**
     * imgCode 这张图片验证码上画的字
     */
    public String captchaCode(String imgCode) {
        synchronized (lock) {
            return captcha(imgCode);
        }
    }

    // ---------------------------------------------------------------- data

    static class User {
        String uid, username, password, phone, email = "", avatar = "", honor = "", gender = "0", birthday = "";
        String resideprovince = "", residecity = "", residedist = "";
        String token, secret, regdate, openid, unionid, weibotype;
        int credit, money, adminid;
        Set<String> follows = new LinkedHashSet<>();
        Map<String, String> favForums = new LinkedHashMap<>();
    }

    static class Topic {
        String tid, fid, authorid, subject, message, video = "", cover = "", address = "", lat = "", lng = "";
        /** 帖子所在的圈子（tagid） */
        List<String> tagids = new ArrayList<>();
        long dateline, lastpost;
        int views, topped, digest;
        boolean down, recommended;
        List<String> images = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        Set<String> collects = new LinkedHashSet<>();
    }

    static class Post {
        /** reppid：回复的楼层，直接回复帖子时为空 */
        String pid, tid, authorid, message, reppid = "";
        /** 回复楼层时引用的那一楼（发回复时 [quote]…[/quote] 里的字） */
        String quote = "";
        long dateline;
        List<String> images = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Tag {
        String tagid, tagname, desc = "", pic = "", authorid;
        Set<String> members = new LinkedHashSet<>();
    }

    /** 直播 SDK 的账号：uid 是 app 的用户 uid，platform 是开放平台号 */
    static class KkUser {
        long userId;
        String platform, uid, token, nickName, avatarUrl = "", posterUrl = "", familyName = "", checkReason = "";
        String realName, identityNumber, cardUrl, frontPhotoUrl, backPhotoUrl, operatorId = "";
        int gender, richLevel, familyId, applyState = -100;
        long money;
        boolean actor;
    }

    static class Msg {
        String msgid, uid, type, fromUid, tid, pid, message;
        long dateline;
        boolean read;
    }

    private void load() {
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = str(o, "uid");
            u.username = str(o, "username");
            u.password = str(o, "password");
            u.phone = str(o, "phone");
            u.email = str(o, "email");
            u.avatar = str(o, "avatar");
            u.honor = str(o, "honor");
            u.gender = str(o, "gender");
            u.regdate = str(o, "regdate");
            u.credit = num(o, "credit");
            u.money = num(o, "money");
            u.adminid = num(o, "adminid");
            for (JsonElement f : arr(o, "follows")) {
                u.follows.add(f.getAsString());
            }
            users.put(u.uid, u);
        }
        indexForums(arr(seed, "forums"), null);
        for (JsonElement e : arr(seed, "threads")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.tid = str(o, "tid");
            t.fid = str(o, "fid");
            t.authorid = str(o, "authorid");
            t.subject = str(o, "subject");
            t.message = str(o, "message");
            if (!str(o, "tagid").isEmpty()) {
                t.tagids.add(str(o, "tagid"));
            }
            t.video = str(o, "video");
            t.cover = str(o, "cover");
            t.dateline = o.get("dateline").getAsLong();
            t.lastpost = t.dateline;
            t.views = num(o, "views");
            t.topped = num(o, "topped");
            t.digest = num(o, "digest");
            for (JsonElement i : arr(o, "images")) {
                t.images.add(i.getAsString());
            }
            threads.put(t.tid, t);
        }
        for (JsonElement e : arr(seed, "posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.pid = str(o, "pid");
            p.tid = str(o, "tid");
            p.authorid = str(o, "authorid");
            p.message = str(o, "message");
            p.dateline = o.get("dateline").getAsLong();
            posts.put(p.pid, p);
            Topic t = threads.get(p.tid);
            t.lastpost = Math.max(t.lastpost, p.dateline);
        }
        for (JsonElement e : arr(seed, "tags")) {
            JsonObject o = e.getAsJsonObject();
            Tag g = new Tag();
            g.tagid = str(o, "tagid");
            g.tagname = str(o, "tagname");
            g.desc = str(o, "desc");
            g.pic = str(o, "pic");
            g.authorid = str(o, "authorid");
            for (JsonElement m : arr(o, "members")) {
                g.members.add(m.getAsString());
            }
            tags.put(g.tagid, g);
        }
        for (JsonElement e : arr(seed, "messages")) {
            JsonObject o = e.getAsJsonObject();
            addMsg(str(o, "uid"), str(o, "type"), str(o, "from"), str(o, "tid"), null, str(o, "message"));
        }
    }

    private void indexForums(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject f = e.getAsJsonObject();
            if (parent != null) {
                f.addProperty("fup", parent);
            }
            forums.put(str(f, "fid"), f);
            indexForums(arr(f, "child"), str(f, "fid"));
        }
    }

    // ---------------------------------------------------------------- http

    /** 一次请求：路径、合并后的参数（query + 表单 + multipart 文字段）、上传的文件、Host */
    static class Req {
        String path, host;
        Map<String, String> p = new LinkedHashMap<>();
        List<byte[]> files = new ArrayList<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** 第一个非空的参数 */
        String any(String... keys) {
            for (String k : keys) {
                if (!get(k).isEmpty()) {
                    return get(k);
                }
            }
            return "";
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** 一次回答 */
    static class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;

        static Res json(JsonElement e) {
            Res r = new Res();
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res html(String s) {
            Res r = new Res();
            r.type = "text/html; charset=utf-8";
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = parse(ex);
            synchronized (lock) {
                res = route(req);
            }
            if (res == null) {
                res = Res.html("<html><body>404 " + esc(req.path) + "</body></html>");
                res.status = 404;
            }
        } catch (RuntimeException e) {
            res = Res.html("<html><body>500 " + esc(String.valueOf(e)) + "</body></html>");
            res.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.host = ex.getRequestHeaders().getFirst("Host");
        decodeForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && (type.startsWith("application/octet-stream") || type.startsWith("image/"))) {
            r.files.add(body);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** multipart：带 filename 的段是文件，其余是文字参数 */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=")) {
                r.files.add(content);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) {
            return null;
        }
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routing

    private Res route(Req r) {
        String path = r.path;
        if (path.startsWith("/data/attachment/")) {
            byte[] data = attachments.get(path.substring(path.lastIndexOf('/') + 1));
            if (data == null) {
                return null;
            }
            Res res = new Res();
            res.type = "image/jpeg";
            res.body = data;
            return res;
        }
        if (path.startsWith("/static/")) {
            return placeholder(path);
        }
        if (path.equals("/o/") || path.equals("/o")) {
            return Res.html(threadShell());
        }
        if (path.equals("/o/thread")) {
            return threadPage(r.get("tid"));
        }
        if (path.equals("/plugin.php")) {
            String id = r.get("id");
            switch (id) {
                case "qianfan:captcha":
                    return captchaImage(r.get("imgCode"));
                case "hocks:search_app":
                    return searchPage(r.get("keyword"));
                case "qianfan:findpwd":
                    return Res.html(page("找回密码", "<p>请在 app 里用手机验证码重设密码。</p>"));
                case "webview:qianbao":
                    return walletPage(r);
                case "qianfan:bindmobile":
                    return bindMobile(r);
                case "qianfan:index":
                    return v2(r);
                case "hocks:mobile_index":
                    return hotChannel(r);
                default:
                    break;
            }
        }
        Res notice = messageCenter(r);
        if (notice != null) {
            return notice;
        }
        if (path.equals("/plugin.php") || path.equals("/api.php") || path.equals("/api/mobile/index.php")
                || path.endsWith("/home.php") || path.equals("/search.php")) {
            return v1(r);
        }
        if (path.equals("/api")) {
            return adverts(r);
        }
        if (path.equals("/api/app/productlist.php")) {
            return Res.json(seed.get("products"));
        }
        if (path.contains("/meShow/external/")) {
            return liveExternal(r);
        }
        if (path.startsWith("/kkopen/")) {
            return kkopen(r);
        }
        return null;
    }

    // ---------------------------------------------------------------- envelopes

    /** 新接口的回答：errCode 0 为成功 */
    private static Res ok(JsonElement data) {
        return ok(data, "");
    }

    private static Res ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", 0);
        o.addProperty("errMessage", message);
        o.add("data", data);
        return Res.json(o);
    }

    private static Res fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMessage", message);
        return Res.json(o);
    }

    /** 老接口的回答：code 200 成功，code 100 业务错误（StringCallBack 走 dealError） */
    private static Res v1ok(JsonElement datas, String message) {
        return Res.json(v1body(datas, message));
    }

    private static JsonObject v1body(JsonElement datas, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        if (datas != null) {
            o.add("datas", datas);
        }
        return o;
    }

    /** 要登录的老接口：带了 token 却认不出是 999（BasePresenter.isTokenInvalid），没带是 100 */
    private static Res v1login(Req r) {
        if (r.any("token", "oauth_token").isEmpty()) {
            return v1fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 999);
        o.addProperty("message", "登录已失效，请重新登录");
        o.addProperty("msg", "登录已失效，请重新登录");
        return Res.json(o);
    }

    private static Res v1fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 100);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return Res.json(o);
    }

    // ---------------------------------------------------------------- users

    private User byToken(Req r) {
        String token = r.any("token", "oauth_token");
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    private User byName(String name) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(name) || (!name.isEmpty() && name.equals(u.phone))) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** 发短信验证码：不真发，记下来并打印 */
    private void sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("sms " + phone + " " + code);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 显示用的时间，同 app 显示帖子列表时间的样子：刚刚、N分钟前、N小时前，再早是 MM-dd（往年 yyyy-MM-dd） */
    private static String shownDate(long seconds) {
        long diff = now() - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTimeInMillis(seconds * 1000);
        boolean thisYear = date.get(java.util.Calendar.YEAR) == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        return new java.text.SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", java.util.Locale.CHINA).format(date.getTime());
    }

    private User newUser(String username, String password, String phone) {
        User u = new User();
        u.uid = newId();
        u.username = username;
        u.password = password;
        u.phone = phone;
        u.regdate = String.valueOf(now());
        users.put(u.uid, u);
        return u;
    }

    /** 登录：发新的 token，先前发的仍然有效 */
    private JsonObject signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.secret = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.uid);
        return userJson(u, u);
    }

    private int fans(User u) {
        int n = 0;
        for (User o : users.values()) {
            if (o.follows.contains(u.uid)) {
                n++;
            }
        }
        return n;
    }

    private int threadCount(User u) {
        int n = 0;
        for (Topic t : threads.values()) {
            if (t.authorid.equals(u.uid)) {
                n++;
            }
        }
        return n;
    }

    private int favCount(User u) {
        int n = 0;
        for (Topic t : threads.values()) {
            if (t.collects.contains(u.uid)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.username);
        o.addProperty("avatar", avatar(u));
        o.addProperty("head", avatar(u));
        o.addProperty("honor", u.honor);
        o.addProperty("gender", u.gender);
        o.addProperty("resideprovince", u.resideprovince);
        o.addProperty("residecity", u.residecity);
        o.addProperty("residedist", u.residedist);
        o.addProperty("birthday", u.birthday);
        o.addProperty("regdate", u.regdate);
        o.addProperty("credit", u.credit);
        o.addProperty("postnum", String.valueOf(threadCount(u)));
        o.addProperty("favorcount", String.valueOf(favCount(u)));
        o.addProperty("fans", fans(u));
        o.addProperty("follow", u.follows.size());
        o.addProperty("isfollowed", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0);
        if (viewer == u) {
            o.addProperty("token", u.token);
            o.addProperty("oauth_token_secret", u.secret);
            o.addProperty("phone", u.phone);
            o.addProperty("email", u.email);
            o.addProperty("money", String.valueOf(u.money));
        }
        return o;
    }

    private String avatar(User u) {
        return u.avatar == null || u.avatar.isEmpty() ? "" : u.avatar;
    }

    private String userName(String uid) {
        User u = users.get(uid);
        return u == null ? "" : u.username;
    }

    // ---------------------------------------------------------------- threads

    private int replies(Topic t) {
        int n = 0;
        for (Post p : posts.values()) {
            if (p.tid.equals(t.tid)) {
                n++;
            }
        }
        return n;
    }

    private String forumName(String fid) {
        JsonObject f = forums.get(fid);
        return f == null ? "" : str(f, "name");
    }

    private JsonObject threadJson(Topic t, User viewer) {
        JsonObject o = new JsonObject();
        User a = users.get(t.authorid);
        o.addProperty("tid", t.tid);
        o.addProperty("fid", t.fid);
        o.addProperty("fname", forumName(t.fid));
        o.addProperty("subject", t.subject);
        o.addProperty("title", t.subject);
        o.addProperty("message", t.message);
        o.addProperty("content", t.message);
        o.addProperty("author", a == null ? "" : a.username);
        o.addProperty("authorid", t.authorid);
        o.addProperty("uid", t.authorid);
        o.addProperty("avatar", a == null ? "" : avatar(a));
        o.addProperty("dateline", String.valueOf(t.dateline));
        o.addProperty("lastpost", String.valueOf(t.lastpost));
        o.addProperty("views", String.valueOf(t.views));
        o.addProperty("replies", String.valueOf(replies(t)));
        o.addProperty("favors", String.valueOf(t.likes.size()));
        o.addProperty("recommend_add", String.valueOf(t.likes.size()));
        o.addProperty("favtimes", String.valueOf(t.collects.size()));
        o.addProperty("digg_flag", viewer != null && t.likes.contains(viewer.uid) ? 1 : 0);
        o.addProperty("isfav", viewer != null && t.collects.contains(viewer.uid) ? 1 : 0);
        o.addProperty("topped", t.topped);
        o.addProperty("digest", String.valueOf(t.digest));
        // img 是首图，attach 是全部图片；没有图片的视频帖用封面
        List<String> pics = t.images.isEmpty() && !t.cover.isEmpty() ? Collections.singletonList(t.cover) : t.images;
        o.addProperty("img", pics.isEmpty() ? "" : pics.get(0));
        JsonArray attach = new JsonArray();
        for (String s : pics) {
            attach.add(s);
        }
        o.add("attach", attach);
        if (!t.video.isEmpty()) {
            o.addProperty("video", t.video);
            o.addProperty("coverimg", t.cover);
            JsonObject keys = new JsonObject();
            keys.addProperty("views", String.valueOf(t.views));
            keys.addProperty("like_count", String.valueOf(t.likes.size()));
            o.add("keys", keys);
        }
        return o;
    }

    private JsonObject postJson(Post p, User viewer) {
        JsonObject o = new JsonObject();
        User a = users.get(p.authorid);
        Topic t = threads.get(p.tid);
        o.addProperty("pid", p.pid);
        o.addProperty("tid", p.tid);
        o.addProperty("subject", t == null ? "" : t.subject);
        o.addProperty("message", p.message);
        o.addProperty("content", p.message);
        o.addProperty("author", a == null ? "" : a.username);
        o.addProperty("authorid", p.authorid);
        o.addProperty("avatar", a == null ? "" : avatar(a));
        o.addProperty("dateline", String.valueOf(p.dateline));
        o.addProperty("support", String.valueOf(p.likes.size()));
        o.addProperty("issupport", viewer != null && p.likes.contains(viewer.uid) ? 1 : 0);
        o.addProperty("head", a == null ? "" : avatar(a));
        // 回复这一楼的：帖子页在楼层下列出（comments），楼层上显示条数
        JsonArray comments = new JsonArray();
        for (Post c : posts.values()) {
            if (c.reppid.equals(p.pid)) {
                JsonObject co = new JsonObject();
                co.addProperty("author", userName(c.authorid));
                co.addProperty("comment", c.message);
                comments.add(co);
            }
        }
        o.addProperty("replycount", String.valueOf(comments.size()));
        o.add("comments", comments);
        JsonArray img = new JsonArray();
        for (String s : p.images) {
            img.add(s);
        }
        o.add("img", img);
        return o;
    }

    /** 按 offset/limit（或 page）切一页 */
    private static <T> List<T> page(List<T> all, Req r) {
        int limit = r.num("limit", r.num("num", 20));
        int offset = r.p.containsKey("offset") ? r.num("offset", 0) : (r.num("page", 1) - 1) * limit;
        if (offset >= all.size() || offset < 0) {
            return Collections.emptyList();
        }
        return all.subList(offset, Math.min(all.size(), offset + limit));
    }

    /** 帖子流翻页：offset 是上一页最后一帖的 tid 时，从它之后接着取；否则按条数 */
    private static List<Topic> pageAfter(List<Topic> all, Req r) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).tid.equals(r.get("offset"))) {
                int limit = r.num("limit", r.num("num", 20));
                return all.subList(i + 1, Math.min(all.size(), i + 1 + limit));
            }
        }
        return page(all, r);
    }

    private List<Topic> threadsOf(String fid, String order) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : threads.values()) {
            if (fid == null || fid.isEmpty() || t.fid.equals(fid) || fid.equals(str(forums.get(t.fid), "fup"))) {
                list.add(t);
            }
        }
        if ("dateline".equals(order) || "new".equals(order) || "1".equals(order)) {
            list.sort((a, b) -> Long.compare(b.dateline, a.dateline));
        } else {
            list.sort((a, b) -> Long.compare(b.lastpost, a.lastpost));
        }
        // 下沉的帖子排在最后
        list.sort((a, b) -> Boolean.compare(a.down, b.down));
        return list;
    }

    private JsonArray threadArray(List<Topic> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Topic t : list) {
            a.add(threadJson(t, viewer));
        }
        return a;
    }

    private Topic newThread(User u, String fid, String subject, String message, List<byte[]> files, Req r) {
        Topic t = new Topic();
        t.tid = newId();
        t.fid = fid;
        t.authorid = u.uid;
        t.subject = subject;
        t.message = lift(message, t.images);
        t.dateline = now();
        t.lastpost = t.dateline;
        for (byte[] f : files) {
            t.images.add(store(f, r));
        }
        // 圈子 id 逗号隔开（可带结尾逗号），帖子进每一个圈子；有地址时记下地址和经纬度
        for (String tagid : r.get("tagids").split(",")) {
            if (tags.containsKey(tagid)) {
                t.tagids.add(tagid);
            }
        }
        t.address = r.get("address");
        t.lat = r.get("lat");
        t.lng = r.get("lng");
        threads.put(t.tid, t);
        return t;
    }

    private Post newPost(User u, Topic t, String message, List<byte[]> files, Req r) {
        Post p = new Post();
        p.pid = newId();
        p.tid = t.tid;
        p.authorid = u.uid;
        java.util.regex.Matcher quote = java.util.regex.Pattern.compile("\\[quote\\](.*?)\\[/quote\\]\\s*", java.util.regex.Pattern.DOTALL).matcher(message);
        if (quote.find()) {
            p.quote = quote.group(1);
        }
        p.message = lift(quote.replaceFirst(""), p.images);
        p.dateline = now();
        for (byte[] f : files) {
            p.images.add(store(f, r));
        }
        posts.put(p.pid, p);
        t.lastpost = p.dateline;
        if (!t.authorid.equals(u.uid)) {
            addMsg(t.authorid, "reply", u.uid, t.tid, p.pid, p.message);
        }
        return p;
    }

    /** 正文里 [img]地址[/img] 的图放进 images，正文去掉这些图和 [ml_video] 视频（视频另有字段） */
    private static String lift(String message, List<String> images) {
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("\\[img\\](.*?)\\[/img\\]").matcher(message);
        while (img.find()) {
            images.add(img.group(1));
        }
        return message.replaceAll("\\[img\\].*?\\[/img\\]|\\[ml_video[^\\]]*\\].*?\\[/ml_video\\]", "");
    }

    /** 引用一楼：作者: 正文（长的截到 50 字） */
    private String cited(Post floor) {
        return userName(floor.authorid) + ": " + (floor.message.length() > 50 ? floor.message.substring(0, 50) + "..." : floor.message);
    }

    /** 回复的引用：发回复时带的 [quote]，没带而回复的是一楼时引用那一楼 */
    private String quoteOf(Post p) {
        Post floor = posts.get(p.reppid);
        return p.quote.isEmpty() && floor != null ? cited(floor) : p.quote;
    }

    /** 话题页的楼层正文（HTML）：引用的楼层放在 blockquote 里，图片接在正文后 */
    private static String html(String quote, String message, List<String> images) {
        StringBuilder b = new StringBuilder(quote.isEmpty() ? "" : "<blockquote>" + quote + "</blockquote>").append(message);
        for (String img : images) {
            b.append("<img src=\"").append(img).append("\">");
        }
        return b.toString();
    }

    private void addMsg(String to, String type, String from, String tid, String pid, String message) {
        Msg m = new Msg();
        m.msgid = newId();
        m.uid = to;
        m.type = type;
        m.fromUid = from;
        m.tid = tid;
        m.pid = pid;
        m.message = message;
        m.dateline = now();
        msgs.add(m);
    }

    /** 上传的文件存起来，回答能取回它的地址 */
    private String store(byte[] data, Req r) {
        String name = newId() + ".jpg";
        attachments.put(name, data);
        return "http://" + r.host + "/data/attachment/" + name;
    }

    // ---------------------------------------------------------------- new api: /plugin.php?id=qianfan:index

    private Res v2(Req r) {
        String controller = r.get("controller");
        // 收藏和取消收藏只用 controller 区分
        String action = r.get("action").isEmpty() ? controller : r.get("action");
        User me = byToken(r);
        switch (action) {
            // ------------------------------------------------ member
            case "login": {
                User u = byName(r.get("pwuser"));
                if (u == null) {
                    return fail(1, "用户不存在");
                }
                if (!u.password.equals(r.get("pwpwd"))) {
                    return fail(1, "密码错误");
                }
                return ok(signIn(u), "登录成功");
            }
            case "send4loginnewapp": {
                String phone = r.get("phone");
                if (!phone.matches("1\\d{10}")) {
                    return fail(1, "手机号码格式不正确");
                }
                String expect = captchas.get(r.get("imageCookie"));
                if (expect == null || !expect.equalsIgnoreCase(r.get("imageCode"))) {
                    return fail(1, "图片验证码错误");
                }
                captchas.remove(r.get("imageCookie"));
                sendSms(phone);
                return ok(new JsonObject(), "验证码已发送");
            }
            case "verifycodeLogin": {
                String phone = r.get("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(r.get("code"))) {
                    return fail(1, "验证码错误");
                }
                smsCodes.remove(phone);
                User u = byPhone(phone);
                if (u == null) {
                    // 新手机号：验证码登录即注册
                    u = newUser(phone, UUID.randomUUID().toString(), phone);
                }
                return ok(signIn(u), "登录成功");
            }
            case "checkUsername":
                return byName(r.get("username")) == null ? ok(new JsonObject(), "用户名可用") : fail(1, "用户名已存在");
            case "thirdLogin": {
                User u = byThird(r.any("openid"), r.any("unionid", "unid", "unionId"), r.get("weibotype"));
                return u == null ? fail(105, "该账号未绑定") : ok(signIn(u), "登录成功");
            }
            case "bindPlatformAccount": {
                User u = byName(r.get("pwuser"));
                if (u == null || !u.password.equals(r.get("pwpwd"))) {
                    return fail(1, "用户名或密码错误");
                }
                bindThird(u, r);
                return ok(signIn(u), "绑定成功");
            }
            case "register": {
                String name = r.any("regname", "nickname");
                if (name.isEmpty()) {
                    return fail(1, "用户名不能为空");
                }
                if (byName(name) != null) {
                    return fail(1, "用户名已存在");
                }
                String pwd = r.get("regpwd");
                if (r.p.containsKey("regpwdrepeat") && !pwd.equals(r.get("regpwdrepeat"))) {
                    return fail(1, "两次输入的密码不一致");
                }
                // 只带第三方账号注册时没有密码：给一个随机的，只能用第三方登录
                User u = newUser(name, pwd.isEmpty() ? UUID.randomUUID().toString() : pwd, "");
                bindThird(u, r);
                return ok(signIn(u), "注册成功");
            }
            case "getmobile_scsjb":
                return fail(1, "链接已失效");
            case "userInfo":
            case "userinfo": {
                User u = r.get("uid").isEmpty() ? me : users.get(r.get("uid"));
                return u == null ? fail(1, "用户不存在") : ok(userJson(u, me));
            }
            case "getfollow": {
                User u = r.get("uid").isEmpty() ? me : users.get(r.get("uid"));
                if (u == null) {
                    return fail(1, "请先登录");
                }
                List<User> list = new ArrayList<>();
                for (User o : users.values()) {
                    // type 1 关注的人，其余为粉丝
                    if ("1".equals(r.get("type")) ? u.follows.contains(o.uid) : o.follows.contains(u.uid)) {
                        list.add(o);
                    }
                }
                JsonArray a = new JsonArray();
                for (User o : page(list, r)) {
                    a.add(userJson(o, me));
                }
                return ok(a);
            }
            case "editprofile":
                if (me == null) {
                    return fail(1, "请先登录");
                }
                // 每次改一列：1 性别，2 简介，3 省，4 市，5 区
                switch (r.get("col")) {
                    case "1":
                        me.gender = r.get("val");
                        break;
                    case "2":
                        me.honor = r.get("val");
                        break;
                    case "3":
                        me.resideprovince = r.get("val");
                        break;
                    case "4":
                        me.residecity = r.get("val");
                        break;
                    case "5":
                        me.residedist = r.get("val");
                        break;
                    default:
                        return fail(1, "没有这一项");
                }
                return ok(userJson(me, me), "修改成功");
            case "uploadicon":
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if (r.files.isEmpty()) {
                    return fail(1, "没有图片");
                }
                me.avatar = store(r.files.get(0), r);
                return ok(userJson(me, me), "修改成功");
            // ------------------------------------------------ setting
            case "changePwd": {
                User u = me != null ? me : byName(r.get("pwuser"));
                if (u == null || !u.password.equals(r.get("pwpwd"))) {
                    return fail(1, "原密码错误");
                }
                u.password = r.get("newpwd");
                return ok(new JsonObject(), "密码修改成功");
            }
            case "getUserinfoByUid": {
                User u = r.get("uid").isEmpty() ? me : users.get(r.get("uid"));
                if (u == null) {
                    return fail(1, "用户不存在");
                }
                JsonObject o = new JsonObject();
                o.addProperty("phone", u.phone);
                // 只有绑定了的平台才有这一项
                if (u.weibotype != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("uid", u.uid);
                    info.addProperty("openid", u.openid);
                    info.addProperty("unionid", u.unionid);
                    info.addProperty("weibotype", u.weibotype);
                    info.addProperty("nickname", u.username);
                    o.add(platform(u), info);
                }
                return ok(o);
            }
            case "bindother":
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if ("1".equals(r.get("do"))) {
                    bindThird(me, r);
                } else {
                    me.openid = null;
                    me.unionid = null;
                    me.weibotype = null;
                }
                return ok(new JsonObject(), "操作成功");
            // ------------------------------------------------ forum / thread / video
            case "getthreads": {
                String fid = r.get("fid");
                JsonObject o = new JsonObject();
                if (forums.containsKey(fid)) {
                    o.add("forum", forumJson(forums.get(fid), me));
                }
                o.add("threadlist", threadArray(page(threadsOf(fid, r.get("ordertype")), r), me));
                o.add("banner", arr(seed, "banners"));
                return ok(o);
            }
            case "topthread": {
                List<Topic> top = new ArrayList<>();
                for (Topic t : threadsOf(r.get("fid"), "")) {
                    if (t.topped > 0) {
                        top.add(t);
                    }
                }
                return ok(threadArray(top, me));
            }
            case "gethotthreads": {
                List<Topic> hot = threadsOf(null, "");
                hot.sort((a, b) -> Integer.compare(b.views + 10 * (replies(b) + b.likes.size()), a.views + 10 * (replies(a) + a.likes.size())));
                return ok(threadArray(pageAfter(hot, r), me));
            }
            case "forumcategory": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(seed, "forums")) {
                    list.add(forumJson(e.getAsJsonObject(), me));
                }
                o.add("forums", list);
                return ok(o);
            }
            case "list": {
                if ("video".equals(controller)) {
                    List<Topic> videos = new ArrayList<>();
                    for (Topic t : threadsOf(r.get("fid"), "dateline")) {
                        if (!t.video.isEmpty()) {
                            videos.add(t);
                        }
                    }
                    return ok(threadArray(pageAfter(videos, r), me));
                }
                break;
            }
            case "pingthread":
            case "dig": {
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return fail(1, "帖子不存在");
                }
                if (me == null) {
                    return fail(1, "请先登录");
                }
                toggle(t.likes, me.uid, r);
                if (t.likes.contains(me.uid) && !t.authorid.equals(me.uid)) {
                    addMsg(t.authorid, "like", me.uid, t.tid, null, t.subject);
                }
                return ok(threadJson(t, me));
            }
            case "pingcomment":
            case "commentdig": {
                Post p = posts.get(r.any("pid", "idenid"));
                if (p == null) {
                    return fail(1, "回复不存在");
                }
                if (me == null) {
                    return fail(1, "请先登录");
                }
                toggle(p.likes, me.uid, r);
                return ok(postJson(p, me));
            }
            case "recommendResult":
            case "diguser": {
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return fail(1, "帖子不存在");
                }
                JsonArray a = new JsonArray();
                for (String uid : page(new ArrayList<>(t.likes), r)) {
                    a.add(userJson(users.get(uid), me));
                }
                return ok(a);
            }
            case "collect":
            case "uncollect": {
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return fail(1, "帖子不存在");
                }
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if (action.equals("collect")) {
                    t.collects.add(me.uid);
                } else {
                    t.collects.remove(me.uid);
                }
                return ok(threadJson(t, me), "操作成功");
            }
            case "getuserreply": {
                User u = r.get("uid").isEmpty() ? me : users.get(r.get("uid"));
                if (u == null) {
                    return fail(1, "用户不存在");
                }
                // 回复过的帖子，按回复时间从新到旧
                List<Topic> list = new ArrayList<>();
                List<Post> mine = new ArrayList<>(posts.values());
                mine.sort((a, b) -> Long.compare(b.dateline, a.dateline));
                for (Post p : mine) {
                    Topic t = threads.get(p.tid);
                    if (p.authorid.equals(u.uid) && t != null && !list.contains(t)) {
                        list.add(t);
                    }
                }
                return ok(threadArray(page(list, r), me));
            }
            case "userthread":
            case "userlikethread":
            case "uservideo":
            case "getuserthread":
            case "getuserdig":
            case "getuservideo":
            case "getusercollect": {
                User u = r.get("uid").isEmpty() ? me : users.get(r.get("uid"));
                if (u == null) {
                    return fail(1, "用户不存在");
                }
                List<Topic> list = new ArrayList<>();
                for (Topic t : threadsOf(null, "dateline")) {
                    boolean hit;
                    if (action.equals("getuserdig")) {
                        hit = t.likes.contains(u.uid);
                    } else if (action.equals("getusercollect")) {
                        hit = t.collects.contains(u.uid);
                    } else if (action.equals("userlikethread")) {
                        hit = t.likes.contains(u.uid) || t.collects.contains(u.uid);
                    } else {
                        hit = t.authorid.equals(u.uid) && (!action.endsWith("video") || !t.video.isEmpty());
                    }
                    if (hit) {
                        list.add(t);
                    }
                }
                return ok(threadArray(page(list, r), me));
            }
            // ------------------------------------------------ publish / upload
            case "post": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                String content = r.get("atc_content").trim();
                if (content.isEmpty()) {
                    return fail(1, "内容不能为空");
                }
                if ("new".equals(r.get("posttype"))) {
                    if (!forums.containsKey(r.get("fid"))) {
                        return fail(1, "请选择版块");
                    }
                    if (r.get("atc_title").trim().isEmpty()) {
                        return fail(1, "标题不能为空");
                    }
                    Topic t = newThread(me, r.get("fid"), r.get("atc_title").trim(), content, r.files, r);
                    // 视频帖：[ml_video ... poster=封面]vid[/ml_video]，进板块的视频列表
                    java.util.regex.Matcher video = java.util.regex.Pattern
                            .compile("\\[ml_video[^\\]]* poster=([^\\]]*)\\](\\w+)\\[/ml_video\\]").matcher(content);
                    if (video.find()) {
                        t.video = "http://" + r.host + "/data/attachment/" + video.group(2) + ".jpg";
                        t.cover = video.group(1);
                    }
                    JsonObject posted = threadJson(t, me);
                    // 新帖不用审核，马上可见
                    posted.addProperty("invisible", "0");
                    return ok(posted, "发帖成功");
                }
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return fail(1, "帖子不存在");
                }
                Post p = newPost(me, t, content, r.files, r);
                Post floor = posts.get(r.get("pid"));
                if (floor != null && floor.tid.equals(t.tid)) {
                    // 回复楼层：记下楼层，这一楼的作者也收到回复消息
                    p.reppid = floor.pid;
                    if (!floor.authorid.equals(me.uid) && !floor.authorid.equals(t.authorid)) {
                        addMsg(floor.authorid, "reply", me.uid, t.tid, p.pid, p.message);
                    }
                }
                return ok(postJson(p, me), "回复成功");
            }
            case "attupload":
            case "uploadvideo": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if (r.files.isEmpty()) {
                    return fail(1, "没有文件");
                }
                JsonObject o = new JsonObject();
                String url = store(r.files.get(0), r);
                o.addProperty("imgurl", url);
                if (r.files.size() > 1) {
                    o.addProperty("cover", store(r.files.get(1), r));
                }
                // vid 是存下的视频文件的编号，发帖时放在 [ml_video] 里
                o.addProperty("vid", Long.valueOf(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))));
                return ok(o, "上传成功");
            }
            case "report": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if (!report(me, r.get("rty"), r.get("rid"), r.get("message"))) {
                    return fail(1, "你已经举报过了");
                }
                return ok(new JsonObject(), "举报成功");
            }
            // ------------------------------------------------ message
            case "system":
            case "like":
            case "reply":
            case "comment":
            case "wallet":
                return me == null ? fail(1, "请先登录") : ok(messages(me, action, r));
            case "delmsg":
            case "clearmsg": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                msgs.removeIf(m -> m.uid.equals(me.uid) && m.type.equals(msgType(r.get("type")))
                        && (action.equals("clearmsg") || m.msgid.equals(r.get("msgid"))));
                return ok(new JsonObject(), "删除成功");
            }
            case "ajaxpoll":
            case "setready":
                if (me == null) {
                    return fail(1, "请先登录");
                }
                if (action.equals("setready")) {
                    for (Msg m : msgs) {
                        if (m.uid.equals(me.uid) && m.type.equals(msgType(r.get("type")))) {
                            m.read = true;
                        }
                    }
                }
                return ok(unread(me));
            // ------------------------------------------------ public
            case "appconfig":
                return ok(seed.get("config"));
            case "videoconfig":
                return ok(seed.get("videoConfig"));
            default:
                break;
        }
        return fail(1, "未知的接口 " + controller + "/" + action);
    }

    /** 收藏或取消收藏帖子 */
    private Res collect(User me, String tid, boolean add) {
        Topic t = threads.get(tid);
        if (t == null) {
            return v1fail("帖子不存在");
        }
        if (add) {
            t.collects.add(me.uid);
        } else {
            t.collects.remove(me.uid);
        }
        return v1ok(threadJson(t, me), add ? "收藏成功" : "已取消收藏");
    }

    /**
     * 第三方登录回调（weibotype 是 qq_connect_callback、wechat_callback、weibologin）：绑定了这个平台账号的用户登录；
     * 没绑定时绑到 me，没有 me 而带了 name 则用 name 注册一个新用户；回答 {dataKey: {verify: 用户, username}}，没绑定为 code 100
     */
    private Res thirdCallback(String weibotype, String id, String name, User me, String dataKey) {
        if (id.isEmpty()) {
            return v1fail("缺少第三方账号");
        }
        User u = null;
        for (User o : users.values()) {
            if (weibotype.equals(o.weibotype) && (id.equals(o.openid) || id.equals(o.unionid))) {
                u = o;
            }
        }
        if (u == null && (me != null || !name.trim().isEmpty())) {
            if (me == null && byName(name.trim()) != null) {
                return v1fail("用户名已存在");
            }
            u = me != null ? me : newUser(name.trim(), UUID.randomUUID().toString(), "");
            u.weibotype = weibotype;
            u.openid = id;
            u.unionid = id;
        }
        if (u == null) {
            return v1fail("该账号未绑定");
        }
        JsonObject d = new JsonObject();
        d.add("verify", signIn(u));
        d.addProperty("username", u.username);
        JsonObject o = v1body(null, "登录成功");
        o.add(dataKey, d);
        return Res.json(o);
    }

    /** 记下举报（用户、种类、对象 -> 理由）；同一个人对同一对象只能举报一次 */
    private boolean report(User me, String type, String rid, String message) {
        String key = me.uid + "/" + type + "/" + rid;
        if (reports.containsKey(key)) {
            return false;
        }
        reports.put(key, message);
        return true;
    }

    /** 点赞的开关：带 cancel=1 或 do=0 时取消，否则已赞再点就取消 */
    private static void toggle(Set<String> set, String uid, Req r) {
        if ("1".equals(r.get("cancel")) || "0".equals(r.get("do"))) {
            set.remove(uid);
        } else if (!set.add(uid) && !r.p.containsKey("do")) {
            set.remove(uid);
        }
    }

    private User byThird(String openid, String unionid, String type) {
        for (User u : users.values()) {
            if (u.weibotype != null && u.weibotype.equals(type)
                    && ((!openid.isEmpty() && openid.equals(u.openid)) || (!unionid.isEmpty() && unionid.equals(u.unionid)))) {
                return u;
            }
        }
        return null;
    }

    /** 绑定的平台：wechat、qq、weibo，没有绑定为 null */
    private static String platform(User u) {
        if (u.weibotype == null) {
            return null;
        }
        String type = u.weibotype.toLowerCase();
        return type.contains("qq") ? "qq" : type.contains("weibo") || type.contains("sina") || type.startsWith("wb") ? "weibo" : "wechat";
    }

    private static void bindThird(User u, Req r) {
        if (!r.get("weibotype").isEmpty()) {
            u.weibotype = r.get("weibotype");
            u.openid = r.get("openid");
            u.unionid = r.any("unionid", "unionId", "unid");
        }
    }

    private JsonObject forumJson(JsonObject f, User viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            if (!e.getKey().equals("child")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        String fid = str(f, "fid");
        o.addProperty("forumname", str(f, "name"));
        o.addProperty("threads", String.valueOf(threadsOf(fid, "").size()));
        long today = now() - 86400;
        int todayPosts = 0;
        for (Topic t : threadsOf(fid, "")) {
            if (t.dateline > today) {
                todayPosts++;
            }
        }
        o.addProperty("todayposts", String.valueOf(todayPosts));
        o.addProperty("desciption", str(f, "description"));
        int posts = 0;
        JsonArray channelUser = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Topic t : threadsOf(fid, "")) {
            posts += 1 + replies(t);
            if (seen.add(t.authorid)) {
                JsonObject cu = new JsonObject();
                cu.addProperty("uid", t.authorid);
                cu.addProperty("uname", userName(t.authorid));
                channelUser.add(cu);
            }
        }
        o.addProperty("posts", String.valueOf(posts));
        o.add("channelUser", channelUser);
        String favid = viewer == null ? null : viewer.favForums.get(fid);
        o.addProperty("favid", favid == null ? "" : favid);
        o.addProperty("isfav", favid == null ? 0 : 1);
        o.addProperty("isFavored", favid == null ? 0 : 1);
        JsonArray child = new JsonArray();
        for (JsonElement c : arr(f, "child")) {
            child.add(forumJson(c.getAsJsonObject(), viewer));
        }
        o.add("child", child);
        o.add("forums", child);
        return o;
    }

    /** 消息种类：type 参数 d/like/money/reply 与列表 action 对应 */
    private static String msgType(String type) {
        switch (type) {
            case "d":
                return "system";
            case "money":
                return "wallet";
            default:
                return type;
        }
    }

    private JsonArray messages(User me, String type, Req r) {
        List<Msg> list = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.uid.equals(me.uid) && m.type.equals(type)) {
                list.add(m);
            }
        }
        JsonArray a = new JsonArray();
        for (Msg m : page(list, r)) {
            JsonObject o = new JsonObject();
            User from = users.get(m.fromUid);
            Topic t = m.tid == null ? null : threads.get(m.tid);
            o.addProperty("msgid", m.msgid);
            o.addProperty("type", m.type);
            // 消息列表直接显示 dateline；点赞行的标题是 msg（Bean.getMessage）
            o.addProperty("dateline", shownDate(m.dateline));
            o.addProperty("msg", t == null ? m.message : t.subject);
            o.addProperty("uid", m.fromUid);
            o.addProperty("username", from == null ? "" : from.username);
            o.addProperty("author", from == null ? "" : from.username);
            o.addProperty("icon", from == null ? "" : avatar(from));
            o.addProperty("avatar", from == null ? "" : avatar(from));
            o.addProperty("tid", m.tid == null ? "" : m.tid);
            o.addProperty("pid", m.pid == null ? "" : m.pid);
            o.addProperty("subject", t == null ? "" : t.subject);
            o.addProperty("message", m.message);
            o.addProperty("content", m.message);
            o.addProperty("status", m.read ? 1 : 0);
            JsonObject vals = new JsonObject();
            vals.addProperty("icon", from == null ? "" : avatar(from));
            vals.addProperty("tid", m.tid == null ? "" : m.tid);
            o.add("vals", vals);
            a.add(o);
        }
        return a;
    }

    private JsonObject unread(User me) {
        JsonObject list = new JsonObject();
        int total = 0;
        String[][] kinds = {{"d", "system"}, {"like", "like"}, {"money", "wallet"}, {"reply", "reply"}};
        for (String[] k : kinds) {
            int n = 0;
            String last = "";
            for (Msg m : msgs) {
                if (m.uid.equals(me.uid) && m.type.equals(k[1]) && !m.read) {
                    n++;
                    last = m.message;
                }
            }
            total += n;
            JsonObject o = new JsonObject();
            o.addProperty("num", n);
            o.addProperty("message", last);
            list.add(k[0], o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ready", total);
        o.add("messagelist", list);
        o.addProperty("adsmsradio", 0);
        return o;
    }

    // ---------------------------------------------------------------- bind mobile: id=qianfan:bindmobile&r=...

    private Res bindMobile(Req r) {
        User me = byToken(r);
        String mobile = r.get("mobile");
        if ("bindmobile/sendSms".equals(r.get("r"))) {
            if (!mobile.matches("1\\d{10}")) {
                return fail(1, "手机号码格式不正确");
            }
            String expect = captchas.get(r.get("imageCookie"));
            if (expect == null || !expect.equalsIgnoreCase(r.get("image_code"))) {
                return fail(1, "图片验证码错误");
            }
            captchas.remove(r.get("imageCookie"));
            sendSms(mobile);
            return ok(new JsonObject(), "验证码已发送");
        }
        if ("bindmobile/bind".equals(r.get("r"))) {
            if (me == null) {
                return fail(1, "请先登录");
            }
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(r.get("yzm"))) {
                return fail(1, "验证码错误");
            }
            User other = byPhone(mobile);
            if (other != null && other != me) {
                return fail(1, "该手机号已绑定其他账号");
            }
            smsCodes.remove(mobile);
            me.phone = mobile;
            return ok(new JsonObject(), "绑定成功");
        }
        return fail(1, "未知的接口 " + r.get("r"));
    }

    // ---------------------------------------------------------------- old api: /api.php, /api/mobile/index.php, /plugin.php?module=...

    private Res v1(Req r) {
        String module = r.any("module", "controller", "mod");
        String action = r.any("action", "act", "ac");
        User me = byToken(r);
        switch (module) {
            case "sendsms": {
                String phone = r.get("phone");
                if (action.equals("send")) {
                    if (!phone.matches("1\\d{10}")) {
                        return v1fail("手机号码格式不正确");
                    }
                    sendSms(phone);
                    return v1ok(null, "验证码已发送");
                }
                String code = smsCodes.get(phone);
                return code != null && code.equals(r.get("code")) ? v1ok(null, "验证通过") : v1fail("验证码错误");
            }
            case "phonereg": {
                String name = r.any("pwuser", "username");
                String pwd = r.any("pwpwd", "password");
                String phone = r.get("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(r.get("code"))) {
                    return v1fail("验证码错误");
                }
                if (name.isEmpty() || pwd.isEmpty()) {
                    return v1fail("用户名和密码不能为空");
                }
                if (byName(name) != null) {
                    return v1fail("用户名已存在");
                }
                if (byPhone(phone) != null) {
                    return v1fail("该手机号已注册");
                }
                smsCodes.remove(phone);
                return v1ok(signIn(newUser(name, pwd, phone)), "注册成功");
            }
            case "findpassword": {
                for (User u : users.values()) {
                    if (!u.email.isEmpty() && u.email.equalsIgnoreCase(r.get("email"))) {
                        // Unlike the real backend, which mails the reset link, this stub sends
                        // nothing and only answers as if it had.
                        return v1ok(null, "重设密码的邮件已发送");
                    }
                }
                return v1fail("该邮箱未注册");
            }
            case "login": {
                User u = byName(r.get("pwuser"));
                if (u == null || !u.password.equals(r.get("pwpwd"))) {
                    return v1fail("用户名或密码错误");
                }
                return v1ok(signIn(u), "登录成功");
            }
            case "forumdisplay": {
                JsonObject f = forums.get(r.get("fid"));
                if (f == null) {
                    return v1fail("版块不存在");
                }
                JsonObject d = new JsonObject();
                d.add("forum", forumJson(f, me));
                d.add("forum_threadlist", threadArray(page(threadsOf(str(f, "fid"), r.get("orderby")), r), me));
                return v1ok(d, "");
            }
            case "toplist": {
                List<Topic> top = new ArrayList<>();
                for (Topic t : threadsOf(r.get("fid"), "")) {
                    if (t.topped > 0) {
                        top.add(t);
                    }
                }
                return v1ok(threadArray(top, me), "");
            }
            case "viewthread": {
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return v1fail("帖子不存在");
                }
                t.views++;
                JsonObject d = new JsonObject();
                JsonObject thread = threadJson(t, me);
                // 帖子详情页（TopicWebViewBean）还要读的键
                thread.addProperty("forumname", thread.get("fname").getAsString());
                thread.addProperty("paycount", "0");
                thread.addProperty("shareurl", "http://" + r.host + "/o/thread?tid=" + t.tid);
                // 帖子页原样显示 dateline（楼层的也是），这里给显示用的样子；列表自己格式化秒数，仍给秒
                thread.addProperty("dateline", shownDate(t.dateline));
                d.addProperty("fid", t.fid);
                d.addProperty("favid", "");
                d.addProperty("issupport", 0);
                d.add("thread", thread);
                d.add("postlist", postArray(t, me, r));
                // 本版别的置顶帖；没有时给一条 id 为 0 的，帖子页脚本读 zhiding[0].id
                JsonArray zhiding = new JsonArray();
                for (Topic top : threadsOf(t.fid, "")) {
                    if (top.topped > 0 && top != t) {
                        JsonObject z = new JsonObject();
                        z.addProperty("id", Long.parseLong(top.tid));
                        z.addProperty("title", top.subject);
                        zhiding.add(z);
                    }
                }
                if (zhiding.size() == 0) {
                    JsonObject none = new JsonObject();
                    none.addProperty("id", 0);
                    zhiding.add(none);
                }
                d.add("zhiding", zhiding);
                JsonObject o = v1body(d, "");
                o.addProperty("userpermission", permission(me, t.fid));
                return Res.json(o);
            }
            case "favthread": {
                // 收藏版块（type=forum，id 是 fid），回答 favid 供取消时用
                if (me == null) {
                    return v1login(r);
                }
                if (!"forum".equals(r.get("type"))) {
                    // 没有 type=forum 时收藏的是帖子，id 是 tid
                    return collect(me, r.get("id"), true);
                }
                String fid = r.get("id");
                if (!forums.containsKey(fid)) {
                    return v1fail("版块不存在");
                }
                String favid = me.favForums.get(fid);
                if (favid == null) {
                    favid = newId();
                    me.favForums.put(fid, favid);
                }
                JsonObject d = new JsonObject();
                d.addProperty("favid", favid);
                return v1ok(d, "收藏成功");
            }
            case "myfavforum": {
                if (me == null) {
                    return v1login(r);
                }
                JsonArray a = new JsonArray();
                for (String fid : me.favForums.keySet()) {
                    a.add(forumJson(forums.get(fid), me));
                }
                return v1ok(a, "");
            }
            case "forumindex":
                return v1app("forumindex", r, me);
            case "myfavdelete": {
                if (me == null) {
                    return v1login(r);
                }
                boolean removed = me.favForums.values().remove(r.get("favid"));
                return removed ? v1ok(null, "已取消") : v1fail("没有这个收藏");
            }
            case "myfavthread": {
                if (me == null) {
                    return v1login(r);
                }
                List<Topic> list = new ArrayList<>();
                for (Topic t : threadsOf(null, "")) {
                    if (t.collects.contains(me.uid)) {
                        list.add(t);
                    }
                }
                return v1ok(threadArray(page(list, r), me), "");
            }
            case "newthread": {
                if (me == null) {
                    return v1login(r);
                }
                String message = r.get("message").trim();
                if (message.isEmpty()) {
                    return v1fail("内容不能为空");
                }
                String fid = r.get("fid");
                if (!forums.containsKey(fid)) {
                    return v1fail("请选择版块");
                }
                String subject = r.get("subject").trim();
                if (subject.isEmpty()) {
                    return v1fail("标题不能为空");
                }
                Topic nt = newThread(me, fid, subject, message, r.files, r);
                for (String picid : r.get("picids").split(",")) {
                    if (attachments.containsKey(picid + ".jpg")) {
                        nt.images.add("http://" + r.host + "/data/attachment/" + picid + ".jpg");
                    }
                }
                for (int i = 1; r.p.containsKey("img" + i); i++) {
                    if (!nt.images.contains(r.get("img" + i))) {
                        nt.images.add(r.get("img" + i));
                    }
                }
                return v1ok(threadJson(nt, me), "发帖成功");
            }
            case "doimgupload": {
                if (r.files.isEmpty()) {
                    return v1fail("没有图片");
                }
                // uploadmsg 是图片 id，发帖时放在 picids 里
                String url = store(r.files.get(0), r);
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("message", "上传成功");
                o.addProperty("uploadmsg", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
                o.addProperty("url", url);
                return Res.json(o);
            }
            case "report": {
                if (me == null) {
                    return v1login(r);
                }
                if (!report(me, r.get("rtype"), r.any("rid", "tid", "pid"), r.any("message", "report_select"))) {
                    return v1fail("你已经举报过了");
                }
                return v1ok(null, "举报成功");
            }
            case "follow_add":
            case "follow_del": {
                if (me == null) {
                    return v1login(r);
                }
                User u = users.get(r.any("fuid", "uid", "followuid"));
                if (u == null || u == me) {
                    return v1fail("用户不存在");
                }
                if (module.equals("follow_add")) {
                    me.follows.add(u.uid);
                } else {
                    me.follows.remove(u.uid);
                }
                return v1ok(userJson(u, me), module.equals("follow_add") ? "关注成功" : "已取消关注");
            }
            case "friend": {
                if (me == null) {
                    return v1login(r);
                }
                JsonArray a = new JsonArray();
                for (String uid : page(new ArrayList<>(me.follows), r)) {
                    a.add(userJson(users.get(uid), me));
                }
                return v1ok(a, "");
            }
            case "cancelfriend": {
                if (me == null) {
                    return v1login(r);
                }
                return me.follows.remove(r.get("uid")) ? v1ok(null, "已删除") : v1fail("对方不是你的好友");
            }
            case "thread_notice":
            case "system_notice":
            case "friend_notice": {
                if (me == null) {
                    return v1login(r);
                }
                JsonArray a = new JsonArray();
                if (module.equals("thread_notice")) {
                    a.addAll(messages(me, "reply", r));
                    a.addAll(messages(me, "like", r));
                } else if (module.equals("system_notice")) {
                    a.addAll(messages(me, "system", r));
                } else {
                    for (User u : users.values()) {
                        if (u.follows.contains(me.uid)) {
                            a.add(userJson(u, me));
                        }
                    }
                }
                return v1ok(a, "");
            }
            case "search_friend": {
                JsonArray a = new JsonArray();
                String key = r.any("username", "keyword", "srchtxt");
                for (User u : users.values()) {
                    if (!key.isEmpty() && u.username.contains(key)) {
                        a.add(userJson(u, me));
                    }
                }
                return v1ok(a, "");
            }
            case "tag":
            case "searchtag": {
                JsonArray a = new JsonArray();
                String key = r.any("name", "keyword", "tagname", "srchtxt");
                List<Tag> list = new ArrayList<>();
                for (Tag g : tags.values()) {
                    if (key.isEmpty() || g.tagname.contains(key)) {
                        list.add(g);
                    }
                }
                for (Tag g : page(list, r)) {
                    a.add(tagJson(g, me));
                }
                return v1ok(a, "");
            }
            case "delfavthread":
                return me == null ? v1login(r) : collect(me, r.get("id"), false);
            case "recommendthread":
            case "support":
            case "canceldig": {
                // 赞帖子、赞回复（带 pid）和取消
                if (me == null) {
                    return v1login(r);
                }
                Topic t = threads.get(r.get("tid"));
                Post p = posts.get(r.get("pid"));
                if (t == null || (!r.get("pid").isEmpty() && p == null)) {
                    return v1fail("帖子不存在");
                }
                Set<String> likes = p != null ? p.likes : t.likes;
                boolean changed = module.equals("canceldig") ? likes.remove(me.uid) : likes.add(me.uid);
                if (!changed) {
                    return v1fail(module.equals("canceldig") ? "还没有赞过" : "已经赞过了");
                }
                if (module.equals("recommendthread") && !t.authorid.equals(me.uid)) {
                    addMsg(t.authorid, "like", me.uid, t.tid, null, t.subject);
                }
                return v1ok(p != null ? postJson(p, me) : threadJson(t, me), module.equals("canceldig") ? "已取消" : "点赞成功");
            }
            case "recommend":
            case "topicadmin": {
                // 版主管理：推荐（del=1 取消）、置顶、加精、下沉、删除；作者可以删自己的帖子
                if (me == null) {
                    return v1login(r);
                }
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return v1fail("帖子不存在");
                }
                String op = module.equals("recommend") ? module : action;
                if (permission(me, t.fid) == 3 && !(op.equals("delete") && t.authorid.equals(me.uid))) {
                    return v1fail("没有管理权限");
                }
                switch (op) {
                    case "recommend":
                        t.recommended = !"1".equals(r.get("del"));
                        break;
                    case "stick":
                        t.topped = r.num("sticklevel", 1);
                        break;
                    case "digest":
                        t.digest = r.num("digestlevel", 1);
                        break;
                    case "down":
                    case "canceldown":
                        t.down = op.equals("down");
                        break;
                    case "delete":
                        threads.remove(t.tid);
                        posts.values().removeIf(p -> p.tid.equals(t.tid));
                        break;
                    default:
                        return v1fail("未知的操作 " + op);
                }
                return v1ok(null, "操作成功");
            }
            case "noticetrimstr": {
                // 回复楼层：先取被回复楼层的引用，发回复时带上
                Post p = posts.get(r.get("pid"));
                if (p == null || !p.tid.equals(r.get("tid"))) {
                    return v1fail("回复不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("noticetrimstr", "[quote]" + cited(p) + "[/quote]");
                JsonObject o = v1body(null, "");
                o.add("data", d);
                return Res.json(o);
            }
            case "sendreply": {
                if (me == null) {
                    return v1login(r);
                }
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return v1fail("帖子不存在");
                }
                String message = r.get("message").trim();
                if (message.isEmpty()) {
                    return v1fail("内容不能为空");
                }
                Post p = newPost(me, t, r.get("noticetrimstr").isEmpty() ? message : r.get("noticetrimstr") + "\n" + message, r.files, r);
                for (String picid : r.get("picids").split(",")) {
                    if (attachments.containsKey(picid + ".jpg")) {
                        p.images.add("http://" + r.host + "/data/attachment/" + picid + ".jpg");
                    }
                }
                JsonObject reply = postJson(p, me);
                reply.addProperty("message", html(p.quote, p.message, p.images));
                reply.addProperty("dateline", shownDate(p.dateline));
                reply.addProperty("head", avatar(me));
                reply.addProperty("number", String.valueOf(replies(t)));
                JsonObject d = new JsonObject();
                d.add("reply", reply);
                return v1ok(d, "回复成功");
            }
            case "qq_connect_callback":
            case "weibologin":
                return thirdCallback(module, r.any("openid", "uid"), "", null, "datas");
            case "connect":
                // 用 QQ 账号新建一个用户
                return thirdCallback("qq_connect_callback", r.get("openid"), r.get("pwuser"), null, "data");
            case "reward": {
                // 打赏：服务器记下订单，回答微信预支付单；支付替身不成交，订单一直未支付
                if (me == null) {
                    return v1login(r);
                }
                Topic t = threads.get(r.get("tid"));
                if (t == null) {
                    return v1fail("帖子不存在");
                }
                double amount;
                try {
                    amount = Double.parseDouble(r.get("amount"));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    return v1fail("请输入打赏金额");
                }
                JsonObject d = new JsonObject();
                d.addProperty("out_trade_no", "reward" + newId());
                d.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("timestamp", String.valueOf(now()));
                d.addProperty("package", "Sign=WXPay");
                d.addProperty("sign", md5(d.toString()));
                JsonObject order = d.deepCopy();
                order.addProperty("uid", me.uid);
                order.addProperty("tid", t.tid);
                order.addProperty("amount", amount);
                orders.put(str(d, "out_trade_no"), order);
                JsonObject o = v1body(null, "");
                o.add("data", d);
                return Res.json(o);
            }
            case "forum":
                return searchResult(r, me);
            case "app":
                return v1app(action, r, me);
            default:
                break;
        }
        if (TREND_ALBUM_MODULES.contains(module)) {
            return trendAndAlbum(module, r, me);
        }
        if (r.path.equals("/search.php")) {
            return searchResult(r, me);
        }
        return v1fail("未知的接口 " + module + "/" + action);
    }

    /** 首页热门频道：轮播 slide、置顶 top、帖子 list，各自在 list 里 */
    private Res hotChannel(Req r) {
        User me = byToken(r);
        List<Topic> all = threadsOf(null, "");
        List<Topic> top = new ArrayList<>();
        for (Topic t : all) {
            if (t.topped > 0) {
                top.add(t);
            }
        }
        JsonObject d = new JsonObject();
        d.add("slide", wrapList(arr(seed, "banners")));
        d.add("top", wrapList(r.num("page", 1) == 1 ? threadArray(top, me) : new JsonArray()));
        d.add("list", wrapList(threadArray(page(all, r), me)));
        return v1ok(d, "");
    }

    private static JsonObject wrapList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** 管理帖子的权限（帖子页读 userpermission）：1 管理员，2 本版版主（版块的 moderators），3 普通用户 */
    private int permission(User me, String fid) {
        if (me == null) {
            return 3;
        }
        if (me.adminid > 0) {
            return 1;
        }
        return arr(forums.get(fid), "moderators").contains(new com.google.gson.JsonPrimitive(me.uid)) ? 2 : 3;
    }

    /** 帖子的楼层：主楼在前（first 为 1），回复按楼层号 number 排下去 */
    private JsonArray postArray(Topic t, User me, Req r) {
        List<JsonObject> list = new ArrayList<>();
        String only = r.get("authorid");
        if (only.isEmpty() || only.equals(t.authorid)) {
            User a = users.get(t.authorid);
            JsonObject o = new JsonObject();
            o.addProperty("tid", t.tid);
            o.addProperty("message", html("", t.message, t.images));
            o.addProperty("author", a == null ? "" : a.username);
            o.addProperty("authorid", t.authorid);
            o.addProperty("head", a == null ? "" : avatar(a));
            o.addProperty("dateline", shownDate(t.dateline));
            o.addProperty("first", 1);
            JsonArray taglist = new JsonArray();
            for (String tagid : t.tagids) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tagid", tagid);
                tag.addProperty("tagname", tags.get(tagid).tagname);
                taglist.add(tag);
            }
            o.add("taglist", taglist);
            o.addProperty("address", t.address);
            o.addProperty("lat", t.lat);
            o.addProperty("lng", t.lng);
            list.add(o);
        }
        int number = 0;
        for (Post p : posts.values()) {
            if (p.tid.equals(t.tid)) {
                number++;
                if (only.isEmpty() || only.equals(p.authorid)) {
                    JsonObject o = postJson(p, me);
                    o.addProperty("number", String.valueOf(number));
                    o.addProperty("message", html(quoteOf(p), p.message, p.images));
                    o.addProperty("dateline", shownDate(p.dateline));
                    o.addProperty("first", 0);
                    list.add(o);
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : page(list, r)) {
            a.add(o);
        }
        return a;
    }

    private Res searchResult(Req r, User me) {
        String key = r.any("srchtxt", "keyword", "kw");
        JsonArray a = new JsonArray();
        for (Topic t : threadsOf(null, "dateline")) {
            if (!key.isEmpty() && (t.subject.contains(key) || t.message.contains(key))) {
                a.add(threadJson(t, me));
            }
        }
        return v1ok(a, "");
    }

    private JsonObject tagJson(Tag g, User me) {
        JsonObject o = new JsonObject();
        o.addProperty("tagid", g.tagid);
        o.addProperty("tagname", g.tagname);
        o.addProperty("description", g.desc);
        o.addProperty("pic", g.pic);
        o.addProperty("thumb", g.pic);
        o.addProperty("recommend", "1");
        o.addProperty("status", "0");
        o.addProperty("username", userName(g.authorid));
        o.addProperty("joincount", String.valueOf(g.members.size()));
        o.addProperty("joinflag", me != null && g.members.contains(me.uid) ? 1 : 0);
        int n = 0;
        for (Topic t : threads.values()) {
            if (t.tagids.contains(g.tagid)) {
                n++;
            }
        }
        o.addProperty("threads", String.valueOf(n));
        o.addProperty("fidcount", String.valueOf(n));
        return o;
    }

    /** module/controller=app 的各个 action */
    private Res v1app(String action, Req r, User me) {
        switch (action) {
            case "checkphone":
                return byPhone(r.get("phone")) == null ? v1ok(null, "手机号可用") : v1fail("该手机号已注册");
            case "checkusername":
                return byName(r.any("username", "pwuser")) == null ? v1ok(null, "用户名可用") : v1fail("用户名已存在");
            case "setpassword": {
                String phone = r.get("phone");
                String code = smsCodes.get(phone);
                User u = byPhone(phone);
                if (code == null || !code.equals(r.get("code"))) {
                    return v1fail("验证码错误");
                }
                if (u == null) {
                    return v1fail("该手机号未注册");
                }
                smsCodes.remove(phone);
                u.password = r.get("pwpwd");
                return v1ok(null, "密码重设成功");
            }
            case "navbar":
            case "forumindex": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr(seed, "forums")) {
                    list.add(forumJson(e.getAsJsonObject(), me));
                }
                return v1ok(list, "");
            }
            case "my": {
                if (me == null) {
                    return v1login(r);
                }
                List<Topic> list = new ArrayList<>();
                for (Topic t : threadsOf(null, "")) {
                    if (me.favForums.containsKey(t.fid) || me.follows.contains(t.authorid)) {
                        list.add(t);
                    }
                }
                JsonObject d = new JsonObject();
                d.add("list", threadArray(page(list, r), me));
                return v1ok(d, "");
            }
            case "newthread":
            case "newreply": {
                List<Topic> list = threadsOf(r.get("fid"), action.equals("newthread") ? "dateline" : "");
                return v1ok(threadArray(page(list, r), me), "");
            }
            case "jointag":
            case "quittag": {
                if (me == null) {
                    return v1login(r);
                }
                Tag g = tags.get(r.any("tagid", "id"));
                if (g == null) {
                    return v1fail("圈子不存在");
                }
                if (action.equals("jointag")) {
                    g.members.add(me.uid);
                } else {
                    g.members.remove(me.uid);
                }
                return v1ok(tagJson(g, me), action.equals("jointag") ? "加入成功" : "已退出");
            }
            case "hotsearch": {
                // 搜索页的推荐：版块、用户、热帖
                JsonObject d = new JsonObject();
                JsonArray fs = new JsonArray();
                for (JsonObject f : forums.values()) {
                    if (f.has("fup")) {
                        fs.add(forumJson(f, me));
                    }
                }
                d.add("forums", fs);
                JsonArray us = new JsonArray();
                for (User u : users.values()) {
                    us.add(userJson(u, me));
                }
                d.add("users", us);
                List<Topic> hot = threadsOf(null, "");
                hot.sort((a, b) -> Integer.compare(b.views, a.views));
                d.add("threads", threadArray(hot.subList(0, Math.min(5, hot.size())), me));
                return v1ok(d, "");
            }
            case "mytag":
            case "retag":
            case "listtags": {
                JsonArray a = new JsonArray();
                for (Tag g : tags.values()) {
                    if (!action.equals("mytag") || (me != null && g.members.contains(me.uid))) {
                        a.add(tagJson(g, me));
                    }
                }
                return v1ok(a, "");
            }
            case "threadsbytag": {
                // 圈子的帖子在 datas，圈子本身在 taginfo
                Tag g = tags.get(r.any("tagid", "id"));
                if (g == null) {
                    return v1fail("圈子不存在");
                }
                List<Topic> list = new ArrayList<>();
                for (Topic t : threadsOf(null, "lastpost".equals(r.get("orderby")) ? "" : "dateline")) {
                    if (t.tagids.contains(g.tagid)) {
                        list.add(t);
                    }
                }
                JsonObject o = v1body(threadArray(page(list, r), me), "");
                o.add("taginfo", tagJson(g, me));
                return Res.json(o);
            }
            case "createtag": {
                if (me == null) {
                    return v1login(r);
                }
                String name = r.any("tagname", "name").trim();
                if (name.isEmpty()) {
                    return v1fail("圈子名称不能为空");
                }
                for (Tag g : tags.values()) {
                    if (g.tagname.equals(name)) {
                        return v1fail("圈子已存在");
                    }
                }
                Tag g = new Tag();
                g.tagid = newId();
                g.tagname = name;
                g.desc = r.any("description", "desc");
                g.authorid = me.uid;
                g.members.add(me.uid);
                tags.put(g.tagid, g);
                return v1ok(tagJson(g, me), "创建成功");
            }
            case "bindphone":
            case "unbindphone": {
                if (me == null) {
                    return v1login(r);
                }
                String phone = r.get("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(r.get("code"))) {
                    return v1fail("验证码错误");
                }
                User other = byPhone(phone);
                if (action.equals("bindphone") && other != null && other != me) {
                    return v1fail("该手机号已绑定其他账号");
                }
                if (action.equals("unbindphone") && !phone.equals(me.phone)) {
                    return v1fail("不是当前绑定的手机号");
                }
                smsCodes.remove(phone);
                me.phone = action.equals("bindphone") ? phone : "";
                return v1ok(null, action.equals("bindphone") ? "绑定成功" : "已解绑");
            }
            case "ublindwechat":
                if (me == null) {
                    return v1login(r);
                }
                if (!"wechat".equals(platform(me))) {
                    return v1fail("没有绑定微信");
                }
                me.weibotype = null;
                me.openid = null;
                me.unionid = null;
                return v1ok(null, "已解绑");
            case "pay_record":
            case "reward_record": {
                // 打赏记录：种子里已付的，加上这里记下的订单（支付替身从不成交，订单都未支付，只记在打赏人名下）
                if (me == null) {
                    return v1login(r);
                }
                boolean pay = action.equals("pay_record");
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : arr(seed, "rewards")) {
                    all.add(e.getAsJsonObject());
                }
                all.addAll(orders.values());
                all.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
                JsonArray list = new JsonArray();
                for (JsonObject o : all) {
                    Topic t = threads.get(str(o, "tid"));
                    boolean paid = !o.has("prepayid");
                    if (t == null || !me.uid.equals(pay ? str(o, "uid") : t.authorid) || !pay && !paid) {
                        continue;
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("credit", o.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString());
                    d.addProperty("dateline", str(o, "timestamp"));
                    d.addProperty("opinfo", pay ? "打赏帖子《" + t.subject + "》" + (paid ? "" : "，未支付")
                            : users.get(str(o, "uid")).username + " 打赏了你的帖子《" + t.subject + "》");
                    list.add(d);
                }
                return v1ok(list, "");
            }
            case "userinfo":
                return me == null ? v1login(r) : v1ok(userJson(me, me), "");
            case "friendcheck": {
                // 帖子页读顶层的 flag（Bean.getFlag）：1 已关注
                User u = users.get(r.any("uid", "fuid"));
                JsonObject o = v1body(null, "");
                o.addProperty("flag", me != null && u != null && me.follows.contains(u.uid) ? 1 : 0);
                return Res.json(o);
            }
            case "search": {
                // 搜索版块
                JsonArray a = new JsonArray();
                String key = r.get("srchtxt");
                for (JsonObject f : forums.values()) {
                    if (!key.isEmpty() && (str(f, "name").contains(key) || str(f, "description").contains(key))) {
                        a.add(forumJson(f, me));
                    }
                }
                return v1ok(a, "");
            }
            case "getlocation":
                return v1ok(arr(seed, "locations"), "");
            case "kklivehistory": {
                // 看过的直播间：表单里的 kk_* 字段存进这个用户的历史，回答全部历史
                if (me == null) {
                    return v1login(r);
                }
                JsonObject h = new JsonObject();
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    if (e.getKey().startsWith("kk_")) {
                        h.addProperty(e.getKey(), e.getValue());
                    }
                }
                JsonArray mine = liveHistory.computeIfAbsent(me.uid, k -> new JsonArray());
                if (h.has("kk_roomid")) {
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        if (str(mine.get(i).getAsJsonObject(), "kk_roomid").equals(str(h, "kk_roomid"))) {
                            mine.remove(i);
                        }
                    }
                    h.addProperty("id", newId());
                    h.addProperty("uid", me.uid);
                    h.addProperty("dateline", String.valueOf(now()));
                    mine.add(h);
                }
                return v1ok(mine, "");
            }
            case "qq_connect_callback":
            case "wechat_callback":
            case "weibologin": {
                // 绑定或新建：登录了就绑到当前用户，没登录带名字则新建一个；都没有时只是登录检查。
                // QQ 的 token 参数是 QQ 的，用户在 oauth_token
                User owner = tokens.containsKey(r.get("oauth_token")) ? users.get(tokens.get(r.get("oauth_token"))) : me;
                return thirdCallback(action, r.any("openid", "uid"), r.any("wechat_username", "username"), owner, "datas");
            }
            case "kkprepay": {
                // 直播充值：给 /kkopen/orderId 存下的订单开微信预支付单（用户、金额要对上）；
                // 微信支付替身不回告，订单一直未支付
                String order = kkOrders.get(r.get("tid"));
                KkUser buyer = order == null ? null : kkUsers.get(Long.parseLong(order.substring(0, order.indexOf('/'))));
                if (buyer == null || !buyer.uid.equals(r.get("uid")) || !order.endsWith("/" + r.get("amount"))) {
                    return v1fail("订单不存在");
                }
                JsonObject pay = new JsonObject();
                pay.addProperty("appid", "wx-stand-in");
                pay.addProperty("partnerid", String.valueOf(buyer.userId));
                pay.addProperty("prepayid", r.get("tid"));
                pay.addProperty("noncestr", newId());
                pay.addProperty("timestamp", String.valueOf(now()));
                pay.addProperty("package", "Sign=WXPay");
                JsonObject o = v1body(null, "");
                o.add("data", pay);
                return Res.json(o);
            }
            case "kkpaystate":
                return v1fail(kkOrders.containsKey(r.get("orderid")) ? "订单未支付" : "订单不存在");
            case "noticenum":
                return v1ok(me == null ? null : unread(me), "");
            case "readnotify":
                if (me != null) {
                    for (Msg m : msgs) {
                        if (m.uid.equals(me.uid)) {
                            m.read = true;
                        }
                    }
                }
                return v1ok(null, "");
            default:
                return v1fail("未知的接口 app/" + action);
        }
    }

    // ---------------------------------------------------------------- ads, live

    /** /api?service=…（广告 GET_ADVERT_*、版本 APP_VERSION）：成功码是 1（CallBackWithCode 的 successCode），数据在 data */
    private Res adverts(Req r) {
        JsonObject services = seed.getAsJsonObject("services");
        JsonElement data = services == null ? null : services.get(r.get("service"));
        JsonObject o = new JsonObject();
        if (data == null || (data.isJsonArray() && data.getAsJsonArray().size() == 0)) {
            o.addProperty("code", 0);
            o.addProperty("message", r.get("service").startsWith("GET_ADVERT_") ? "轮播广告已关闭" : "未知的服务 " + r.get("service"));
        } else {
            // 版本走 GoHttp，成功码是 200
            o.addProperty("code", r.get("service").equals("APP_VERSION") ? 200 : 1);
            o.addProperty("message", "");
            o.add("data", data);
        }
        return Res.json(o);
    }

    /** 直播列表 meShow/external/uchot（全部，按在线人数）和 roomList（按 cataId），start 起 offset 个 */
    private Res liveExternal(Req r) {
        String which = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!which.equals("uchot") && !which.equals("roomList")) {
            return null;
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : arr(seed, "liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (which.equals("uchot") || r.get("cataId").isEmpty() || r.get("cataId").equals(str(room, "cataId"))) {
                rooms.add(room);
            }
        }
        if (which.equals("uchot")) {
            rooms.sort((a, b) -> Integer.compare(b.get("onlineCount").getAsInt(), a.get("onlineCount").getAsInt()));
        }
        int start = Math.max(0, r.num("start", 0));
        JsonArray list = new JsonArray();
        for (JsonObject room : rooms.subList(Math.min(start, rooms.size()), Math.min(rooms.size(), start + r.num("offset", 20)))) {
            list.add(room);
        }
        JsonObject o = new JsonObject();
        o.addProperty("roomTotal", rooms.size());
        o.addProperty("TagCode", "00000000");
        o.add("roomList", list);
        return Res.json(o);
    }

    // ---------------------------------------------------------------- live SDK: /kkopen/*

    /** 直播 SDK 的回答：rc 0 为成功 */
    private static Res rc(int code, Object... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("rc", code);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return Res.json(o);
    }

    private static final int KK_NO_ACCOUNT = 1070103;
    private static final int KK_TOKEN_INVALID = 30001005;
    private static final int KK_BAD_FAMILY = 2050601;
    private static final int KK_FAMILY_DONE = 10070001;
    private static final int KK_FAIL = 1;

    private KkUser kkAccount(String platform, String uid) {
        for (KkUser k : kkUsers.values()) {
            if (k.platform.equals(platform) && k.uid.equals(uid)) {
                return k;
            }
        }
        return null;
    }

    /** 登录和注册的回答：每次发新的 token */
    private Res kkSignIn(KkUser k) {
        k.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("rc", 0);
        o.addProperty("userId", k.userId);
        o.addProperty("uid", k.uid);
        o.addProperty("token", k.token);
        o.addProperty("nickName", k.nickName);
        o.addProperty("gender", k.gender);
        o.addProperty("avatarUrl", k.avatarUrl);
        o.addProperty("money", k.money);
        o.addProperty("richLevel", k.richLevel);
        o.addProperty("followCount", kkFollows(k, true).size());
        return Res.json(o);
    }

    /** 关注（或粉丝）：app 用户之间的关注里，对方也有直播账号的那些 */
    private List<KkUser> kkFollows(KkUser k, boolean follows) {
        List<KkUser> list = new ArrayList<>();
        User me = users.get(k.uid);
        for (KkUser o : kkUsers.values()) {
            User other = users.get(o.uid);
            if (me != null && other != null && o != k
                    && (follows ? me.follows.contains(other.uid) : other.follows.contains(me.uid))) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject kkFamily(int familyId) {
        for (JsonElement e : arr(seed, "liveFamilies")) {
            if (e.getAsJsonObject().get("familyId").getAsInt() == familyId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Res kkopen(Req r) {
        String action = r.path.substring("/kkopen/".length());
        long userId;
        try {
            userId = Long.parseLong(r.get("userId"));
        } catch (NumberFormatException e) {
            userId = 0;
        }
        switch (action) {
            case "guestId": {
                long id = nextKkId++;
                kkGuests.add(id);
                return rc(0, "userId", id);
            }
            case "guestLogin":
                return rc(kkGuests.contains(userId) ? 0 : KK_FAIL);
            case "login": {
                KkUser k = kkAccount(r.get("platform"), r.get("uid"));
                return k == null ? rc(KK_NO_ACCOUNT) : kkSignIn(k);
            }
            case "register": {
                if (r.get("uid").isEmpty() || r.get("name").trim().isEmpty()) {
                    return rc(KK_FAIL);
                }
                KkUser k = kkAccount(r.get("platform"), r.get("uid"));
                if (k == null) {
                    k = new KkUser();
                    k.userId = nextKkId++;
                    k.platform = r.get("platform");
                    k.uid = r.get("uid");
                    k.nickName = r.get("name").trim();
                    User u = users.get(k.uid);
                    k.money = u == null ? 0 : u.money;
                    kkUsers.put(k.userId, k);
                }
                return kkSignIn(k);
            }
            case "clientInfo":
                if (!kkGuests.contains(userId) && !kkUsers.containsKey(userId)) {
                    return rc(KK_FAIL);
                }
                kkClients.put(userId, r.get("env"));
                return rc(0);
            case "follows": {
                KkUser k = kkUsers.get(userId);
                if (k == null) {
                    return rc(KK_FAIL);
                }
                // 10003003 是关注列表，其余为粉丝
                JsonArray list = new JsonArray();
                for (KkUser o : kkFollows(k, "10003003".equals(r.get("functionTag")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", o.userId);
                    item.addProperty("nickName", o.nickName);
                    list.add(item);
                }
                return rc(0, "list", list);
            }
            case "sendVerifyCode": {
                String phone = r.get("phone");
                if (!phone.matches("1\\d{10}")) {
                    return rc(KK_FAIL);
                }
                sendSms(phone);
                kkCodeTypes.put(phone, r.get("type"));
                return rc(0);
            }
            case "checkVerifyCode": {
                String phone = r.get("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(r.get("code")) || !r.get("type").equals(kkCodeTypes.get(phone))) {
                    return rc(KK_FAIL);
                }
                smsCodes.remove(phone);
                kkCodeTypes.remove(phone);
                return rc(0);
            }
            default:
                break;
        }
        // 以下都要带 userId 和登录时发的 token
        KkUser k = kkUsers.get(userId);
        if (k == null || k.token == null || !k.token.equals(r.get("token"))) {
            return rc(KK_TOKEN_INVALID);
        }
        switch (action) {
            case "orderId": {
                int amount = r.num("amount", 0);
                if (amount <= 0) {
                    return rc(KK_FAIL);
                }
                String orderId = k.userId + "-" + newId();
                kkOrders.put(orderId, k.userId + "/" + amount);
                return rc(0, "orderId", orderId);
            }
            case "money":
                return rc(0, "money", k.money);
            case "profile":
                if (r.get("nickName").trim().isEmpty()) {
                    return rc(KK_FAIL);
                }
                k.nickName = r.get("nickName").trim();
                k.gender = r.num("gender", k.gender);
                return rc(0);
            case "upload": {
                if (r.files.isEmpty() || r.files.get(0).length == 0) {
                    return rc(KK_FAIL);
                }
                // type 0 头像，1 直播间海报，8 证件照
                String url = store(r.files.get(0), r);
                if ("0".equals(r.get("type"))) {
                    k.avatarUrl = url;
                } else if ("1".equals(r.get("type"))) {
                    k.posterUrl = url;
                }
                return rc(0, "url", url);
            }
            case "applyState": {
                JsonObject o = new JsonObject();
                o.addProperty("rc", 0);
                o.addProperty("applyState", k.applyState);
                o.addProperty("actor", k.actor);
                if (k.familyId != 0) {
                    o.addProperty("familyId", k.familyId);
                    o.addProperty("familyName", k.familyName);
                }
                o.addProperty("checkReason", k.checkReason);
                o.addProperty("operatorId", k.operatorId);
                return Res.json(o);
            }
            case "apply": {
                int familyId = r.num("familyId", 0);
                JsonObject family = kkFamily(familyId);
                if (familyId != 0 && family == null) {
                    return rc(KK_BAD_FAMILY);
                }
                if (r.get("realName").trim().isEmpty() || r.get("identityNumber").trim().isEmpty()) {
                    return rc(KK_FAIL);
                }
                k.realName = r.get("realName").trim();
                k.identityNumber = r.get("identityNumber").trim();
                k.cardUrl = r.get("cardUrl");
                k.frontPhotoUrl = r.get("frontPhotoUrl");
                k.backPhotoUrl = r.get("backPhotoUrl");
                k.operatorId = r.get("operatorId");
                k.familyId = familyId;
                k.familyName = family == null ? "" : str(family, "familyName");
                k.checkReason = "";
                k.applyState = 0;
                return rc(0);
            }
            case "cancelApply":
                if (k.applyState == -100) {
                    return rc(KK_FAIL);
                }
                k.applyState = -100;
                k.familyId = 0;
                k.familyName = "";
                return rc(0);
            case "startLive":
                if (k.applyState == -100) {
                    return rc(KK_FAIL);
                }
                k.actor = true;
                return rc(0);
            case "applyFamilyActor":
                // 申请通过（1）后再申请加入家族：2 为家族申请中
                if (k.applyState != 1) {
                    return rc(KK_FAIL);
                }
                k.applyState = 2;
                return rc(0);
            case "cancelFamilyApply":
                if (k.applyState != 2 && k.applyState != 5) {
                    return rc(KK_FAMILY_DONE);
                }
                k.applyState = 1;
                return rc(0);
            case "applyFreeActor": {
                int familyId = r.num("familyId", 0);
                JsonObject family = kkFamily(familyId);
                if (k.applyState != 1) {
                    return rc(KK_FAIL);
                }
                if (family == null) {
                    return rc(KK_BAD_FAMILY);
                }
                k.familyId = familyId;
                k.familyName = str(family, "familyName");
                k.actor = true;
                return rc(0);
            }
            default:
                return rc(KK_FAIL, "error", "未知的接口 " + action);
        }
    }

    /** 种子里图片地址指向 /static/名字.png：画一块纯色的占位图，颜色由名字定 */
    private static Res placeholder(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(img);
    }

    private static Res png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Res res = new Res();
        res.type = "image/png";
        res.body = out.toByteArray();
        return res;
    }

    // ---------------------------------------------------------------- pages

    private Res captchaImage(String imgCode) {
        String code = captcha(imgCode);
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        return png(img);
    }

    private String captcha(String imgCode) {
        String code = captchas.get(imgCode);
        if (code == null) {
            code = String.format("%04d", RANDOM.nextInt(10000));
            captchas.put(imgCode, code);
        }
        return code;
    }

    /** thread_html_url：app 载入后调 init(tid, token)，页面再去取服务器拼好的帖子 */
    private static String threadShell() {
        return page("帖子", "<div id=\"c\"></div><script>"
                + "function init(tid, token){location.href='/o/thread?tid='+encodeURIComponent(tid)+'&token='+encodeURIComponent(token);}"
                + "function fontsize(s){document.body.style.fontSize=s+'px';}"
                + "function zan(){}function jumpreplybox(){}function jumpPage(p){}"
                + "</script>");
    }

    private Res threadPage(String tid) {
        Topic t = threads.get(tid);
        if (t == null) {
            Res res = Res.html(page("帖子", "<p>帖子不存在</p>"));
            res.status = 404;
            return res;
        }
        t.views++;
        StringBuilder b = new StringBuilder();
        b.append("<h1>").append(esc(t.subject)).append("</h1><p class=\"author\">")
                .append(esc(userName(t.authorid))).append("</p><div class=\"message\">")
                .append(esc(t.message)).append("</div>");
        for (String img : t.images) {
            b.append("<img src=\"").append(esc(img)).append("\">");
        }
        if (!t.video.isEmpty()) {
            b.append("<video controls src=\"").append(esc(t.video)).append('"')
                    .append(t.cover.isEmpty() ? "" : " poster=\"" + esc(t.cover) + "\"").append("></video>");
        }
        b.append("<p>").append(t.views).append(" 浏览 · ").append(replies(t)).append(" 回复 · ")
                .append(t.likes.size()).append(" 赞</p><ul class=\"replies\">");
        for (Post p : posts.values()) {
            if (p.tid.equals(t.tid)) {
                b.append("<li><b>").append(esc(userName(p.authorid))).append("</b>: ")
                        .append(html(esc(quoteOf(p)), esc(p.message), p.images)).append("</li>");
            }
        }
        b.append("</ul>");
        return Res.html(page(t.subject, b.toString()));
    }

    private Res searchPage(String keyword) {
        StringBuilder b = new StringBuilder("<form><input type=\"hidden\" name=\"id\" value=\"hocks:search_app\">"
                + "<input name=\"keyword\" value=\"" + esc(keyword) + "\"></form><ul>");
        int n = 0;
        for (Topic t : threadsOf(null, "dateline")) {
            if (!keyword.isEmpty() && (t.subject.contains(keyword) || t.message.contains(keyword))) {
                b.append("<li><a href=\"/o/thread?tid=").append(t.tid).append("\">").append(esc(t.subject)).append("</a></li>");
                n++;
            }
        }
        b.append("</ul><p>").append(n).append(" 条结果</p>");
        return Res.html(page("搜索", b.toString()));
    }

    private Res walletPage(Req r) {
        User me = byToken(r);
        return Res.html(page("钱包", me == null ? "<p>请先登录</p>" : "<p>" + esc(me.username) + " 的余额：" + me.money + "</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- message center: notices, friends, IM accounts

    /** 关注者第一次出现在好友通知里的时间（秒），作通知的 dateline */
    private final Map<String, Long> followSeen = new HashMap<>();
    /** 建过 IM 账号的用户名 */
    private final Set<String> imUsers = new LinkedHashSet<>();

    /**
     * 消息页的老接口（module=friend / *_notice，app&action=noticenum）按 app 的 bean 回答，
     * /api?service=IM_* 管 IM 账号；别的请求回 null，照常路由
     */
    private Res messageCenter(Req r) {
        if (r.path.equals("/api") && r.get("service").startsWith("IM_")) {
            JsonObject data = new JsonObject();
            if (r.get("service").equals("IM_CREATE_USER")) {
                imUsers.add(r.get("name"));
            }
            data.addProperty("isReg", imUsers.contains(r.get("name")) ? 1 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.add("data", data);
            return Res.json(o);
        }
        if (!(r.path.equals("/plugin.php") || r.path.equals("/api.php")) || !r.get("id").isEmpty()) {
            return null;
        }
        String module = r.get("module");
        boolean noticenum = module.equals("app") && r.get("action").equals("noticenum");
        if (!noticenum && !module.equals("friend") && !module.endsWith("_notice")) {
            return null;
        }
        User me = byToken(r);
        if (me == null) {
            return v1login(r);
        }
        JsonObject datas = new JsonObject();
        if (module.equals("friend")) {
            JsonArray friends = new JsonArray();
            for (String uid : me.follows) {
                friends.add(userJson(users.get(uid), me));
            }
            JsonObject groups = new JsonObject();
            groups.add("我的好友", friends);
            datas.add("list", groups);
        } else if (module.equals("friend_notice")) {
            datas.add("list", friendNotices(me));
        } else if (module.equals("system_notice")) {
            datas = noticeList(me, "system");
        } else if (module.equals("thread_notice")) {
            datas = noticeList(me, "reply");
        } else if (noticenum) {
            // 四个头部条目：系统、帖子回复、动态回复、点赞
            datas.add("system", noticeHead(noticeList(me, "system")));
            datas.add("post", noticeHead(noticeList(me, "reply")));
            datas.add("comment", noticeHead(noticeList(me, "comment")));
            datas.add("friend", noticeHead(noticeList(me, "like")));
        } else {
            return null;
        }
        return v1ok(datas, "");
    }

    /** {newcount, list:[{author, note, dateline, new}]}，新的在前 */
    private JsonObject noticeList(User me, String type) {
        JsonArray list = new JsonArray();
        int newcount = 0;
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.uid.equals(me.uid) && m.type.equals(type)) {
                User from = users.get(m.fromUid);
                JsonObject o = new JsonObject();
                o.addProperty("author", from == null ? "" : from.username);
                o.addProperty("note", m.message);
                o.addProperty("dateline", String.valueOf(m.dateline));
                o.addProperty("new", m.read ? "0" : "1");
                list.add(o);
                newcount += m.read ? 0 : 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("newcount", newcount);
        o.add("list", list);
        return o;
    }

    /** 头部条目：最新一条的 dateline 与内容、未读数；没有消息时 dateline 为 0 */
    private static JsonObject noticeHead(JsonObject notices) {
        JsonArray list = notices.getAsJsonArray("list");
        JsonObject o = new JsonObject();
        o.addProperty("dateline", list.size() == 0 ? 0 : Long.parseLong(list.get(0).getAsJsonObject().get("dateline").getAsString()));
        o.addProperty("new", notices.get("newcount").getAsInt());
        o.addProperty("lable", list.size() == 0 ? "" : list.get(0).getAsJsonObject().get("note").getAsString());
        return o;
    }

    /** 关注了我的人，作好友请求 */
    private JsonArray friendNotices(User me) {
        JsonArray a = new JsonArray();
        for (User u : users.values()) {
            if (u.follows.contains(me.uid)) {
                String key = u.uid + ">" + me.uid;
                if (!followSeen.containsKey(key)) {
                    followSeen.put(key, now() + followSeen.size());
                }
                JsonObject o = new JsonObject();
                o.addProperty("authorid", u.uid);
                o.addProperty("author", u.username);
                o.addProperty("type", "friend");
                o.addProperty("from_idtype", "friendrequest");
                o.addProperty("note", u.username + "请求加你为好友");
                o.addProperty("dateline", String.valueOf(followSeen.get(key)));
                o.addProperty("new", "1");
                a.add(o);
            }
        }
        return a;
    }

    // ---------------------------------------------------------------- json helpers

    private static String md5(String s) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    // ---------------------------------------------------------------- trends (doing) and albums: /plugin.php?module=doing*|album*|imgupload

    private static final Set<String> TREND_ALBUM_MODULES = new LinkedHashSet<>(java.util.Arrays.asList(
            "doing", "doing_add", "doing_reply", "doing_delete", "doing_digg", "album", "imgupload", "admin_album", "album_setpic"));

    static class Trend {
        String doid, uid, message, from;
        long dateline;
        List<String> pictures = new ArrayList<>();
        Set<String> diggs = new LinkedHashSet<>();
        List<TrendReply> replies = new ArrayList<>();
    }

    static class TrendReply {
        String id, uid, upid, upuid, message;
        int grade;
    }

    static class Album {
        String albumid, uid, name = "默认相册", cover = "";
        /** picid -> 原图地址 */
        Map<String, String> pics = new LinkedHashMap<>();
    }

    private final Map<String, Trend> trends = new LinkedHashMap<>();
    private final Map<String, Album> albums = new LinkedHashMap<>();
    /** 上传过的图片：picid -> 原图地址 */
    private final Map<String, String> pictures = new HashMap<>();

    private Res trendAndAlbum(String module, Req r, User me) {
        // 只有看某人的动态和相册里的图片不用登录
        boolean open = (module.equals("doing") && !r.get("view").equals("friend")) || (module.equals("album") && !r.get("id").isEmpty());
        if (me == null && !open) {
            return v1login(r);
        }
        switch (module) {
            case "doing": {
                List<Trend> list = new ArrayList<>();
                for (Trend t : trends.values()) {
                    boolean mine = t.uid.equals(r.get("uid").isEmpty() && me != null ? me.uid : r.get("uid"));
                    if (r.get("view").equals("friend") ? me.follows.contains(t.uid) : mine) {
                        list.add(0, t);
                    }
                }
                JsonArray a = new JsonArray();
                for (Trend t : page(list, r)) {
                    a.add(trendJson(t, me));
                }
                return v1ok(a, "");
            }
            case "doing_add": {
                Trend t = new Trend();
                t.message = r.get("message").trim();
                for (String picid : r.get("picids").split(",")) {
                    if (pictures.containsKey(picid)) {
                        t.pictures.add(pictures.get(picid));
                    }
                }
                if (t.message.isEmpty() && t.pictures.isEmpty()) {
                    return v1fail("动态内容不能为空");
                }
                t.doid = newId();
                t.uid = me.uid;
                t.from = r.get("from");
                t.dateline = now();
                trends.put(t.doid, t);
                return v1ok(trendJson(t, me), "发布成功");
            }
            case "doing_reply": {
                Trend t = trends.get(r.get("doid"));
                if (t == null) {
                    return v1fail("动态不存在");
                }
                if (r.get("message").trim().isEmpty()) {
                    return v1fail("回复内容不能为空");
                }
                TrendReply reply = new TrendReply();
                reply.id = newId();
                reply.uid = me.uid;
                reply.upid = r.get("upid");
                reply.upuid = "";
                reply.grade = 1;
                for (TrendReply up : t.replies) {
                    if (up.id.equals(reply.upid)) {
                        reply.upuid = up.uid;
                        reply.grade = up.grade + 1;
                    }
                }
                reply.message = r.get("message");
                t.replies.add(reply);
                // 回复我的动态：消息页的“动态回复”（comment 类消息）
                if (!t.uid.equals(me.uid)) {
                    addMsg(t.uid, "comment", me.uid, null, null, reply.message);
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", Integer.parseInt(reply.id));
                d.addProperty("doid", t.doid);
                return v1ok(d, "回复成功");
            }
            case "doing_delete": {
                Trend t = trends.get(r.get("doid"));
                if (t == null) {
                    return v1fail("动态不存在");
                }
                if (r.get("id").isEmpty()) {
                    if (!t.uid.equals(me.uid)) {
                        return v1fail("只能删除自己的动态");
                    }
                    trends.remove(t.doid);
                    return v1ok(null, "删除成功");
                }
                for (TrendReply reply : t.replies) {
                    if (reply.id.equals(r.get("id")) && (reply.uid.equals(me.uid) || t.uid.equals(me.uid))) {
                        t.replies.remove(reply);
                        return v1ok(null, "删除成功");
                    }
                }
                return v1fail("回复不存在");
            }
            case "doing_digg": {
                Trend t = trends.get(r.get("doid"));
                if (t == null) {
                    return v1fail("动态不存在");
                }
                if (!t.diggs.remove(me.uid)) {
                    t.diggs.add(me.uid);
                }
                return v1ok(trendJson(t, me), "");
            }
            case "album": {
                JsonArray a = new JsonArray();
                if (r.get("id").isEmpty()) {
                    // 我的相册列表：封面 pic 与图片数
                    for (Album al : albums.values()) {
                        if (al.uid.equals(me.uid)) {
                            JsonObject o = new JsonObject();
                            o.addProperty("albumid", al.albumid);
                            o.addProperty("albumname", al.name);
                            o.addProperty("pic", al.cover);
                            o.addProperty("picnum", al.pics.size());
                            a.add(o);
                        }
                    }
                    return v1ok(a, "");
                }
                Album al = albums.get(r.get("id"));
                if (al != null) {
                    for (Map.Entry<String, String> e : al.pics.entrySet()) {
                        a.add(albumPicJson(al, e.getKey(), e.getValue()));
                    }
                }
                return v1ok(a, "");
            }
            case "imgupload": {
                if (r.files.isEmpty()) {
                    return v1fail("没有图片");
                }
                String url = store(r.files.get(0), r);
                String picid = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
                // 列表里显示缩略图：原图地址后加 .thumb.jpg（10 个字符）
                attachments.put(picid + ".jpg.thumb.jpg", r.files.get(0));
                pictures.put(picid, url);
                String albumid = r.get("albumid");
                if (!albumid.isEmpty()) {
                    Album al = albums.get(albumid);
                    if (al == null) {
                        // 第一次往这个相册传图时建它，归上传的人
                        al = new Album();
                        al.albumid = albumid;
                        al.uid = me.uid;
                        albums.put(albumid, al);
                    } else if (!al.uid.equals(me.uid)) {
                        return v1fail("不是你的相册");
                    }
                    al.pics.put(picid, url);
                }
                JsonObject d = new JsonObject();
                d.addProperty("picid", picid);
                d.addProperty("url", url + ".thumb.jpg");
                return v1ok(d, "上传成功");
            }
            case "admin_album": {
                if (!r.get("subop").equals("delete")) {
                    return v1fail("未知的操作 " + r.get("subop"));
                }
                int n = 0;
                for (String picid : r.get("ids").split(",")) {
                    for (Album al : albums.values()) {
                        if (al.uid.equals(me.uid) && al.pics.remove(picid) != null) {
                            n++;
                        }
                    }
                }
                return n == 0 ? v1fail("没有可删除的图片") : v1ok(null, "删除成功");
            }
            case "album_setpic": {
                Album al = albums.get(r.get("albumid"));
                if (al == null || !al.uid.equals(me.uid)) {
                    return v1fail("相册不存在");
                }
                // picid 可以是图片 id，也可以是大图页传来的原图地址
                for (Map.Entry<String, String> e : al.pics.entrySet()) {
                    if (e.getKey().equals(r.get("picid")) || e.getValue().equals(r.get("picid"))) {
                        al.cover = e.getValue();
                        return v1ok(null, "已设为封面");
                    }
                }
                return v1fail("图片不存在");
            }
            default:
                return v1fail("未知的接口 " + module);
        }
    }

    private JsonObject trendJson(Trend t, User me) {
        User u = users.get(t.uid);
        JsonObject o = new JsonObject();
        o.addProperty("doid", t.doid);
        o.addProperty("uid", t.uid);
        o.addProperty("username", userName(t.uid));
        o.addProperty("head", u == null ? "" : avatar(u));
        o.addProperty("message", t.message);
        o.addProperty("dateline", String.valueOf(t.dateline));
        o.addProperty("from", t.from);
        o.addProperty("address", "");
        o.addProperty("lat", "");
        o.addProperty("lng", "");
        JsonArray pics = new JsonArray();
        for (String p : t.pictures) {
            pics.add(p);
        }
        o.add("pictures", pics);
        o.addProperty("digg_count", String.valueOf(t.diggs.size()));
        o.addProperty("digg_flag", me != null && t.diggs.contains(me.uid) ? 1 : 0);
        JsonArray clist = new JsonArray();
        for (TrendReply reply : t.replies) {
            JsonObject c = new JsonObject();
            c.addProperty("id", reply.id);
            c.addProperty("doid", t.doid);
            c.addProperty("uid", reply.uid);
            c.addProperty("upid", reply.upid);
            c.addProperty("upuid", reply.upuid);
            c.addProperty("upname", userName(reply.upuid));
            c.addProperty("username", userName(reply.uid));
            c.addProperty("message", reply.message);
            c.addProperty("grade", reply.grade);
            clist.add(c);
        }
        o.add("clist", clist);
        return o;
    }

    private static JsonObject albumPicJson(Album al, String picid, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("picid", picid);
        o.addProperty("albumid", al.albumid);
        o.addProperty("pic", url + ".thumb.jpg");
        o.addProperty("url", url);
        return o;
    }
}
