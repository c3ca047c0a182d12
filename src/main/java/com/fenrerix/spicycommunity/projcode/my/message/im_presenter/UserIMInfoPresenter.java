/*
 * Builds signed request maps for instant-messaging account services and hands them to
 * UserIMInfoModel together with a GoHttp response callback. Each public method picks a service
 * name and its parameters. getMap then adds a timestamp and an MD5 token, and the model call
 * reports back through the callback's onStart, onCompleted, onError and onSuccee methods.
 * isRegUser and createIM form a chain: a lookup that reports no registration triggers account
 * creation for the same name. Both of those callbacks retry a failed call once, reusing the same
 * callback object so its flag blocks further retries.
 */
package com.fenrerix.spicycommunity.projcode.my.message.im_presenter;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.im_model.CreateIMBean;
import com.fenrerix.spicycommunity.projcode.my.message.im_model.QueryIsIMBean;
import com.fenrerix.spicycommunity.projcode.my.message.im_model.UserIMBlackListBean;
import com.fenrerix.spicycommunity.projcode.my.message.im_model.UserIMInfoBean;
import com.fenrerix.spicycommunity.projcode.my.message.im_model.UserIMInfoModel;
import com.fenrerix.spicycommunity.projcode.my.personcenter.view.UserInfoView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Binds a UserInfoView to a UserIMInfoModel through the base contract presenter, which holds the
 * model field set in each constructor.
 */
public class UserIMInfoPresenter extends TBaseContract.BaseContractPresenter<UserInfoView, UserIMInfoModel> {


    public UserIMInfoPresenter(UserInfoView userInfoView) {
        super(userInfoView);
        // Every request method uses the model, so it must exist before any of them runs; both
        // constructors create it the same way.
        model = new UserIMInfoModel("https://api.community.example/api");
    }

    public UserIMInfoPresenter() {
        super();
        // The no-argument form builds the same model for callers that have no UserInfoView to
        // attach.
        model = new UserIMInfoModel("https://api.community.example/api");
    }

    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    //获取IM信息
    public void getMyIMInfo(String name) {
        String token = "IM_GET_USER";
        // Parameter names and values come as parallel arrays, where position i of requ_value names
        // position i of request_value.
        String requ_value[] = {"name"};
        String request_value[] = {name};
        Map map = getMap(token, requ_value, request_value);
        model.getMyIMInfo(map, new GoHttp.ResponseCallBack<UserIMInfoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String url) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(UserIMInfoBean userIMInfoBean) {
            }
        });
    }


    /**
     * 黑名单操作
     *
     * @param name      发起者 参数A
     * @param blacklist 需要添加或删除的 参数B
     */
    //添加黑名单
    public void addBlackList(final String name, String blacklist) {
        String token = "IM_ADD_USER_FOR_BLACKLIST";
        String requ_value[] = {"name", "blacklist"};
        // The initiator goes under "name" and the target user under "blacklist".
        String request_value[] = {name, blacklist};
        Map map = getMap(token, requ_value, request_value);
        model.addBlackList(map, new GoHttp.ResponseCallBack<UserIMBlackListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String url) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(UserIMBlackListBean userBlackListBean) {
            }
        });
    }

    //移除黑名单
    public void removeBlackList(final String name, String blacklist) {
        String token = "IM_DELETE_USER_FROM_BLACKLIST";
        String requ_value[] = {"name", "blacklist"};
        String request_value[] = {name, blacklist};
        Map map = getMap(token, requ_value, request_value);
        model.addBlackList(map, new GoHttp.ResponseCallBack<UserIMBlackListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String url) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(UserIMBlackListBean userBlackListBean) {
            }
        });
    }


    //创建IM
    public void createIM(final String name) {
        // 用户key
        String webKey = name + Config.SocialConfig.MALAJK;
        // The password is the MD5 of the name joined with the Config.SocialConfig.MALAJK constant,
        // so one name always yields the same password.
        String password = MD5Coder.getMD5Code(webKey);
        String token = "IM_CREATE_USER";
        String requ_value[] = {"name", "password"};
        String request_value[] = {name, password};
        // The map is final so the callback can resend it on retry; the retry reuses the first
        // timestamp and token rather than building new ones.
        final Map map = getMap(token, requ_value, request_value);
        model.createIM(map, new GoHttp.ResponseCallBack<CreateIMBean>() {
            // The flag belongs to this callback instance, so it starts false for every createIM
            // call.
            private boolean retried;

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String url) {
            }

            @Override
            public void onError(Throwable e) {
                //如果没有创建成功,没有回调次次数的意思吗???
                //为啥 创建失败,还要去重新创建IM???
                if (!retried) {
                    retried = true;
                    // Passing this keeps retried true inside the resent call, so one createIM call
                    // makes at most two attempts.
                    model.createIM(map, this);
                }
            }

            @Override
            public void onSuccee(CreateIMBean createIMBean) {
            }
        });
    }

    //查看名下指定类型所有IM用户
    public void getIMFriend(String name) {
        String token = "IM_SHOW_FRIENDS";
        String requ_value[] = {"name"};
        String request_value[] = {name};
        Map map = getMap(token, requ_value, request_value);
        model.createIM(map, new GoHttp.ResponseCallBack<CreateIMBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String url) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(CreateIMBean userBlackListBean) {
            }
        });
    }

    // 判断IM用户是否存在
    public void isRegUser(final String name) {
        String token = "IM_IS_REG_USER";
        String requ_value[] = {"name"};
        String request_value[] = {name};
        final Map map = getMap(token, requ_value, request_value);
        model.isRegUser(map, new GoHttp.ResponseCallBack<QueryIsIMBean>() {
            private boolean retried;

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String url) {

            }

            // Retries once, but not when the error's text contains "504", so a timed-out lookup
            // does not lead to a second lookup and possible creation.
            @Override
            public void onError(Throwable e) {
                //加一层判断 减少不必要的创建用户数量
                if (!retried && !e.toString().contains("504")) {
                    retried = true;
                    model.isRegUser(map, this);
                }
            }

            @Override
            public void onSuccee(QueryIsIMBean queryIsIMBean) {
                //若无,则创建IM
                if (queryIsIMBean.getData().getIsReg() == 0) {
                    // An isReg value of 0 means the lookup found no account, so one is created
                    // under the same name; any other value leaves things as they are.
                    createIM(name);
                }

            }
        });
    }

    private Map getMap(String token, String[] requ_value, String[] request_value) {
        // The request time is taken in whole seconds; for example, 1000 seconds gives the hextime
        // "3e8".
        long req = TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis()));
        String hextime = Long.toHexString(req);
        String timestamp = req + token;
        // The token is the MD5 of the decimal seconds followed by the service name; for example,
        // 1000 and IM_GET_USER give the MD5 of "1000IM_GET_USER".
        String token1 = MD5Coder.getMD5Code(timestamp);
        String[] key = new String[]{"service", "token", "hextime"};
        String[] value = new String[]{token, token1, hextime};
        Map map = JsonParse.string2Map(key, value);
        Map map2 = JsonParse.string2Map(requ_value, request_value);
        // Request parameters are added after service, token and hextime, so a parameter with one
        // of those names would replace the generated value.
        map.putAll(map2);
        return map;
    }
}
