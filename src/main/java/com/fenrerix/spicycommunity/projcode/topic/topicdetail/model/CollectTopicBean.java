/*
 * Parses the response to a favourite request, copying datas.favid into fid. The String constructor
 * also passes the JSON to the Bean superclass. Parsing happens only for non-empty input, so null
 * or empty text leaves fid at 0.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

//用来接收点击喜欢请求回来的数据
public class CollectTopicBean extends Bean {
    private int fid;

    public CollectTopicBean() {

    }

    public CollectTopicBean(String jsonString) {
        super(jsonString);

        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(jsonString);
                // If datas or favid is absent, fid keeps its default of 0. If datas is not an
                // object or favid is not an int, the JSONException is caught below with the same
                // result.
                if (obj != null && obj.has("datas")) {
                    JSONObject objData = obj.getJSONObject("datas");
                    if (objData.has("favid")) {
                        this.setFid(objData.getInt("favid"));
                    }
                }
            } catch (JSONException e) {
                LogUtil.eLog("json解析出现错误");
                e.printStackTrace();
            }
        }
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
