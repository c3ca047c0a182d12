/*
 * Holds a list of TagBean parsed from a JSON reply whose datas array Gson turns into objects. The
 * two parse methods do the same work and replace the stored list. Input that is empty, lacks datas
 * or is not valid JSON leaves the list unchanged.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagBeanList extends Bean {

    /**
     * Replaced wholesale by each successful parse, which never appends to it.
     */
    private List<TagBean> beanList;

    public TagBeanList(String json) {
		super(json);
	}

	public TagBeanList() {
	}

	public void parseToAllTag(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null && obj.has("datas")) {
                    JSONArray dataArray = obj.getJSONArray("datas");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<TagBean> element type, which
                    // erasure would lose with a plain List.class.
                    List<TagBean> tagBeen = gson.fromJson(dataArray.toString(), new TypeToken<List<TagBean>>() {
                    }.getType());
                    setBeanList(tagBeen);
                }
            } catch (JSONException e) {
                LogUtil.eLog("json解析出现错误");
                e.printStackTrace();
            }
        }
    }

    public void parseToSearchTag(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null && obj.has("datas")) {
                    JSONArray dataArray = obj.getJSONArray("datas");
                    Gson gson = new Gson();
                    List<TagBean> tagBeen = gson.fromJson(dataArray.toString(), new TypeToken<List<TagBean>>() {
                    }.getType());
                    setBeanList(tagBeen);
                }
            } catch (JSONException e) {
                LogUtil.eLog("json解析出现错误");
                e.printStackTrace();
            }
        }
    }

    public List<TagBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<TagBean> beanList) {
        this.beanList = beanList;
    }
}
