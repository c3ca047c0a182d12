/*
 * Holds one page of a forum thread's detail from the server: forum and favourite state, thread
 * header fields, paging counters, a list of TopicCommentBean replies and the caller's permission
 * level. There are three ways to build it. The String constructor reads the "datas" object field
 * by field with org.json. parseTopicWebView lets Gson map "datas" onto the fields by name.
 * objectFromData maps the given string with Gson as it is. Only the first two read
 * "userpermission", which is taken from the top level of the whole response, beside "datas" rather
 * than inside it.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicWebViewBean extends Bean{

    private String fid;//板块id
    private String favid="0";//收藏id，未收藏为0
    private String lng;//经纬度
    private String lat;
    private String forumname;//板块名称
    private int datatype;//请求标示
    private String webview_page; //请求中的page
    private String ppp; //当前帖子请求的pageSize
    private int posts;//总贴数
    private int currentpage;//当前页码
    private int totalpage;//分页总页数
    private int page; //当前页数
    private String uid;
    private int issupport;//是否支持帖子，不支持0，支持1
    private String head_author;
    private List<String> imagelist;
    private List<TopicCommentBean> postlist;
    private String tid;
    private String author;
    private String authorid;
    private String subject;
    private String dateline;
    private String views;
    private String replies;
    private String paycount;
    private String shareurl;

    public TopicWebViewBean() {
    }

    /**
     * Parsing stops at the first JSONException, which is printed and not rethrown. fid, favid and
     * issupport use getString/getInt, so a missing key throws, and every field not yet assigned
     * keeps its default: favid "0", counters 0, lists null. currentpage and totalpage use optInt,
     * so a missing key gives 0 instead of stopping the parse.
     */
    public TopicWebViewBean(String str) {
        super(str);
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("datas")) {
                // This runs before any datas field is read, so the permission is set even if a
                // required key below is missing. str has already parsed as JSON just above, so
                // this call does not throw here.
                parseUserPermission(str);
                JSONObject datas = object.getJSONObject("datas");
                setFid(datas.getString("fid"));
                setFavid(datas.getString("favid"));
                setIssupport(datas.getInt("issupport"));
                currentpage = datas.optInt("currentpage");
                totalpage = datas.optInt("totalpage");
                // The thread header is optional, and without it tid, subject and the others stay
                // null. Inside it every key is required: a thread lacking "shareurl" gets all
                // earlier fields set and leaves shareurl null.
                if (datas.has("thread")) {
                    JSONObject thread = datas.getJSONObject("thread");
                    setTid(thread.getString("tid"));
                    setForumname(thread.getString("forumname"));
                    setAuthor(thread.getString("author"));
                    setAuthorid(thread.getString("authorid"));
                    setDateline(thread.getString("dateline"));
                    setSubject(thread.getString("subject"));
                    setReplies(thread.getString("replies"));
                    setViews(thread.getString("views"));
                    setPaycount(thread.getString("paycount"));
                    setShareurl(thread.getString("shareurl"));
                }
                if (datas.has("postlist")) {
                    JSONArray postlist = datas.getJSONArray("postlist");
                // Each reply object is turned back into a string and handed to
                // TopicCommentBean.objectFromData. A non-object element makes getJSONObject throw,
                // which leaves postlist null, because setPostlist runs only after the whole loop.
                List<TopicCommentBean> list = new ArrayList<TopicCommentBean>();
                for(int i = 0; i < postlist.length(); ++i) {
                    JSONObject postlistObject = postlist.getJSONObject(i);
                    TopicCommentBean postlistItems = TopicCommentBean.objectFromData(postlistObject.toString());
                    list.add(postlistItems);
                }
                setPostlist(list);
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty string, for a response without "datas", or for text that is
     * not valid JSON. Gson creates the bean through the no-argument constructor, so keys absent
     * from datas keep favid "0" and userPermission 3. Gson fills only fields whose names match
     * keys; the permission is then read from the top-level "userpermission" key.
     */
    public static TopicWebViewBean parseTopicWebView(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("datas")) {
                JSONObject datas = object.getJSONObject("datas");
                Gson gson=new Gson();
                TopicWebViewBean bean = gson.fromJson(datas.toString(),TopicWebViewBean.class);
                bean.parseUserPermission(str);
                return bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the string directly, without unwrapping "datas" and without reading "userpermission",
     * so the caller must pass the inner object itself. A null or empty string gives null from
     * Gson.
     */
    public static TopicWebViewBean objectFromData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, TopicWebViewBean.class);
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public String getWebview_page() {
        return webview_page;
    }

    public void setWebview_page(String webview_page) {
        this.webview_page = webview_page;
    }

    public String getPpp() {
        return ppp;
    }

    public void setPpp(String ppp) {
        this.ppp = ppp;
    }

    public int getPosts() {
        return posts;
    }

    public void setPosts(int posts) {
        this.posts = posts;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIssupport() {
        return issupport;
    }

    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }

    public String getHead_author() {
        return head_author;
    }

    public void setHead_author(String head_author) {
        this.head_author = head_author;
    }

    public List<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public List<TopicCommentBean> getPostlist() {
        return postlist;
    }

    public void setPostlist(List<TopicCommentBean> postlist) {
        this.postlist = postlist;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getPaycount() {
        return paycount;
    }

    public void setPaycount(String paycount) {
        this.paycount = paycount;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * Defaults to 3, so a bean built without a permission key acts as an ordinary user.
     */
    private int userPermission = 3;//用户权限：1 管理员，2 版主，3 普通用户

    public int getUserPermission() {
        return userPermission;
    }

    /**
     * 从整个返回中读取 "userpermission"，缺少时为普通用户
     */
    private void parseUserPermission(String str) throws JSONException {
        // optInt falls back to 3 when the key is missing or not numeric. {"userpermission":"2"}
        // gives 2, because optInt also converts numeric strings, while "x" gives 3. The call
        // throws only if str is not a JSON object.
        userPermission = new JSONObject(str).optInt("userpermission", 3);
    }
}
