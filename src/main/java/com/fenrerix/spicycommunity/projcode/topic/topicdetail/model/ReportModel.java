/*
 * Builds and sends a report request for a thread, user, group, album or picture. The REPORT_*
 * constants are the report_select reasons and the TYPE_* constants the rtype values. reportTopic
 * fills a form map and enqueues the call asynchronously, handing the string response to the
 * caller's DealwithCallBack through a StringCallBack.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.TopicApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ReportModel extends IBaseModel {
    /**
     * Reason strings are sent verbatim as report_select. REPORT_5 is the only one that causes
     * message to be sent.
     */
    public static final String REPORT_1 = "广告垃圾";
    public static final String REPORT_2 = "违规内容";
    public static final String REPORT_3 = "恶意灌水";
    public static final String REPORT_4 = "重复发帖";
    public static final String REPORT_5 = "其他";
    /**
     * rtype values for reporting a thread, user, group, album or picture.
     */
    public static final String TYPE_1 = "thread";
    public static final String TYPE_2 = "user";
    public static final String TYPE_3 = "group";
    public static final String TYPE_4 = "album";
    public static final String TYPE_5 = "pic";


    /**
     * 举报主题 1
     * controller	report
     * appid	MALA
     * version	1
     * oauth_token	已登录用户提交表单时需要携带该字段
     * oauth_token_secret	已登录用户提交表单时需要携带该字段
     * malaToken
     * rtype	举报类型 thread:举报主题 user:举报用户  group:举报小组  album:举报专辑  pic:举报图片
     * rid	举报对象id
     * report_select	举报理由，可选值如下：
     * 广告垃圾；违规内容；恶意灌水；重复发帖；其他。
     * message	举报理由（当举报理由为其他时，此项为必填项；当举报理由不为其他时，此项为选填项）
     * reportsubmit	true或空(唯一字段保险)
     * inajax	1
     */
    public void reportTopic(String message, String reportId, String rType, String reportSelect, UserBean userBean, final DealwithCallBack dealwithCallBack) {
        // A fresh TopicApi proxy is created from the application's default Retrofit on every call.
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "report");
        map.put("appid", "MALA");
        map.put("version", "1");
        // Without a userBean, both oauth fields are left out, and the report is sent without them.
        if (userBean != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("rtype", rType);
        map.put("rid", reportId);
        // message is included only for the other reason. For any other reason it is dropped even
        // if the caller supplied one, and a null reportSelect compares false here.
        if (REPORT_5.equals(reportSelect)) {
            map.put("message", message);
        }
        map.put("report_select", reportSelect);
        map.put("reportsubmit", "true");
        map.put("inajax", "1");

        // enqueue returns immediately, and the outcome arrives later through dealwithCallBack, so
        // reportTopic itself returns nothing about the result.
        Call<String> call = apiSet.reportTopic(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
