/*
 * Presenter behind the trend screens: it builds request maps signed with the user's tokens, sends
 * them through a TrendModel on /plugin.php and reports results to a TrendView. Each map starts
 * from JsonParse.getTokenCommonMap with a module name and the user's oauth token and secret, plus
 * version 1. List queries add view, uid and page, while actions send their fields as a separate
 * form map. Publishing with a picture takes two requests in order: first the upload through
 * GalleryModel, then doing_add with the returned picid.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryModel;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.PicUplaodBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendModel;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendReplyBean;
import com.fenrerix.spicycommunity.projcode.my.trend.view.TrendView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.ImageUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 动态：我的、好友的、某人的动态列表，发布、回复、删除和点赞
 */
public class TrendPresenter extends TBaseContract.BaseContractPresenter<TrendView, TrendModel> {

    public TrendPresenter(TrendView view) {
        super(view);
        model = new TrendModel("/plugin.php");
    }

    /**
     * Nothing to do on start or dettach; requests begin only from the public methods.
     */
    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    public String getMyName() {
        return user.getUserName();
    }

    public String getMyUid() {
        return user.getUid();
    }

    /**
     * Your own trends use the same "me" query as another user's, with the logged-in uid.
     */
    public void getMeData(int page) {
        getMeData(page, user.getUid());
    }

    public void getMeData(int page, String uid) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"doing", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("view", "me");
        map.put("uid", uid);
        // The page number is sent as a string, so page 2 becomes "2".
        map.put("page", page + "");
        getData(map);
    }

    public void getFriendData(int page) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"doing", user.getOauth_token(), user.getOauth_token_secret()});
        // No uid is sent for the friend list; the token alone identifies the user.
        map.put("view", "friend");
        map.put("page", page + "");
        getData(map);
    }

    private void getData(Map map) {
        // Set here so that both list queries send version 1 without repeating it.
        map.put("version", "1");
        model.getData(map, new GoHttp.ResponseCallBack<TrendBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String e) {

            }

            // List loads report errors through view.error and never call view.end; onCompleted
            // does nothing here.
            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(TrendBean bean) {
                view.updateData(bean);
            }
        });
    }

    /**
     * 删除整条动态，成功时把它在列表里的位置交给 view，失败时为 -1
     */
    public void deleteTrend(String doid, final int position) {
        Map parman = new HashMap();
        parman.put("doid", doid);
        // The same doing_delete module as the reply delete below; sending no id is what makes this
        // delete the whole trend.
        model.post(getPostMap("doing_delete"), parman, new DefaultCallBack() {
            @Override
            public void onError(Throwable e) {
                view.end();
                view.deleteTrend(-1);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.deleteTrend(position);
            }
        });
    }

    /**
     * 删除动态下的一条回复
     */
    public void deleteTrend(String doid, String replyId) {
        Map parman = new HashMap();
        parman.put("doid", doid);
        // With id added, the same doing_delete request removes one reply instead of the whole
        // trend.
        parman.put("id", replyId);
        model.post(getPostMap("doing_delete"), parman, new DefaultCallBack() {
            @Override
            public void onError(Throwable e) {
                view.end();
                view.deleteTrendReply(false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.deleteTrendReply(true);
            }
        });
    }

    /**
     * upid 为空时回复动态本身，否则回复 upid 那条回复
     */
    public void replyTrend(String message, String doid, String upid) {
        Map parman = new HashMap();
        parman.put("doid", doid);
        parman.put("upid", upid);
        parman.put("message", message);
        model.reply(getPostMap("doing_reply"), parman, new GoHttp.ResponseCallBack<TrendReplyBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String e) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.end();
                // A null bean is how the view learns that the reply failed.
                view.reply(null);
            }

            @Override
            public void onSuccee(TrendReplyBean bean) {
                view.reply(bean);
            }
        });
    }

    /**
     * 点赞与取消点赞由服务器切换，列表已在本地改过，结果不再通知 view
     */
    public void supportTrend(String doid) {
        Map parman = new HashMap();
        parman.put("doid", doid);
        // Both outcomes are ignored here; only DefaultCallBack.onCompleted still calls view.end.
        model.post(getPostMap("doing_digg"), parman, new DefaultCallBack() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(Bean bean) {

            }
        });
    }

    /**
     * 发布动态；picPath 不为空时先把图片上传（与相册同一个上传接口），再带着图片 id 发布
     */
    public void publishTrend(final String message, String picPath) {
        // A null path skips the upload and publishes at once with an empty picids value.
        if (picPath == null) {
            publish(message, "");
            return;
        }
        Map map = JsonParse.getTokenCommonMap(new String[]{"imgupload", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1");
        // picPath is given as both source and destination; the File that compressImage returns is
        // what gets uploaded.
        File file = ImageUtils.compressImage(picPath, picPath, 90);
        Map parts = new HashMap();
        // The part key puts the file name after Filedata, so the compressed file goes out as
        // image/jpeg together with its own name.
        parts.put("Filedata\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        new GalleryModel("/plugin.php").uploadPicForTrend(parts, map, new GoHttp.ResponseCallBack<PicUplaodBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String e) {

            }

            // If the upload fails, publishTrend(false) is reported directly and doing_add is never
            // sent.
            @Override
            public void onError(Throwable e) {
                view.end();
                view.publishTrend(false);
            }

            @Override
            public void onSuccee(PicUplaodBean bean) {
                // A successful upload goes straight on to the second request; the waiting state
                // stays open until publish's callbacks close it.
                publish(message, bean.getDatas().getPicid());
            }
        });
    }

    /**
     * The last step shared by both publish paths; picids is empty for a text-only post.
     */
    private void publish(String message, String picids) {
        Map parman = new HashMap();
        parman.put("message", message);
        parman.put("picids", picids);
        model.post(getPostMap("doing_add"), parman, new DefaultCallBack() {
            @Override
            public void onError(Throwable e) {
                view.end();
                view.publishTrend(false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.publishTrend(true);
            }
        });
    }

    /**
     * Action requests get version 1 here, since they do not go through getData.
     */
    private Map getPostMap(String module) {
        Map map = JsonParse.getTokenCommonMap(new String[]{module, user.getOauth_token(), user.getOauth_token_secret()});
        map.put("version", "1");
        return map;
    }

    /**
     * 结束时收起 view 的等待框
     */
    private abstract class DefaultCallBack implements GoHttp.ResponseCallBack<Bean> {
        @Override
        public void onStart() {

        }

        /**
         * Every Bean action (deleting, liking, publishing) closes the view's waiting state here
         * when its request completes.
         */
        @Override
        public void onCompleted(String e) {
            view.end();
        }
    }
}
