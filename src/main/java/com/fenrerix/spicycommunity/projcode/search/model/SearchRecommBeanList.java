/*
 * Turns the hot-search response into three typed lists: channels from "forums", users from "users"
 * and topics from "threads", all read from a "datas" object. parseRecommData reads each array with
 * org.json, then hands its text to Gson for conversion into the matching bean list. A key that is
 * absent leaves its list null rather than empty, and null or empty input leaves all three null.
 * Callers must check each getter for null before use.
 */
package com.fenrerix.spicycommunity.projcode.search.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRecommBeanList extends Bean {

    /**
     * Set only from the "forums" array; stays null when that key is missing.
     */
    private List<SearchChannelBean> forums;

    /**
     * Set only from the "users" array; stays null when that key is missing.
     */
    private List<SearchUserBean> users;

    /**
     * Set only from the "threads" array; stays null when that key is missing.
     */
    private List<SearchTopicBean> threads;

    public void parseRecommData(String jsonString){
        // Null or empty input skips parsing entirely, so all three lists keep their previous
        // values.
        if(!TextUtils.isEmpty(jsonString)){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                // The three arrays are looked up only inside "datas"; arrays at the top level are
                // ignored.
                if (jsonObject.has("datas")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("datas");

                    if (jsonObject1.has("forums")) {
                        JSONArray forums = jsonObject1.getJSONArray("forums");
                        Gson gson = new Gson();
                        // The array is turned back into text so Gson can map it onto the list type
                        // that the TypeToken captures.
                        List<SearchChannelBean> channelTagBeanList = gson.fromJson(forums.toString(), new TypeToken<List<SearchChannelBean>>() {
                        }.getType());
                        setForums(channelTagBeanList);
                    }

                    if (jsonObject1.has("users")) {
                        JSONArray users = jsonObject1.getJSONArray("users");
                        Gson gson = new Gson();
                        List<SearchUserBean> userBeanList = gson.fromJson(users.toString(), new TypeToken<List<SearchUserBean>>() {
                        }.getType());
                        setUsers(userBeanList);
                    }

                    if (jsonObject1.has("threads")) {
                        JSONArray threads = jsonObject1.getJSONArray("threads");
                        Gson gson = new Gson();
                        List<SearchTopicBean> searchTopicBeanList = gson.fromJson(threads.toString(), new TypeToken<List<SearchTopicBean>>() {
                        }.getType());
                        setThreads(searchTopicBeanList);
                    }

                }

            } catch (JSONException e) {
                // A malformed response is printed and swallowed; lists set before the error keep
                // their values, and the rest stay null.
                e.printStackTrace();
            }
        }
    }

    public List<SearchChannelBean> getForums() {
        return forums;
    }

    public void setForums(List<SearchChannelBean> forums) {
        this.forums = forums;
    }

    public List<SearchUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<SearchUserBean> users) {
        this.users = users;
    }

    public List<SearchTopicBean> getThreads() {
        return threads;
    }

    public void setThreads(List<SearchTopicBean> threads) {
        this.threads = threads;
    }
}
