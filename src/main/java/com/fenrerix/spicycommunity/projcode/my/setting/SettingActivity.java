/*
 * Settings screen that wires each row to an action. Rows open the font, password, account switch
 * and phone binding screens, toggle the show_img preference, check for a new version, clear the
 * image cache, or bind and unbind third-party accounts. AccountPresenter supplies the bind info,
 * which showBindInfo caches in mBindInfo and shows on the phone and platform rows. Every
 * successful bind or unbind triggers a fresh getBindInfo, and onResume does the same whenever the
 * user is logged in. AppVersionPresenter answers through getAppInfo, which compares the server
 * version with the installed versionName.
 */
package com.fenrerix.spicycommunity.projcode.my.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.data.bean.ThirdInfoBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.account.AccountSwitchActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.font.FontSetActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.projcode.my.setting.presenter.AccountPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.presenter.AppVersionPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.view.AccountView;
import com.fenrerix.spicycommunity.projcode.my.setting.view.AppVersionView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.Map;

/**
 * 设置：字体大小、修改密码、绑定手机、第三方账号绑定、非WiFi下显示图片、检查更新、清除缓存
 */
public class SettingActivity extends TBaseActivity<AccountPresenter> implements AccountView, AppVersionView, View.OnClickListener {

    /**
     * These are parallel arrays: index i in PLATFORMS matches PLATFORM_VIEWS[i] and the matching
     * branch in bindInfo. So 0 is WeChat, 1 is QQ and 2 is Weibo. Reordering one array without the
     * others pairs a row with the wrong platform.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private static final int[] PLATFORM_VIEWS = {R.id.tv_bind_wx, R.id.tv_bind_qq, R.id.tv_bind_wb};

    /**
     * Second presenter, used only for the version check and held separately from mPresenter.
     */
    private AppVersionPresenter mVersionPresenter;
    /**
     * Latest bind info from the presenter. It is null until the first showBindInfo, and while null
     * every platform reads as unbound.
     */
    private ThirdInfoBean mBindInfo;
    private TextView mTvPhone;
    private TextView mTvCache;

    @Override
    public String getPageChineseName() {
        return getString(R.string.setting_title);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.setting_title);
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new AccountPresenter(this);
        mVersionPresenter = new AppVersionPresenter(this);
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTvPhone = (TextView) findViewById(R.id.tv_bind_phone);
        mTvCache = (TextView) findViewById(R.id.tv_clear_cache);
        CheckBox showImg = (CheckBox) findViewById(R.id.cb_show_img);
        // Defaults to true when the key was never saved. Each toggle writes the new value
        // immediately.
        showImg.setChecked((Boolean) SharePreferUtil.get(this, "show_img", true));
        showImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferUtil.put(SettingActivity.this, "show_img", isChecked);
            }
        });
        showCacheSize();
    }

    @Override
    protected void initListener() {
        // The three platform ids get this listener too and reach the default branch of onClick.
        int[] ids = {R.id.tv_font_size, R.id.tv_modify_psd, R.id.tv_bind_phone, R.id.tv_bind_wx, R.id.tv_bind_qq,
                R.id.tv_bind_wb, R.id.tv_check_version, R.id.tv_clear_cache, R.id.tv_account_switch};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定手机等页面返回后刷新绑定状态
        if (UserInfoManager.isLogin(this)) {
            // Guarded by login, so a logged-out user keeps the layout's default texts and no
            // request is sent.
            mPresenter.getBindInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_font_size:
                StartActivityUtils.StartActivity(this, FontSetActivity.class);
                break;
            case R.id.tv_modify_psd:
                StartActivityUtils.StartActivity(this, ModifyPsdActivity.class);
                break;
            case R.id.tv_bind_phone:
                // The phone row's current text, either a number or the unbound label, becomes
                // BindPhoneActivity's state text.
                StartActivityUtils.StartActivity(mTvPhone.getText().toString(), this, BindPhoneActivity.class);
                break;
            case R.id.tv_check_version:
                mVersionPresenter.getgetAppInfo();
                break;
            case R.id.tv_clear_cache:
                GlideUtils.cleanGlide(this);
                ToastUtils.showToast(R.string.setting_cache_cleared);
                // Shows zero straight after clearing instead of measuring the cache again.
                mTvCache.setText(getString(R.string.setting_clear_cache, 0d));
                break;
            case R.id.tv_account_switch:
                StartActivityUtils.StartActivity(this, AccountSwitchActivity.class);
                break;
            default:
                // Matches the clicked id to its index. For example, tv_bind_qq gives 1, which
                // binds or unbinds QQ.
                for (int i = 0; i < PLATFORM_VIEWS.length; i++) {
                    if (PLATFORM_VIEWS[i] == v.getId()) {
                        bindOrUnbind(i);
                    }
                }
                break;
        }
    }

    private void showCacheSize() {
        mTvCache.setText(getString(R.string.setting_clear_cache, GlideUtils.getGlideCacheSize(this)));
    }

    private Object bindInfo(int index) {
        if (mBindInfo == null) {
            return null;
        }
        // Maps 0 to wechat, 1 to qq and any other index to weibo. A non-null value means that
        // platform is bound.
        return index == 0 ? mBindInfo.getWechat() : index == 1 ? mBindInfo.getQq() : mBindInfo.getWeibo();
    }

    /**
     * 已绑定的解绑（微信走单独的接口），未绑定的先到三方授权，授权完成后绑定
     */
    private void bindOrUnbind(int index) {
        final SHARE_MEDIA platform = PLATFORMS[index];
        // A platform that is already bound is unbound without a new third-party authorization.
        // WeChat uses its own call; the others send a bean with only type set and false.
        if (bindInfo(index) != null) {
            if (index == 0) {
                mPresenter.unBindWeiXin();
            } else {
                ThirdAccountBean bean = new ThirdAccountBean();
                bean.setType(String.valueOf(platform));
                mPresenter.bindThirdPlate(false, bean);
            }
            return;
        }
        UMShareAPI.get(this).doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                ThirdAccountBean bean = new ThirdAccountBean();
                bean.setType(String.valueOf(share_media));
                // uid is preferred. When the authorization map has no uid, unionid is used
                // instead, and openid is sent as open_id.
                bean.setType_uid(map.containsKey("uid") ? map.get("uid") : map.get("unionid"));
                bean.setOpen_id(map.get("openid"));
                mPresenter.bindThirdPlate(true, bean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtils.showToast(R.string.setting_auth_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.showToast(R.string.setting_auth_cancel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can finish the authorization started in bindOrUnbind and call
        // its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBindInfo(ThirdInfoBean bean) {
        mBindInfo = bean;
        // An empty or null phone shows the unbound label.
        mTvPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? getString(R.string.setting_unbound) : bean.getPhone());
        for (int i = 0; i < PLATFORM_VIEWS.length; i++) {
            ((TextView) findViewById(PLATFORM_VIEWS[i])).setText(bindInfo(i) != null
                    ? R.string.setting_bound : R.string.setting_unbound);
        }
    }

    @Override
    public void bindOrUnBindSuccess(boolean bind, ThirdAccountBean bean) {
        // Bind and unbind lead to the same refresh. The rows update when showBindInfo runs again.
        mPresenter.getBindInfo();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void unBindWeiXin(boolean success) {
        if (success) {
            mPresenter.getBindInfo();
        } else {
            ToastUtils.showToast(R.string.setting_unbind_failed);
        }
    }

    @Override
    public void getAppInfo(AppVersionBean bean) {
        final AppVersionBean.DataBean update = bean.getData();
        String current = "";
        try {
            // Stays empty if the package lookup fails, and any non-empty server version then
            // counts as different.
            current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only equality is checked. A server version equal to the installed one counts as newest,
        // but any other non-empty string, older or newer, offers an update.
        if (update == null || TextUtils.isEmpty(update.getVersion()) || update.getVersion().equals(current)) {
            ToastUtils.showToast(R.string.setting_newest_version);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_update_title)
                .setMessage(getString(R.string.app_update_message, update.getVersion()))
                .setPositiveButton(R.string.app_update_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SettingActivity.this, UpdateAppService.class);
                        // DataBean is Parcelable, which lets it travel in the intent to
                        // UpdateAppService.
                        intent.putExtra("data", update);
                        startService(intent);
                    }
                })
                .setNegativeButton(R.string.app_update_ignore, null)
                .show();
    }
}
