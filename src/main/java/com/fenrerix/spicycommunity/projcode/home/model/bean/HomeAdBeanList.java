/*
 * Holds the ad entries of one response. parseAdList reads the top-level data array with org.json
 * and hands it to Gson, which builds the HomeAdBean list that the getter returns.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdBeanList extends Bean {



    private List<HomeAdBean> homeAdBeanList;

    public List<HomeAdBean> getHomeAdBeanList() {
        return homeAdBeanList;
    }

    public void setHomeAdBeanList(List<HomeAdBean> homeAdBeanList) {
        this.homeAdBeanList = homeAdBeanList;
    }

    /**
     * The key here is data, not datas. The list is replaced only when parsing reaches that array;
     * on empty input, a missing key or a JSONException it keeps its previous value, null if never
     * set.
     */
    public void parseAdList(String result) {
        if (!TextUtils.isEmpty(result)){
            JSONObject object;
            JSONArray jsonArray ;
            try {
                object = new JSONObject(result);
                if (object.has("data")){
                    jsonArray = object.getJSONArray("data");

                    Gson gson = new Gson();
                    List<HomeAdBean> homeAdBeans = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<HomeAdBean>>(){}.getType());
                    setHomeAdBeanList(homeAdBeans);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
