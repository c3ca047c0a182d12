/*
 * Bridges JavaScript running in a WebView to native screens and services. The page calls the
 * @JavascriptInterface methods with a JSON string, and most of them read their arguments from its
 * "funcParams" object. Each then opens an activity, shows a toast, updates the host view, starts a
 * share or starts a payment. Bridge calls arrive off the main thread, so many methods move their
 * UI work onto it through Observable.just(...).subscribeOn(mainThread()) or runOnUiThread.
 * Callback names sent by the page are stored in mCallBackParams under the bridge method's name, so
 * later replies can reach the page through javascript: URLs, including those sent when an RxBusV2
 * event arrives after a native login or bind screen finishes.
 */
package com.fenrerix.spicycommunity.projcode.url;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.BindPhoneActivity;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.AuthorManager;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;
import com.fenrerix.spicycommunity.wxpay.PayUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommonJavaInterface implements ICommonInterface {
    private static final String TAG = "CommonJavaInterface";
    /**
     * Host activity, used to start screens, post work to the UI thread and finish the page.
     */
    protected Activity mActivity;
    /**
     * Page that receives every javascript: reply built in this class.
     */
    protected WebView mWebView;
    /**
     * Stays null until setCommonView is called; setTitle and setViewConfig do nothing while it is
     * null.
     */
    protected ICommonView mCommonView;
    /**
     * Created on the first openSharemark and reused afterwards, with only its ShareBean swapped.
     */
    protected UMShareBoard umShareBoard;

    /**
     * Maps a bridge method name ("getAuth", "openLogin", "openBindmobile", "opencamera") to the
     * page's callback function name; a later call to the same method overwrites the earlier entry.
     */
    protected Map<String, String> mCallBackParams = new HashMap<>();

    /**
     * Created lazily on the UI thread by the first setPyinfo, so its result callback is registered
     * only once.
     */
    protected PayUtil mPayUtil;
    /**
     * Event payloads on RxBusV2 code 2025 that registerObservable matches to decide which stored
     * callback receives a reply.
     */
    public final static String H5_AUTH_LOGIN = "login_callback";
    public final static String H5_AUTH_BIND = "bind_callback";


    /**
     * Subscribes to the RxBus event at construction, so each instance listens from creation onward
     * without a separate start call.
     */
    public CommonJavaInterface(Activity context, WebView mWebView) {
        this.mActivity = context;
        this.mWebView = mWebView;
        // 注册Rx监听事件
        registerObservable();
    }

    public void setCommonView(ICommonView commonView) {
        this.mCommonView = commonView;
    }

    /**
     * Copies fid and fname into a ChannelTagBean and opens ChannelDetailActivity; if the JSON text
     * fails to parse, the bean stays empty and the screen still opens.
     */
    @Override
    @JavascriptInterface
    public void openforum(String json) {
        LogUtil.iLog(TAG, "openforum<<<" + json);
        final ChannelTagBean channelTagBean = new ChannelTagBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
            channelTagBean.setFid(jsonObject.optString("fid"));
            channelTagBean.setName(jsonObject.optString("fname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With just(), emission happens inside subscribe, so subscribeOn(mainThread()) makes the
        // action run on the main thread rather than on the bridge thread that called this method.
        Observable.just(channelTagBean).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannelTagBean>() {
            @Override
            public void call(ChannelTagBean channelTagBean) {
                StartActivityUtils.StartActivity(channelTagBean, mActivity, ChannelDetailActivity.class);
            }
        });
    }

    /**
     * Opens SendTopicActivity with fid under "string_data" and fname under "string_name", starting
     * it directly from the calling thread.
     */
    @Override
    @JavascriptInterface
    public void openPost(String json) {
        LogUtil.iLog(TAG, "openPost<<<" + json);

        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
            bundle.putString("string_data", jsonObject.optString("fid"));
            // 频道名称
            bundle.putString("string_name", jsonObject.optString("fname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StartActivityUtils.StartActivity(bundle, mActivity, SendTopicActivity.class);

    }

    @Override
    @JavascriptInterface
    public void openimg(String json) {
        LogUtil.iLog(TAG, "openimg<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = jsonObject.optString("url");

        Observable.just(url).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        });
    }

    /**
     * Builds one ImageBean per entry of "list" and opens ImageWatcher at position "index".
     * Example: list ["a.jpg","b.jpg"] with index 1 gives two beans, and the viewer starts on
     * b.jpg. A missing index defaults to 0, and a missing list gives an empty collection.
     */
    @Override
    @JavascriptInterface
    public void lookImglist(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final List<ImageBean> imageList = new ArrayList<ImageBean>();
        final int thisindex = jsonObject.optInt("index");
        jsonObject.optInt("all");
        jsonObject.optString("src");
        JSONArray array = jsonObject.optJSONArray("list");
        // 图片链接集合
        if (array != null) {
            ImageBean imageBean = new ImageBean();
            for (int i = 0; i < array.length(); i++) {
                imageBean = new ImageBean();
                // String.valueOf turns each JSON entry into its text form, so non-string entries
                // are passed as their printed value.
                imageBean.setImgUrl(String.valueOf(array.opt(i)));
                imageList.add(imageBean);
            }
        }
        Observable.just(imageList).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ImageBean>>() {
            @Override
            public void call(List<ImageBean> imageBeans) {
                Bundle bundle = new Bundle();
                // 把图片集合传入ImageWatcher界面
                bundle.putSerializable("image_data",(Serializable)imageBeans);
                // 从哪一张开始显示大图(Jsonarray也是下标从0 开始)
                bundle.putInt("image_index", thisindex);
                bundle.putString("all_pic","all_pic");
                bundle.putString("delete_or_save","save_pic");
                StartActivityUtils.StartActivity(bundle, mActivity, ImageWatcher.class);
            }
        });
    }

    /**
     * Wraps "tid" in a HomeTopicBean and opens ThreadDetailActivity on the main thread.
     */
    @Override
    @JavascriptInterface
    public void openthread(String json) {
        LogUtil.iLog(TAG, "openthread<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String tid = jsonObject.optString("tid");

        Observable.just(tid).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String tid) {
                HomeTopicBean topicBean = new HomeTopicBean();
                topicBean.setTid(tid);
                StartActivityUtils.StartActivity(topicBean, mActivity, ThreadDetailActivity.class);
            }
        });

    }

    /**
     * Wraps "uid" in a UserBean and opens MyActivityV2 on the main thread; the action uses the
     * captured uid, which is the same value it receives as s.
     */
    @Override
    @JavascriptInterface
    public void openspace(String json) {
        LogUtil.iLog(TAG, "openspace<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String uid = jsonObject.optString("uid");

        Observable.just(uid).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                UserBean userBean = new UserBean();
                userBean.setUid(uid);
                StartActivityUtils.StartActivity(userBean, mActivity, MyActivityV2.class);
            }
        });
    }

    /**
     * Passes funcParams.url straight to WebActivity, starting it from the calling thread.
     */
    @Override
    @JavascriptInterface
    public void openh5(String json) {
        LogUtil.iLog(TAG, "openh5<<<" + json);
        try {
            StartActivityUtils.StartActivity(new JSONObject(json).optJSONObject("funcParams").optString("url"), mActivity, WebActivity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies to the page at once, unlike openLogin and openBindmobile, whose replies wait for an
     * RxBus event.
     */
    @Override
    @JavascriptInterface
    public void getAuth(String json) {
        LogUtil.iLog(TAG, "getAuth<<<" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callback = jsonObject.optString("callback");
            // Accepts only a dotted identifier path: the first character is a letter, "_" or "$",
            // then word characters or "$", with optional "."-separated segments of the same form.
            // Example: "app.onAuth" passes, while "1cb", "a.b." and "f()" fail and the method
            // returns without replying. The reply later splices this name into a javascript: URL
            // as a function reference.
            if (!callback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                return;
            }
            mCallBackParams.put("getAuth", callback);

            jsonObject.optJSONObject("funcParams");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Auth info is built on the bridge thread, while loadUrl is posted to the UI thread
        // because WebView methods must be called there.
        final String authInfo = getAuthInfo();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends callbackName({...}) with the JSON from getAuthInfo, for example
                // app.onAuth({"ret":0}) when no user is stored.
                mWebView.loadUrl("javascript: " + mCallBackParams.get("getAuth") + "(" + authInfo + ")");
            }
        });
    }

    /**
     * 打开绑定手机界面
     * @param json
     */
    @Override
    @JavascriptInterface
    public void openBindmobile(String json) {
        LogUtil.iLog(TAG, "openBindmobile<<<" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // No reply is sent here; registerObservable uses this stored name when the
            // H5_AUTH_BIND event arrives.
            mCallBackParams.put("openBindmobile", jsonObject.optString("callback"));
            jsonObject.optJSONObject("funcParams");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", "h5");
        bundle.putString("string_data", "未绑定");
        StartActivityUtils.StartActivity(bundle, mActivity, BindPhoneActivity.class);
    }

    @Override
    @JavascriptInterface
    public void openLogin(String json) {
        LogUtil.iLog(TAG, "openLogin<<<" + json);

        UserBean userBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The reply to this name is sent by registerObservable on the H5_AUTH_LOGIN event,
            // with fresh auth info read at that moment.
            mCallBackParams.put("openLogin", jsonObject.optString("callback"));

            // "res" is read from the top level of the message rather than from funcParams.
            JSONObject resObj = jsonObject.optJSONObject("res");
            userBean = new Gson().fromJson(String.valueOf(resObj), UserBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 跳转到登录
        Observable.just(userBean).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_data", 9999);
                bundle.putString("string_data", "thread");
                StartActivityUtils.StartActivity(bundle, mActivity, LoginByAccountActivity.class);
            }
        });
    }

    /**
     * Shows funcParams.content for funcParams.duration on the main thread; a missing duration is
     * passed as 0.
     */
    @Override
    @JavascriptInterface
    public void toast(String json) {
        LogUtil.iLog(TAG, "toast<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject.optInt("type");
        final String content = jsonObject.optString("content");
        final int duration = jsonObject.optInt("duration");

        Observable.just(content).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ToastUtils.showToast(mActivity, duration, s);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void openScan(String json) {
        LogUtil.iLog(TAG, "openScan<<<" + json);
    }

    /**
     * Stores the callback name, then checks the CAMERA permission. Without the permission it only
     * requests it with request code 1, and the result goes to the host activity's
     * onRequestPermissionsResult, so the camera is not opened by this call. With the permission it
     * opens the camera at once with request code 1000 and mOnHanlderResultCallback.
     */
    @Override
    public void opencamera(String json) {
        LogUtil.iLog(TAG, "opencamera<<<" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            mCallBackParams.put("opencamera", jsonObject.optString("callback"));

            if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission
                    .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
                // 最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
                //即申请权限的结果回调到onRequestPermissionsResult函数中
                ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest
                        .permission.CAMERA}, 1);
            } else {
                // 进入相机
                GalleryFinal.openCamera(1000, mOnHanlderResultCallback);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void closeWebview(String json) {
        LogUtil.iLog(TAG, "closeWebview<<<" + json);
        mActivity.finish();
    }

    @Override
    @JavascriptInterface
    public void setViewConfig(String json) {
        LogUtil.iLog(TAG, "setViewConfig<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optBoolean defaults to false, so a missing "show" hides the title share view.
        final boolean show = jsonObject.optBoolean("show");

        Observable.just(show).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                if (mCommonView != null) {
                    mCommonView.showTitleShareView(s);
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void openSharemark(String json) {
        LogUtil.iLog(TAG, "openSharemark<<<" + json);

        final UMShareBoard.ShareBean shareBean = parseJsonToShareBean(json);

        Observable.just(shareBean).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UMShareBoard.ShareBean>() {
            @Override
            public void call(UMShareBoard.ShareBean shareBean) {
                showSharePopup(shareBean);
            }
        });

    }

    /**
     * Shares straight to one target with no picker. The target is chosen from type: 1 selects
     * WEIXIN_CIRCLE, 2 selects WEIXIN, and any other value, including a missing type (0), selects
     * QQ.
     */
    @Override
    @JavascriptInterface
    public void openShare(String json) {

        final UMShareBoard.ShareBean shareBean = parseJsonToShareBean(json);
        SHARE_MEDIA share_media = null;
        if (shareBean.getType() == 1) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareBean.getType() == 2) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else {
            share_media = SHARE_MEDIA.QQ;
        }
        // Falls back to Config.SocialConfig.RECT_URL when the bean's target URL is empty.
        UMWeb umWeb = new UMWeb(TextUtils.isEmpty(shareBean.getTargetUrl()) ? Config.SocialConfig.RECT_URL: shareBean.getTargetUrl());
        umWeb.setTitle(shareBean.getTitle());
        // Thumbnail precedence: a non-empty icon URL is set first, a non-zero drawable id replaces
        // it, and R.mipmap.icon_share is used only when both are absent. Example: icon "" and
        // imgDraw 0 give the app icon.
        if (shareBean.getImg() != null && !shareBean.getImg().equals("")) {
            UMImage thumb = new UMImage(mActivity, shareBean.getImg());
            umWeb.setThumb(thumb);
        }
        if (shareBean.getImgDraw() != 0) {
            UMImage thumb = new UMImage(mActivity, shareBean.getImgDraw());
            umWeb.setThumb(thumb);
        }
        if (TextUtils.isEmpty(shareBean.getImg()) && shareBean.getImgDraw() == 0) {
            UMImage umImage = new UMImage(mActivity, R.mipmap.icon_share);
            umWeb.setThumb(umImage);
        }
        umWeb.setDescription(shareBean.getContent());
        ShareAction shareAction = new ShareAction(mActivity).setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each outcome reports through shareCallBack: success sends ret 1 with an
                        // empty error; error and cancel send ret 0 with a message.
                        shareCallBack(1, "");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        shareCallBack(0, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        shareCallBack(0, "分享取消");
                    }
                }).withMedia(umWeb);
        shareAction.share();
    }

    @Override
    @JavascriptInterface
    public void setTitle(String json) {
        LogUtil.iLog(TAG, "setTitle<<<" + json);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String title = jsonObject.optString("title");

        Observable.just(title).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (mCommonView != null) {
                    mCommonView.updateTitle(s);
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void setPyinfo(String info) {
        try {
            JSONObject object = new JSONObject(info);
            final PayMessageBean payMessageBean = new Gson().fromJson(object.optString("funcParams"), new TypeToken<PayMessageBean>() {
            }.getType());
            payMessageBean.setAppid(Config.SocialConfig.WEIXIN_KEY);
            payMessageBean.setPartnerid(Config.SocialConfig.WEIXIN_PARTERN_ID);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // PayUtil is created and given its result callback only on the first call;
                    // later calls reuse it and just replace the pay message before generating a
                    // new request.
                    if (mPayUtil == null) {
                        mPayUtil = new PayUtil(mActivity);
                        mPayUtil.setPayResultCallBack(new PayUtil.PayResultCallBack() {
                            @Override
                            public void onResult(PayMessageBean bean) {
                                // Replies to the fixed page function payOrderQuery rather than a
                                // stored callback name, with out_trade_no inside double quotes.
                                mWebView.loadUrl("javascript: payOrderQuery(\"" + bean.getOut_trade_no() + "\")");
                            }
                        });
                    }
                    mPayUtil.setPayMessageBean(payMessageBean);
                    mPayUtil.genPayReq();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For subclasses: params is inserted as raw script, so callers pass a JS literal. Example:
     * ("cb", "{\"ret\":1}") loads javascript: cb({"ret":1}). Like any loadUrl, it must run on the
     * UI thread.
     */
    protected void loadJSFunction(String functionName, String params) {
        mWebView.loadUrl("javascript: " + functionName + "(" + params + ")");
    }

    /**
     * 获取用户uid、用户名和token
     *
     * @return
     */
    private String getAuthInfo() {
        // Returns {"ret":1,"data":{"uid":...,"username":...,"token":...}} when UserInfoManager has
        // a stored user, and {"ret":0} with no data otherwise.
        JSONObject jsonObject = new JSONObject();
        UserBean userBean = UserInfoManager.getUserInfo(mActivity);

        try {
            jsonObject.put("ret", userBean == null ? 0 : 1);
            if (userBean != null) {
                JSONObject data = new JSONObject();
                data.put("uid", userBean.getUid());
                data.put("username", userBean.getUserName());
                data.put("token", userBean.getOauth_token());
                jsonObject.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 显示分享弹窗
     * @param shareBean
     */
    private void showSharePopup(UMShareBoard.ShareBean shareBean) {
        // The first call builds the board with this bean, hides its action view and attaches
        // listeners; later calls only replace the bean before showing it again anchored to
        // mWebView.
        if (umShareBoard == null) {
            umShareBoard = new UMShareBoard(shareBean, mActivity);
            umShareBoard.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            umShareBoard.hideActionView();
            umShareBoard.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {

                }
            });

        } else {
            umShareBoard.setShareBean(shareBean);
        }
        umShareBoard.showPopAtLocation(mWebView, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
    }

    /**
     * 注册观察事件
     */
    private void registerObservable() {
        // Listens for String events on RxBusV2 code 2025. H5_AUTH_LOGIN replies to the stored
        // openLogin callback with current auth info. H5_AUTH_BIND replies to the stored
        // openBindmobile callback with a ret flag. Other payloads are ignored.
        RxBusV2.getInstance().toObservable(2025, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object t) {
                String oneBack = String.valueOf(t);
                if (H5_AUTH_LOGIN.equals(oneBack)) {
                    // 开始授权
                    mWebView.loadUrl("javascript: " + mCallBackParams.get("openLogin") + "(" + getAuthInfo() + ")");
                } else if (H5_AUTH_BIND.equals(oneBack)) {
                    // 开始授权
                    String authStr = "{\"ret\": " + ("未绑定".equals(AuthorManager.getAuthorPhone(Config.SocialConfig.AUTH_INFO_PHONE)) ? 0 : 1) + "}";
                    mWebView.loadUrl("javascript: " + mCallBackParams.get("openBindmobile") + "(" + authStr + ")");
                }
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }

    /**
     * Maps funcParams type, title, desc and icon onto the bean's type, title, content and img.
     * Missing fields become 0 or "" through the opt getters, and JSON text that fails to parse
     * returns a default bean.
     */
    protected UMShareBoard.ShareBean parseJsonToShareBean(String json) {
        UMShareBoard.ShareBean shareBean = new UMShareBoard.ShareBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("funcParams");
            int type = jsonObject.optInt("type");
            String title = jsonObject.optString("title");
            String desc = jsonObject.optString("desc");
            String icon = jsonObject.optString("icon");
            shareBean.setType(type);
            shareBean.setTitle(title);
            shareBean.setContent(desc);
            shareBean.setImg(icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareBean;
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && !resultList.isEmpty()) {
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A camera failure is shown to the user as a toast with the library's error message.
            ToastUtils.showToast(errorMsg);
        }
    };

    /**
     * Calls the fixed page function ShareCallback on the UI thread. JSONObject.quote escapes the
     * message and wraps it in quotes, and a null message becomes "". Example: status 0 with
     * message a"b loads ShareCallback ({"ret":0,"error":"a\"b"}).
     */
    private void shareCallBack(final int status, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 参数以JSON对象传入，错误信息经过转义
                mWebView.loadUrl("javascript: ShareCallback ({" + "\"ret\":" + status + "," + "\"error\":" + JSONObject.quote(message) + "})");
            }
        });
    }

}
