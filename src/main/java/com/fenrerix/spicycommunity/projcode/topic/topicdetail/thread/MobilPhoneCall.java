/*
 * Receives calls from the thread page's JavaScript and turns them into calls on the
 * ThreadContact.View that hosts the WebView. Many methods take one JSON string with their
 * parameters under "funcParams" and read them with opt methods, so missing keys become 0 or an
 * empty string. View updates are then moved to the main thread with
 * Observable.just(...).subscribeOn(AndroidSchedulers.mainThread()), because @JavascriptInterface
 * methods are called on a WebView background thread. Parsing itself happens on that calling
 * thread. The activity and WebView go to CommonJavaInterface, which supplies mActivity.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.url.CommonJavaInterface;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobilPhoneCall extends CommonJavaInterface implements ThreadContact.JSHelper {

    private final String TAG = "MobilPhoneCall";
    /**
     * The screen that every bridge call is forwarded to; set once in the constructor.
     */
    private ThreadContact.View mBaseView;


    public MobilPhoneCall(Activity activity, WebView webView, ThreadContact.View mIbaseView) {
        super(activity,webView);
       mBaseView=mIbaseView;
    }

    /**
     * args is not used. On the main thread this applies the font, hides the progress indicator and
     * makes the WebView visible, in that order.
     */
    @Override
    @JavascriptInterface
    public void showPage(String args) {
        LogUtil.iLog(TAG, "showPage<<<");
        Observable
                .just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseView.font();
                        mBaseView.hideProgress();
                        mBaseView.getWebView().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void ref(String args) {
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseView.loadThread();
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void setViewConfig(String args) {
        LogUtil.iLog(TAG, "setViewConfig<<<" + args);
        try {
            JSONObject argsJSONObject = new JSONObject(args);
            JSONObject funcParams = argsJSONObject.optJSONObject("funcParams");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                });

    }

    @Override
    @JavascriptInterface
    public void saveFontsize(String args) {
        LogUtil.iLog(TAG, "saveFontsize<<<" + args);
        try {
            JSONObject argsJSONObject = new JSONObject(args);
           int size= argsJSONObject.optJSONObject("funcParams").optInt("size");
            AppConfigManager.saveDetailFont(mActivity,String.valueOf(size));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void back(String to) {
        LogUtil.iLog(TAG, "back<<<" + to);
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (mBaseView.getWebView().canGoBack()) {
                            mBaseView.getWebView().goBack();
                        } else {
                            mBaseView.finishActivity();
                        }
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void setreplyBox(String args) {
        LogUtil.iLog(TAG, "setreplyBox<<<" + args);
        JSONObject argsJSONObject = null;
        try {
            argsJSONObject = new JSONObject(args);
            argsJSONObject = argsJSONObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values are copied into final locals so the main-thread action can capture them.
        final String pingcount = argsJSONObject.optString("pingcount");
        final String reply = argsJSONObject.optString("reply");
        final int myping = argsJSONObject.optInt("myping");
        final int isfav = argsJSONObject.optInt("isfav");
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseView.setreplyBox(pingcount, myping == 1, reply, isfav == 1);
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void setPage(String args) {
        LogUtil.iLog(TAG, "setPage<<<" + args);
        JSONObject argsJSONObject = null;
        try {
            argsJSONObject = new JSONObject(args);
            argsJSONObject = argsJSONObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int page = argsJSONObject.optInt("page");
        final int allcount = argsJSONObject.optInt("allcount");
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseView.setPage(page, allcount);
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void openSharemark(String args) {
        LogUtil.iLog(TAG, "openShare<<<" + args);
        Observable.just(parseJsonToShareBean(args))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UMShareBoard.ShareBean>() {
                    @Override
                    public void call(UMShareBoard.ShareBean s) {
                        mBaseView.showShareBoard(s);
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void reply(String args) {
        LogUtil.iLog(TAG, "reply<<<" + args);
        JSONObject argsJSONObject = null;
        try {
            argsJSONObject = new JSONObject(args);
            argsJSONObject = argsJSONObject.optJSONObject("funcParams");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int type = argsJSONObject.optInt("type");
        final String pid = argsJSONObject.optString("pid");
        final String username = argsJSONObject.optString("uname");
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mBaseView.reply(type, pid, username);
                    }
                });
    }

    @Override
    @JavascriptInterface
    public void setSharedata(String args) {
        LogUtil.iLog(TAG, "setSharedata<<<" + args);
        final UMShareBoard.ShareBean shareBean = new UMShareBoard.ShareBean();
        JSONObject argsJSON = null;
        try {
            argsJSON = new JSONObject(args);
            JSONObject funcParams = argsJSON.optJSONObject("funcParams");
            shareBean.setTitle(funcParams.optString("title"));
            shareBean.setContent(funcParams.optString("desc"));
            shareBean.setImg(funcParams.optString("icon"));
            shareBean.setTargetUrl(funcParams.optString("link"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable.just(shareBean)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UMShareBoard.ShareBean>() {
                    @Override
                    public void call(UMShareBoard.ShareBean shareBean) {
                        mBaseView.setSharedata(shareBean);
                    }
                });


    }

    @Override
    @JavascriptInterface
    public void jubao(String args) {
        LogUtil.iLog(TAG, "jubao<<<" + args);
        String rtype = "", tid = "", rid = "";
        try {
            JSONObject jsObject = new JSONObject(args);
            JSONObject argsJSONObject = jsObject.optJSONObject("funcParams");
            rtype = argsJSONObject.optString("rtype");
            tid = argsJSONObject.optString("tid");
            rid = argsJSONObject.optString("rid");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBaseView.showDenounceDialog(rtype, tid, rid);

    }

    @Override
    public void pullRefreshStart(String args) {

    }

    @Override
    public void pullRefreshClose(String args) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBaseView.showCompleteAllData();
            }
        });
    }
}
