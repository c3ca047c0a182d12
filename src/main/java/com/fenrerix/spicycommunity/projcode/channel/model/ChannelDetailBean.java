/*
 * Turns a channel-detail JSON reply into the channel's info bean and its list of posts. Callers
 * run parseChannelDetail first and then read both results through the getters.
 */
package com.fenrerix.spicycommunity.projcode.channel.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述：频道详情界面的Model层
 * <p>
 */
public class ChannelDetailBean extends Bean{
    private ChannelDetailInfoBean channelDetailInfoBean;
    private List<HomeTopicBean> homeTopicBeanList;

    public void parseChannelDetail(String jsonObj){
        // A null or empty reply leaves both fields as they were, which is null on a new bean.
        if (!TextUtils.isEmpty(jsonObj)){
            try {
                JSONObject allJson = new JSONObject(jsonObj);
                // Without a "datas" key nothing is set. If "forum" or "forum_threadlist" is
                // missing inside it, a JSONException jumps to the catch. The info bean is stored
                // before the list is read, so the info can be set while the list stays null.
                if (allJson.has("datas")){
                    JSONObject dataJson = allJson.getJSONObject("datas");
                    //获取频道详情
                    JSONObject channelJson = dataJson.getJSONObject("forum");
                    ChannelDetailInfoBean channelBean = ChannelDetailInfoBean.parseChannelDetailInfo(channelJson);
                    setChannelDetailInfoBean(channelBean);
                    //获取帖子内容
                    JSONArray postJsonArray = dataJson.getJSONArray("forum_threadlist");
                    // Gson parses the array's text into HomeTopicBean objects. The anonymous
                    // TypeToken subclass keeps the generic element type that erasure would
                    // otherwise drop.
                    List<HomeTopicBean> postList = new Gson().fromJson(postJsonArray.toString(), new
                            TypeToken<List<HomeTopicBean>>() {
                            }.getType());
                    setHomeTopicBeanList(postList);
                }
            } catch (JSONException e) {
                // Parse errors are only printed, so callers see null from the getters.
                e.printStackTrace();
            }
        }
    }

    public ChannelDetailInfoBean getChannelDetailInfoBean() {
        return channelDetailInfoBean;
    }

    public void setChannelDetailInfoBean(ChannelDetailInfoBean channelDetailInfoBean) {
        this.channelDetailInfoBean = channelDetailInfoBean;
    }

    public List<HomeTopicBean> getHomeTopicBeanList() {
        return homeTopicBeanList;
    }

    public void setHomeTopicBeanList(List<HomeTopicBean> homeTopicBeanList) {
        this.homeTopicBeanList = homeTopicBeanList;
    }
}
