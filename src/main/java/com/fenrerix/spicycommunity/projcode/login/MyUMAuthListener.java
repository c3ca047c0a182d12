/*
 * Handles the result of a third-party sign-in. On success it turns the returned key-value map into
 * a ThirdAccountBean and hands it, by platform, to the matching LoginPresenter method. Error and
 * cancel only log or show a toast. The presenter passed to the constructor is the one told to show
 * progress and to perform the login.
 */
package com.fenrerix.spicycommunity.projcode.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.projcode.login.presenter.LoginPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.Map;

public class MyUMAuthListener implements UMAuthListener {
    private LoginPresenter loginPresenter;

    public MyUMAuthListener(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {


    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        // Progress is shown before parsing; onError and onCancel show none.
        loginPresenter.showProgress();

        ThirdAccountBean thirdAccountBean = parseThirdInfo(share_media, map);
        // 只记录返回的字段名，不记录令牌等内容
        LogUtil.eLog("MyUMAuthListener", "--》 onComplete" + map.keySet().toString());
        loginByThird(thirdAccountBean, share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        LogUtil.eLog("MyUMAuthListener", "--》 onError" + throwable.toString());
        ToastUtils.showToast("登陆失败");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        ToastUtils.showToast("取消登录");

    }

    /**
     * 解析三方api之后的返回数据
     */
    private ThirdAccountBean parseThirdInfo(SHARE_MEDIA plat, Map<String, String> data) {
        // The account id comes from "uid" if present, otherwise from "unionid", otherwise it stays
        // an empty string.
        String uid = "";
        if (data.containsKey("uid")) {
            uid = data.get("uid");
        } else if (data.containsKey("unionid")) {
            uid = data.get("unionid");

        }
        ThirdAccountBean thirdAccountBean = new ThirdAccountBean();
        thirdAccountBean.setType_uid(uid);
        // The type holds the platform's string form; the bind type is set separately in
        // loginByThird.
        thirdAccountBean.setType(String.valueOf(plat));
        if (data.containsKey("refresh_token")) {
            thirdAccountBean.setRefresh_token(data.get("refresh_token"));
        }
        if (data.containsKey("expires_in")) {
            thirdAccountBean.setExpire_in(data.get("expires_in"));

        }
        if (data.containsKey("access_token")) {
            thirdAccountBean.setAccess_token(data.get("access_token"));

        }
        if (data.containsKey("openid")) {
            thirdAccountBean.setOpen_id(data.get("openid"));
        }
        if (data.containsKey("userName")) {
            thirdAccountBean.setUserName(data.get("userName"));
        }
        // This is checked after "userName", so when both keys exist "screen_name" is the one kept.
        if (data.containsKey("screen_name")) {
            thirdAccountBean.setUserName(data.get("screen_name"));

        }
        if (data.containsKey("remind_in")) {
            thirdAccountBean.setRemind_in(data.get("remind_in"));

        }

        return thirdAccountBean;
    }

    /**
     * 三方登录
     */
    private void loginByThird(ThirdAccountBean thirdAccountBean, SHARE_MEDIA platform) {
        // Only QQ, WEIXIN and SINA lead to a presenter call; for any other platform the parsed
        // bean is not sent anywhere.
        if (platform.equals(SHARE_MEDIA.QQ)) {
            thirdAccountBean.setBindType(Config.SocialConfig.QQ);
            loginPresenter.qqLogin(thirdAccountBean);
        } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            thirdAccountBean.setBindType(Config.SocialConfig.WX);
            loginPresenter.wxLogin(thirdAccountBean);

        } else if (platform.equals(SHARE_MEDIA.SINA)) {
            thirdAccountBean.setBindType(Config.SocialConfig.WB);
            loginPresenter.wbLogin(thirdAccountBean);

        }
    }
}
