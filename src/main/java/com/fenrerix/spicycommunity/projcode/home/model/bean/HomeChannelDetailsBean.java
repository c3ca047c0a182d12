/*
 * Collects what a home channel page shows: banner entries, pinned topics, normal topics and one
 * url ad. Each parse method takes a raw response of a different layout and fills only the fields
 * that layout carries, through the setters. Fields whose keys are absent keep their earlier
 * values, so one instance can be filled by several calls. All three parse methods write the normal
 * topic list, so the last call wins. The getters return null for anything no parse step has set.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页频道详情
public class HomeChannelDetailsBean extends Bean {

    private List<HomeBannerBean> homeBannerBeanList;
    private List<HomeTopicBean> homeTopicTopcList;
    private List<HomeTopicBean> homeTopicNormList;

    private HomeUrlAdBean urlad;

    public HomeChannelDetailsBean() {
    }

    /**
     * Hands str unchanged to the Bean constructor; the list and ad fields start null until a parse
     * method runs.
     */
    public HomeChannelDetailsBean(String str){
        super(str);
    }

    /**
     * Expects datas.forum_threadlist and stores that array as the normal topic list. Banners,
     * pinned topics and urlad are left untouched.
     */
    public void parseOtherChannel(String result){
        if (!TextUtils.isEmpty(result)){
            JSONObject object;
            JSONArray jsonArray;
            try {
                object = new JSONObject(result);
                if (object.has("datas")){
                    object = object.getJSONObject("datas");
                    if (object.has("forum_threadlist")){
                        jsonArray = object.getJSONArray("forum_threadlist");

                        Gson gson = new Gson();
                        List<HomeTopicBean> homeTopicBeans2 = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<HomeTopicBean>>(){}.getType());
                        setHomeTopicNormList(homeTopicBeans2);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other parsers, this reads top-level keys: slide.list becomes banners, top.list
     * the pinned topics, and list.list the normal topics. Each section is checked and set on its
     * own, so a response with only top updates just the pinned list.
     */
    public void parseHotChannel(String result) {

        if (!TextUtils.isEmpty(result)){
            JSONObject object ;
            JSONArray jsonArray ;
            JSONObject object2;
            try {
                object = new JSONObject(result);
                if (object!=null){
                    if (object.has("slide")){
                        object2 = object.getJSONObject("slide");
                        if (object2.has("list")){
                            jsonArray = object2.getJSONArray("list");
                            Gson gson = new Gson();
                            List<HomeBannerBean> homeBannerBeans = gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<HomeBannerBean>>(){}.getType());
                            setHomeBannerBeanList(homeBannerBeans);
                        }
                    }
                    // The sections run in order inside one try, so a JSONException here, say when
                    // top is a string, skips list and urlad while banners already set stay set.
                    if (object.has("top")){

                        object2 = object.getJSONObject("top");
                        if (object2.has("list")){

                            jsonArray = object2.getJSONArray("list");

                            Gson gson = new Gson();
                            List<HomeTopicBean> homeTopicBeans1 = gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<HomeTopicBean>>(){}.getType());
                            setHomeTopicTopcList(homeTopicBeans1);
                        }
                    }
                    if (object.has("list")){

                        object2 = object.getJSONObject("list");
                        if (object2.has("list")){

                            jsonArray = object2.getJSONArray("list");

                            Gson gson = new Gson();
                            List<HomeTopicBean> homeTopicBeans2 = gson.fromJson(jsonArray.toString(),
                                    new TypeToken<List<HomeTopicBean>>(){}.getType());
                            setHomeTopicNormList(homeTopicBeans2);
                        }
                    }
                    // A JSON null urlad is skipped as well as a missing one, leaving urlad
                    // unchanged.
                    if (object.has("urlad") && !object.isNull("urlad")){
                        Gson gson = new Gson();
                        // optString gives the nested object's JSON text, which Gson maps onto the
                        // HomeUrlAdBean fields by name.
                        String urladString = object.optString("urlad").toString();

                        HomeUrlAdBean homeUrlAdBean = gson.fromJson(urladString,HomeUrlAdBean.class);
                        setUrlad(homeUrlAdBean);
                    }
                }
            } catch (JSONException e) {
                // The error is logged and the exception swallowed; whatever was set before the
                // failing section remains.
                LogUtil.eLog("json解析出现错误");
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects datas.list and replaces only the normal topic list.
     */
    public void parseMeChannel(String result) {
        if (!TextUtils.isEmpty(result)){
            JSONObject object ;
            JSONArray jsonArray ;
            try {
                object = new JSONObject(result);
                if (object.has("datas")){
                    object = object.getJSONObject("datas");
                    if (object.has("list")){
                        jsonArray = object.getJSONArray("list");

                        Gson gson = new Gson();
                        List<HomeTopicBean> homeTopicBeans2 = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<HomeTopicBean>>(){}.getType());
                        setHomeTopicNormList(homeTopicBeans2);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Each getter returns the list from the latest successful parse step, or null when none has
     * set it, so callers check before iterating.
     */
    public List<HomeBannerBean> getHomeBannerBeanList() {
        return homeBannerBeanList;
    }

    public void setHomeBannerBeanList(List<HomeBannerBean> homeBannerBeanList) {
        this.homeBannerBeanList = homeBannerBeanList;
    }

    public List<HomeTopicBean> getHomeTopicTopcList() {
        return homeTopicTopcList;
    }

    public void setHomeTopicTopcList(List<HomeTopicBean> homeTopicTopcList) {
        this.homeTopicTopcList = homeTopicTopcList;
    }

    public List<HomeTopicBean> getHomeTopicNormList() {
        return homeTopicNormList;
    }

    public void setHomeTopicNormList(List<HomeTopicBean> homeTopicNormList) {
        this.homeTopicNormList = homeTopicNormList;
    }

    public HomeUrlAdBean getUrlad() {
        return urlad;
    }

    public void setUrlad(HomeUrlAdBean urlad) {
        this.urlad = urlad;
    }
}
