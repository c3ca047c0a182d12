/*
 * Wraps SharePreferUtil reads and writes for app-wide settings: the home ad, location, app and
 * video config beans, font choices and the last message id. It also decides which URLs are
 * whitelisted. isSecurityUrl matches a URL's host against the white_domin list of the saved
 * AppConfigBean. getDealCookieUrl uses that check to add the login token to whitelisted URLs, and
 * openOutsideWhitelist hands every other URL to an external viewer. The saved AppConfigBean
 * therefore drives both storage and URL handling.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.VideoConfigBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc 管理一些APP配置的SharePrefer
 */
public class AppConfigManager {

    /**
     * Index into the setting_font_dec array, used when no font is saved or the saved text is not
     * in the array.
     */
    public static final int DEFAULT_FONT_POSITION = 1;


    /*----------------首页广告页-----------------*/
    public static void saveHomeUrlAd(Context context, AppConfigBean.Adwindow ad) {
        SharePreferUtil.saveObjectData(context, ad, "app_home_ad", "app_config");
    }

    public static AppConfigBean.Adwindow getHomeUrlAd(Context context) {
        return (AppConfigBean.Adwindow) SharePreferUtil.getObjectData(context, "app_home_ad", "app_config");
    }
    /*----------------首页广告页-----------------*/


    /*----------------位置相关-----------------*/
    public static void saveLocation(Context context, String latitude, String longitude) {
        // Both coordinates go into one commit so they are stored together; String.valueOf turns a
        // null argument into the text "null".
        SharedPreferences.Editor editor = SharePreferUtil.getMyEditor(context, "app_config");
        editor
                .putString("app_location_latitude", String.valueOf(latitude))
                .putString("app_location_longitude", String.valueOf(longitude))
                .commit();
    }

    public static String getLongitude(Context context) {
        // An empty string means no location has been saved.
        return SharePreferUtil.getMySharedPreference(context, "app_config").getString("app_location_longitude", "");
    }

    public static String getLatitude(Context context) {
        return SharePreferUtil.getMySharedPreference(context, "app_config").getString("app_location_latitude", "");
    }
    /*----------------位置相关-----------------*/


    /*----------------app相关配置-----------------*/
    public static void saveAppConfigBean(Context context, AppConfigBean bean) {
        SharePreferUtil.saveObjectData(context, bean, "app_config", "app_config");
    }

    public static AppConfigBean getAppConfigBean(Context context) {
        return (AppConfigBean) SharePreferUtil.getObjectData(context, "app_config", "app_config");
    }
    /*----------------app相关配置-----------------*/

    public static void saveFont(Context context, String fontSize) {
        // getFont reads with the same two arguments in the same order, so save and read stay
        // matched.
        SharePreferUtil.saveObjectData(context, fontSize, "app_config", "font_size");
    }

    public static String getFont(Context context) {
        return (String) SharePreferUtil.getObjectData(context, "app_config", "font_size");
    }

    public static int getFontPosition(Context context) {

        String font = getFont(context);
        // The list is raw, so indexOf compares the saved text with each array entry by equals.
        List list = Arrays.asList(context.getResources().getStringArray(R.array.setting_font_dec));

        int defaultFont = DEFAULT_FONT_POSITION;

        if (!TextUtils.isEmpty(font)) {
            // Example: if the saved text equals the third array entry, the position is 2; text not
            // in the array gives -1, which falls back to 1.
            defaultFont = list.indexOf(font);
            if (defaultFont == -1) {
                defaultFont = DEFAULT_FONT_POSITION;
            }
        }

        return defaultFont;
    }

    public static void saveDetailFont(Context context, String fontSize) {
        SharePreferUtil.saveObjectData(context, fontSize, "app_config", "font_detail_size");
    }

    public static String getDetailFont(Context context) {
        String font = (String) SharePreferUtil.getObjectData(context, "app_config", "font_detail_size");

        if (TextUtils.isEmpty(font)) {
            // With nothing saved, the detail font defaults to the string "2".
            font = String.valueOf(2);
        }
        return font;
    }

    /**
     * @desc 保存video配置
     */
    public static void saveVideoConfigBean(Context context, VideoConfigBean bean) {
        SharePreferUtil.saveObjectData(context, bean, "app_video_config", "app_config");
    }


    public static VideoConfigBean getVideoConfigBean(Context context) {
        return (VideoConfigBean) SharePreferUtil.getObjectData(context, "app_video_config", "app_config");
    }

    /**
     * @param mUrl
     * @desc 处理cookie
     */
    public static String getDealCookieUrl(Context context, final String mUrl) {
        String loadUrl = mUrl;

        // Token handling needs both a stored user and a saved AppConfigBean; without either, the
        // URL comes back unchanged.
        UserBean userBean = UserInfoManager.getUserInfo(context);
        AppConfigBean appConfigBean;
        String cookies;
        if (userBean != null && (appConfigBean = AppConfigManager.getAppConfigBean(context)) != null) { // 用户已经登录
            if (AppConfigManager.isSecurityUrl(appConfigBean, mUrl)) { // 白名单
                // 处理请求

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The cookie lookup uses the original URL, not the one built below.
                cookies = cookieManager.getCookie(mUrl);

                LogUtil.e("cookie <<<<" + (TextUtils.isEmpty(cookies) ? "empty" : "set"));
                if (TextUtils.isEmpty(cookies) || (!cookies.contains("malaapp_token="))) {
                    loadUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + "malaapp_token" + "=" + userBean.getOauth_token();
                    // Every plus sign in the built URL, including any inside the token, becomes
                    // "#".
                    loadUrl = loadUrl.replaceAll("\\+", "#");
                    cookieManager.setCookie(mUrl, loadUrl);
                }
            }
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("HTTP_USER_AGENT", "MalaApp");
        if (userBean != null && !TextUtils.isEmpty(userBean.getOauth_token())) {
            headers.put("token", userBean.getOauth_token());
            headers.put("malaapp_token", userBean.getOauth_token());
        } else {
            headers.put("malaapp_token", "0");
        }


        return loadUrl;
    }

    /**
     * 白名单外的地址交给系统浏览器，不在带 MobilePhoneCall 的页面里打开
     * @return 是否已交给浏览器
     */
    public static boolean openOutsideWhitelist(Context context, String url) {
        // Whitelisted URLs return false so the caller loads them itself. With no saved config no
        // host is whitelisted, so every URL goes to the external viewer.
        if (isSecurityUrl(getAppConfigBean(context), url)) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    /**
     * @param url
     * @return 加载的url是否是白名单中的
     */
    public static boolean isSecurityUrl(AppConfigBean appConfigBean, String url) {
        boolean isSecurity = false;
        if (!TextUtils.isEmpty(url)) {
            // The host is taken after trimming; a URL with no host, such as a relative path, is
            // never whitelisted.
            String host = Uri.parse(url.trim()).getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            // Both the host and the whitelist entries are lowercased, so matching ignores case.
            host = host.toLowerCase();

            List<String> domin = new ArrayList<String>();
            if (appConfigBean != null && appConfigBean.getWhite_domin() != null) {
                domin.addAll(appConfigBean.getWhite_domin());
            }
            for (String temp : domin) {
                String domain = getDomainHost(temp);
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                // Example: host "m.example.com" matches entry ".example.com" (normalized to
                // "example.com") by suffix, while "badexample.com" does not, since the suffix must
                // start with a dot.
                if (host.equals(domain) || host.endsWith("." + domain)) {
                    isSecurity = true;
                    break;
                }
            }
        }
        return isSecurity;
    }

    /**
     * Normalizes one whitelist entry: trims and lowercases it, keeps only the host when it has a
     * scheme, and strips leading dots. Null means the entry is skipped; an entry without a scheme
     * keeps any path it has.
     */
    private static String getDomainHost(String entry) {
        if (TextUtils.isEmpty(entry)) {
            return null;
        }
        String domain = entry.trim().toLowerCase();
        if (domain.contains("://")) {
            domain = Uri.parse(domain).getHost();
            if (domain == null) {
                return null;
            }
        }
        // Stripping leading dots makes ".example.com" and "example.com" match the same hosts.
        while (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        return domain;
    }

    /*----------------消息相关-----------------*/
    public final static String KEY_MESSAGE_LAST_ID = "MESSAGE_SMS_ID";

    public static long getMessageSmsId(Context context) {
        Object data = SharePreferUtil.getObjectData(context, KEY_MESSAGE_LAST_ID, "app_config");
        // Returns 0 until an id is saved; the stored object is unboxed as a Long.
        return data == null ? 0 : (long) data;
    }

    public static void saveMessageSmsId(Context context, long smsId) {
        SharePreferUtil.saveObjectData(context, smsId, KEY_MESSAGE_LAST_ID, "app_config");
    }

    /*----------------消息相关-----------------*/
}
