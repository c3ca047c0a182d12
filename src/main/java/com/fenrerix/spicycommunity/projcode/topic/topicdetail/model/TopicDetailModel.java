/*
 * Builds the requests behind the thread detail screen and sends them asynchronously. Most methods
 * start from baseMap, which names a server controller, adds the app credentials and, when a user
 * is given, adds the OAuth token pair. Each method then adds its own ids and enqueues the Retrofit
 * call through a StringCallBack that hands the body to the caller's DealwithCallBack. Moderator
 * actions share adminMap under the topicadmin controller, both kinds of reply share
 * commentOtherReply, and the friend methods use the inherited goHttp client instead.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.TopicApi;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicModel;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 帖子详情页的请求：详情、收藏、点赞、回复、管理操作、好友关系、打赏
 */
public class TopicDetailModel extends TBaseContract.BaseContractModel {

    public TopicDetailModel() {
        super("/api.php");
    }

    /**
     * 公共参数；userBean 为空时不带 token
     */
    private HashMap<String, String> baseMap(String controller, UserBean userBean) {
        // A new map is built for each call, so callers can add keys freely without affecting other
        // requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", controller);
        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1");
        map.put("malaToken", "YOUR_MALA_TOKEN");
        // Without a user, the token keys are left out entirely rather than sent empty.
        if (userBean != null) {
            map.put("oauth_token", userBean.getOauth_token());
            map.put("oauth_token_secret", userBean.getOauth_token_secret());
        }
        return map;
    }

    private TopicApi api() {
        // A new TopicApi proxy is created on each call from the application-wide Retrofit
        // instance.
        return BaseApplication.getDefaultRetrofit().create(TopicApi.class);
    }

    private void enqueue(Call<String> call, DealwithCallBack dealwithCallBack) {
        // Every request in this class uses the same false and empty-string arguments to
        // StringCallBack.
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }

    /**
     * 帖子详情；uid 不为空时只看该用户的楼层
     */
    public void getTopicDetalData(int page, String tid, UserBean userBean, String uid, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("viewthread", userBean);
        map.put("tid", tid);
        map.put("page", String.valueOf(page));
        // An empty uid is treated like null, so the full thread is fetched.
        if (uid != null && !uid.isEmpty()) {
            map.put("authorid", uid);
        }
        enqueue(api().getTopicH5Detail(map), dealwithCallBack);
    }

    public void collectTopic(String id, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("favthread", userBean);
        map.put("id", id);
        enqueue(api().collectTopic(map), dealwithCallBack);
    }

    public void cancleCollectTopic(String id, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("delfavthread", userBean);
        map.put("id", id);
        enqueue(api().cancleCollectTopic(map), dealwithCallBack);
    }

    /**
     * del 为空时推荐，为 1 时取消推荐
     */
    public void recommOrCanclePost(String tid, UserBean userBean, Integer del, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("recommend", userBean);
        map.put("tid", tid);
        // del travels as its own argument rather than as a map entry, so TopicApi decides how a
        // null del is sent.
        enqueue(api().recommOrCanclePost(map, del), dealwithCallBack);
    }

    public void replyPost(String fid, String tid, String message, String picids, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // A reply to the thread itself is a commentOtherReply with no noticetrimstr, so both kinds
        // of reply share one request shape.
        commentOtherReply(message, fid, tid, null, picids, userBean, dealwithCallBack);
    }

    public void digReply(String tid, String pid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("support", userBean);
        map.put("tid", tid);
        map.put("pid", pid);
        enqueue(api().digReply(map), dealwithCallBack);
    }

    public void cancelDigReplay(String tid, String pid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // Undoing a reply like and undoing a thread like share the canceldig controller; only the
        // presence of pid tells them apart.
        HashMap<String, String> map = baseMap("canceldig", userBean);
        map.put("tid", tid);
        map.put("pid", pid);
        enqueue(api().cancelDig(map), dealwithCallBack);
    }

    public void digTopic(String tid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // Liking a thread uses the recommendthread controller, which is separate from the
        // recommend controller used in recommOrCanclePost.
        HashMap<String, String> map = baseMap("recommendthread", userBean);
        map.put("tid", tid);
        enqueue(api().digTopic(map), dealwithCallBack);
    }

    public void cancelDigTopic(String tid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("canceldig", userBean);
        map.put("tid", tid);
        enqueue(api().cancelDig(map), dealwithCallBack);
    }

    /**
     * 回复楼层前取得被回复内容的引用 noticetrimstr
     */
    public void getnoticetrimstr(String pid, String tid, String fid, String picIds, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("noticetrimstr", userBean);
        map.put("pid", pid);
        map.put("tid", tid);
        map.put("fid", fid);
        // Reuses the getTopicH5Detail endpoint with a different controller; the reply supplies the
        // noticetrimstr later passed to commentOtherReply.
        enqueue(api().getTopicH5Detail(map), dealwithCallBack);
    }

    /**
     * 回复帖子；noticetrimstr 不为空时为回复楼层
     */
    public void commentOtherReply(String message, String fid, String tid, String noticetrimstr, String picIds, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // Common parameters go in the query map from baseMap, while the post content goes in this
        // separate body map.
        HashMap<String, String> body = new HashMap<>();
        body.put("fid", fid);
        body.put("tid", tid);
        body.put("message", message);
        body.put("replysubmit", "yes");
        // Null picIds and a null noticetrimstr are left out of the body, but an empty string would
        // still be sent.
        if (picIds != null) {
            body.put("picids", picIds);
        }
        if (noticetrimstr != null) {
            body.put("noticetrimstr", noticetrimstr);
        }
        // Replies to the thread and replies to a floor both go to sendreply, and replysubmit is
        // always set to yes.
        enqueue(api().sendTopicV2(baseMap("sendreply", userBean), body), dealwithCallBack);
    }

    public void downPost(String tid, String fid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // downPost and cancelDownPost take tid before fid, while adminMap, creamPost, deletePost
        // and stickyPost take fid first.
        enqueue(api().downPost(adminMap("down", fid, tid, userBean)), dealwithCallBack);
    }

    public void cancelDownPost(String tid, String fid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // The undo reuses the downPost endpoint with the action canceldown.
        enqueue(api().downPost(adminMap("canceldown", fid, tid, userBean)), dealwithCallBack);
    }

    public void creamPost(String fid, String tid, UserBean userBean, int operationType, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = adminMap("digest", fid, tid, userBean);
        // operationType is sent unchanged as digestlevel, with no range check here.
        map.put("digestlevel", String.valueOf(operationType));
        enqueue(api().creamPost(map), dealwithCallBack);
    }

    public void deletePost(String fid, String tid, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // Deleting a whole thread goes through the deleteReply API method with the action delete.
        enqueue(api().deleteReply(adminMap("delete", fid, tid, userBean)), dealwithCallBack);
    }

    public void stickyPost(String fid, String tid, int operationType, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = adminMap("stick", fid, tid, userBean);
        // operationType goes into sticklevel unchecked.
        map.put("sticklevel", String.valueOf(operationType));
        enqueue(api().stickyPost(map), dealwithCallBack);
    }

    /**
     * Shared by every moderator action: it uses the topicadmin controller and adds action, fid and
     * tid on top of baseMap.
     */
    private HashMap<String, String> adminMap(String action, String fid, String tid, UserBean userBean) {
        HashMap<String, String> map = baseMap("topicadmin", userBean);
        map.put("action", action);
        map.put("fid", fid);
        map.put("tid", tid);
        return map;
    }

    /**
     * 图片上传，与发帖时相同
     */
    public void upLoadPic(String address, UserBean userBean, DealwithCallBack dealwithCallBack) {
        // Delegates to a new SendTopicModel, so uploads here follow the same path as in the
        // posting flow.
        new SendTopicModel().upLoadPic(address, userBean, dealwithCallBack);
    }

    /**
     * 打赏帖子的预支付订单
     */
    public void getPrePayId(String tid, String amount, UserBean userBean, DealwithCallBack dealwithCallBack) {
        HashMap<String, String> map = baseMap("reward", userBean);
        map.put("tid", tid);
        // amount is passed on as the caller's string, without parsing or validation.
        map.put("amount", amount);
        enqueue(api().getPrePayID(map), dealwithCallBack);
    }

    public void isFriend(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        // The friend calls take a raw Map built by the caller and skip baseMap, so no credentials
        // are added here; this one goes to the inherited path.
        goHttp.executeGet(path, map, callBack);
    }

    public void addFriend(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        // Adding and deleting a friend both send a GET to /plugin.php, and only the caller's map
        // decides which action runs.
        goHttp.executeGet("/plugin.php", map, callBack);
    }

    public void deleteFriend(Map map, GoHttp.ResponseCallBack<Bean> callBack) {
        goHttp.executeGet("/plugin.php", map, callBack);
    }
}
