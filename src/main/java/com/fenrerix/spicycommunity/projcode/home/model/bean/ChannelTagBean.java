/*
 * Models a forum channel read from server JSON with Gson, plus client-side flags kept alongside
 * it. The two static list parsers and objectFromData turn a response string into beans. Gson fills
 * each field whose name matches a JSON key, and forums nests the same type for child entries.
 * Flags such as isChecked, deleteOrAdd, isCollect and isDefault are read and changed through their
 * setters. Equality and hashing rest on fid alone, so collections of channels compare and
 * deduplicate by that id.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelTagBean extends Bean {

    //论坛名称
    @SerializedName(value = "name", alternate = "fname")
    private String name;
    private String fid;
    private String favid;
    /**
     * Gson builds this recursively as further ChannelTagBean objects, so one entry can hold its
     * child forums; it stays null when the JSON has no forums key.
     */
    private List<ChannelTagBean> forums;
    private boolean isChecked;


    //关注频道的删除或添加请求标志
    private int deleteOrAdd;
    //关注服务器数据返回是否是请求关注标志
    private boolean isCollect = false;
    //默认频道服务器没有是否添加标志
    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }



    /**
     * Returns the beans in the top-level datas array. It returns null when json is null or empty,
     * has no datas key, or org.json rejects it; the exception is printed and swallowed. For
     * example {"datas":[{"fid":"2","fname":"A"}]} yields one bean with fid 2 and name A.
     */
    public static List<ChannelTagBean> parseChannelList(String json){
        if (!TextUtils.isEmpty(json)){
            JSONArray jsonArray;
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("datas")){
                    jsonArray = jsonObject.getJSONArray("datas");
                    Gson gson = new Gson();
                    return gson.fromJson(jsonArray.toString(),new TypeToken<List<ChannelTagBean>>(){}.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Reads the datas array in the same way and returns null in the same cases; each call gives a
     * fresh list.
     */
    public static List<ChannelTagBean> parseHomeTopChannel(String json){
        if (!TextUtils.isEmpty(json)){
            JSONArray jsonArray;
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("datas")){
                    jsonArray = jsonObject.getJSONArray("datas");
                    Gson gson = new Gson();
                    return gson.fromJson(jsonArray.toString(),new TypeToken<List<ChannelTagBean>>(){}.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Parses str as one bean with no datas wrapper, so the JSON must be the channel object itself.
     */
    public static ChannelTagBean objectFromData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, ChannelTagBean.class);
    }


    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChannelTagBean> getForums() {
        return forums;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getDeleteOrAdd() {
        return deleteOrAdd;
    }

    public void setDeleteOrAdd(int deleteOrAdd) {
        this.deleteOrAdd = deleteOrAdd;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof ChannelTagBean))
            return false;
        ChannelTagBean other = (ChannelTagBean) obj;
        // Only fid counts: two beans with the same fid but different names or flags are equal, so
        // List.contains and remove find a channel by its id.
        return this.getFid().equals(other.getFid());
    }

    @Override
    public String toString() {
        return "ChannelTagBean{" +
                "fid='" + fid + '\'' +
                ", favid='" + favid + '\'' +
                ", name='" + name + '\'' +
                ", forums=" + forums +
                ", name='" + name + '\'' +
                ", isChecked=" + isChecked +
                ", deleteOrAdd=" + deleteOrAdd +
                ", isCollect=" + isCollect +
                ", isDefault=" + isDefault +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes fid to match equals, so HashSet and HashMap keys group channels by id.
        return this.getFid().hashCode();
    }

    /**
     * Gson also fills this and the fields below by name when the JSON has matching keys; absent
     * ints stay 0 and absent strings stay null.
     */
    private int isFavored;
    public int getIsFavored() {
        return isFavored;
    }

    public void setIsFavored(int isFavored) {
        this.isFavored = isFavored;
    }



    private int tpost;
    public int getTpost() {
        return tpost;
    }

    public void setTpost(int tpost) {
        this.tpost = tpost;
    }

    private String lastpost;
    public String getLastpost() {
        return lastpost;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    private String lastposter;
    public String getLastposter() {
        return lastposter;
    }

    public void setLastposter(String lastposter) {
        this.lastposter = lastposter;
    }

    private int contentmin;
    public int getContentmin() {
        return contentmin;
    }

    public void setContentmin(int contentmin) {
        this.contentmin = contentmin;
    }
}
