/*
 * Groups the contracts of the WebView thread-detail screen. Presenter covers sending comments,
 * favouriting and reporting, and View is the screen showing the page. Helper holds lifecycle and
 * page actions such as paging, font size and loading. JSHelper lists the calls the page script
 * makes into Java, which MobilPhoneCall implements by decoding each JSON argument and calling
 * View.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.webkit.WebView;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.projcode.url.ICommonView;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;

/**
 * <pre>
 *     desc   : 帖子详情(WebView)
 * </pre>
 */
public interface ThreadContact {


    interface Presenter {
        void sendComment(SendCommentBean sendCommentBean);

        void changeCollectSate(String tid, boolean favid);

        void denounce(String args);
    }

    /**
     * Receives values already decoded by MobilPhoneCall; setreplyBox, for example, gets booleans
     * made from 1/0 flags. It also exposes the WebView so the bridge can show it or move through
     * its history.
     */
    interface View extends IBaseView,ICommonView{
        void sendCommentResult(boolean isSuccess, String errorInfo);

        void refreshCollectState(boolean favid);

        void font();

        void loadThread();

        void saveFontsize(int size);

        void finishActivity();

        void reply(int type, String pid, String username);

        void showShareBoard(UMShareBoard.ShareBean bean);

        /**
         * myping and favid are true only when the page sent the integer 1.
         */
        void setreplyBox(String pingcount, boolean myping, String reply, boolean favid);

        void setSharedata(UMShareBoard.ShareBean bean);

        /**
         * Both are 0 when the page omits them.
         */
        void setPage(int page, int allcount);

        WebView getWebView();

        /**
         * MobilPhoneCall passes the report's rtype as the first argument.
         */
        void showDenounceDialog(String data, String tid, String rid);
    }

   //对外提供js,方法接口
    interface Helper {
        void onPause();

        void onResume();

        void onDetory();

        void jumpreplybox();//跳转到评论框

        void jumpPage(int page);

        void refresh();

        void fontsize(String size);//调整字体大小

        void loadThread(String params);// 加载详情

        void zan();

    }

    //JS调用的java,本地方法
    interface JSHelper {
        //loading动画关闭，显示详情
        void showPage(String args);

        void ref(String args);

        void saveFontsize(String args);

        void back(String args);

        void setreplyBox(String args);

        void setPage(String args);

        void openShare(String args);

        void reply(String args);

        void setSharedata(String args);

        void jubao(String args);

        //开启下啦刷新
        void pullRefreshStart(String args);

        //关闭下啦刷新
        void pullRefreshClose(String args);
    }
}
