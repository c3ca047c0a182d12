/*
 * Drives the topic detail screen: each public method takes the current user from UserInfoManager,
 * makes one TopicDetailModel request and turns the callbacks into calls on ITopicDetailView.
 * Results come back through callbacks rather than return values. On the error path, code 999 marks
 * an expired token. The detail load and a top-level comment then resend once with no user, while
 * many other actions defer to the inherited isTokenInvalid check before showing a failure.
 * Replying to another reply chains two requests: the first fetches a noticetrimstr and the second
 * posts the comment with it.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.CollectTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicCommentBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicDetailModel;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicWebViewBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.ITopicDetailView;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 帖子详情页 Presenter
 */
public class TopicDetailPresenter extends BasePresenter<ITopicDetailView, TopicDetailModel> {
    /**
     * The view receives these values, 1 for the post and 2 for a reply, with every dig and
     * cancel-dig result, so it can tell which like the result belongs to.
     */
    public final int DIG_POST = 1;
    public final int DIG_REPLAY = 2;

    /**
     * iBaseModel is set after the base constructor, so every request method depends on
     * construction having finished; one TopicDetailModel serves every request of this presenter.
     */
    public TopicDetailPresenter(ITopicDetailView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new TopicDetailModel();
    }

    // 判断是否是该用户好友
    public void isFriend(String uid) {
        // A user who is not logged in gets no request and no view callback at all.
        if (!UserInfoManager.isLogin(context)) return;
        // 用现在登录的用户：页面打开后才登录的也算
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Common params are built from "app" and the user's OAuth token pair, then extended with
        // the action, the appid and the uid being checked.
        Map paramMap = JsonParse.getTokenCommonMap(new String[]{"app", userBean.getOauth_token(), userBean.getOauth_token_secret()});
        paramMap.put("action", "friendcheck");
        paramMap.put("appid", "YOUR_APP_ID");
        paramMap.put("uid", uid);
        // Only onSuccee reaches the view; start, completion and error are ignored, so a failed
        // check makes no view call.
        iBaseModel.isFriend(paramMap, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(Bean response) {
                // The raw Bean is handed over unread; the presenter makes no decision on its code.
                iBaseView.isFriend(response);
            }
        });
    }

    // 加好友
    public void addFreind(String mUid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Parameters are assembled by hand here rather than through getTokenCommonMap:
        // "follow_add" as the controller, the OAuth pair, the token, the appid and the target uid.
        Map<String, String> params = new HashMap<>();
        params.put("controller", "follow_add");
        params.put("version", "1");
        params.put("oauth_token", userBean.getOauth_token());
        params.put("oauth_token_secret", userBean.getOauth_token_secret());
        params.put("malaToken", "YOUR_API_TOKEN");
        params.put("appid", "YOUR_APP_ID");
        params.put("uid", mUid);
        // The result is reduced to a boolean: onSuccee reports true and onError false; onStart and
        // onCompleted do nothing.
        iBaseModel.addFriend(params, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {
                iBaseView.addFriend(false);
            }

            @Override
            public void onSuccee(Bean response) {
                iBaseView.addFriend(true);
            }
        });
    }

    // 删除好友
    public void deleteFriend(String mUid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        Map<String, String> params = new HashMap<>();
        // Mirrors addFreind, differing only in the "follow_del" controller and in reporting
        // through the view's deleteFriend.
        params.put("controller", "follow_del");
        params.put("version", "1");
        params.put("uid", mUid);
        params.put("oauth_token", userBean.getOauth_token());
        params.put("oauth_token_secret", userBean.getOauth_token_secret());
        params.put("malaToken", "YOUR_API_TOKEN");
        params.put("appid", "YOUR_APP_ID");
        iBaseModel.deleteFriend(params, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {
                iBaseView.deleteFriend(false);
            }

            @Override
            public void onSuccee(Bean response) {
                iBaseView.deleteFriend(true);
            }
        });
    }

    /**
     * 获取帖子详情页
     *
     * @param page
     * @param tid
     * @param uid
     * @param isLoad
     */
    public void getTopicDetail(final int page, final String tid, final String uid, boolean isLoad) {
        // page, tid and uid are final so the retry inside dealError can resend the same request.
        UserBean userBean = UserInfoManager.getUserInfo(context);

        iBaseModel.getTopicDetalData(page, tid, userBean, uid, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                // The raw response string is wrapped unparsed in TopicWebViewBean; showTopicH5
                // runs before showCompleteAllData, so the content is handed over before the
                // completion signal.
                TopicWebViewBean topicWebViewBean = new TopicWebViewBean(bean);
                if (topicWebViewBean == null) {
                    iBaseView.showNoData();
                } else {
                    iBaseView.showTopicH5(topicWebViewBean);
                    iBaseView.showCompleteAllData();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // The error body is parsed as a Bean only to read its code, where 999 marks an
                // expired token.
                Bean bean = new Gson().fromJson(message, Bean.class);
                if (bean.getCode() == 999) {
                    // 如果 Token 失效则不带用户信息重新请求数据
                    iBaseModel.getTopicDetalData(page, tid, null, uid, new MyCallBack<String>() {
                        @Override
                        public void dealSuccess(Call call, String bean) {
                            TopicWebViewBean topicWebViewBean = new TopicWebViewBean(bean);
                            if (topicWebViewBean == null) {
                                iBaseView.showNoData();
                            } else {
                                iBaseView.showTopicH5(topicWebViewBean);
                                iBaseView.showCompleteAllData();
                            }
                        }

                        @Override
                        public void dealError(Call call, String message) {
                            super.dealError(call, message);
                            iBaseView.showLoadFailMsg();
                        }

                        @Override
                        public void dealFailure(Call call, String message) {
                            super.dealFailure(call, message);
                            iBaseView.showLoadFailMsg();
                        }
                    });
                } else {
                    // Any other error code goes to the base handling first and then to the view's
                    // load-fail message.
                    super.dealError(call, message);
                    iBaseView.showLoadFailMsg();
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                // dealFailure never retries, whatever the cause.
                super.dealFailure(call, message);
                iBaseView.showLoadFailMsg();
            }
        });
    }

    /**
     * 收藏帖子
     *
     * @param id
     */
    public void collectTopic(String id) {
        if (!UserInfoManager.isLogin(context)) {
        }
        iBaseModel.collectTopic(id, UserInfoManager.getUserInfo(context), new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call call, String response) {
                // The code is compared as text ("" + getCode()), which matches 200 whether getCode
                // yields a number or a string; on a match the view gets the fid as a string, and
                // other codes make no view call.
                CollectTopicBean bean = new CollectTopicBean(response);
                if (bean != null && "200".equals("" + bean.getCode())) {
                    iBaseView.showCollectSuccess("" + bean.getFid());
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // The failure message is shown only when the inherited isTokenInvalid check
                // returns false, so a token error skips it.
                if (!isTokenInvalid(message)) iBaseView.showCollectFailure();
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                // dealFailure always reports failure, with no token check.
                iBaseView.showCollectFailure();
            }
        });
    }

    /**
     * 取消收藏帖子
     *
     * @param id
     */
    public void cancelCollectTopic(String id) {
        // Unlike collectTopic, cancelling returns early with no view callback when no user is
        // logged in.
        if (!UserInfoManager.isLogin(context)) return;
        iBaseModel.cancleCollectTopic(id, UserInfoManager.getUserInfo(context), new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call call, String response) {
                // Uses the same text comparison of the code as collectTopic, but on a plain Bean,
                // and success carries no data.
                Bean bean = new Bean(response);
                if (bean != null && "200".equals("" + bean.getCode())) {
                    iBaseView.showCancelCollectSuccess();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                if (!isTokenInvalid(message)) iBaseView.showCancelCollectFailure();
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                iBaseView.showCancelCollectFailure();
            }
        });
    }

    /**
     * 推荐帖子
     */
    public void recommPost(String tid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // The third argument selects the action: null here recommends, while cancleRecommPost
        // passes 1 through the same model method.
        iBaseModel.recommOrCanclePost(tid, userBean, null, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                // Success is reported without reading the response body.
                iBaseView.showRecommResultState(true);
            }

            @Override
            public void dealError(Call call, String message) {
                // Same token rule as the collect calls: the false state is shown only when
                // isTokenInvalid returns false.
                if (!isTokenInvalid(message)) iBaseView.showRecommResultState(false);
            }

            @Override
            public void dealFailure(Call call, String message) {
                iBaseView.showRecommResultState(false);
            }
        });
    }

    /**
     * 取消推荐帖子
     */
    public void cancleRecommPost(String tid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Passing 1 in place of null turns the shared recommend request into a cancel.
        iBaseModel.recommOrCanclePost(tid, userBean, 1, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                iBaseView.showCancelRecommResultState(true);
            }

            @Override
            public void dealError(Call call, String message) {
                if (!isTokenInvalid(message)) iBaseView.showCancelRecommResultState(false);
            }

            @Override
            public void dealFailure(Call call, String message) {
                iBaseView.showCancelRecommResultState(false);
            }
        });
    }

    /**
     * 发表评论
     *
     * @param fid
     * @param tid
     * @param picids
     */
    public void replyPost(final String fid, final String tid, final String picids) {
        // The sending state is shown before the request. The comment text is read from the view
        // now and held final so the token retry in isTokenInvalid can resend exactly this message.
        iBaseView.showSendingComment();
        final String msg = iBaseView.getCommentKey();
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.replyPost(fid, tid, msg, picids, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String response) {
                try {
                    // Code 200 with a "reply" object under "datas" becomes a TopicCommentBean for
                    // showCommentSuccess, and a 200 without "reply" makes no view call. Any other
                    // code is reported with the server's code and message. Unparseable JSON, a
                    // missing "code" or a 200 without "datas" lands in the catch and reports code
                    // 0 with an empty message.
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("code") == 200) {
                        JSONObject datas = result.getJSONObject("datas");
                        if (datas.has("reply")) {
                            TopicCommentBean commentBean = new Gson().
                                    fromJson(datas.getJSONObject("reply").toString(), TopicCommentBean.class);
                            if (commentBean != null) {
                                iBaseView.showCommentSuccess(commentBean);
                            }
                        }
                    } else {
                        iBaseView.showCommentFailure(result.optInt("code"), result.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.showCommentFailure(0, "");
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // On code 999 the five-argument isTokenInvalid resends the comment anonymously and
                // returns true, so the base handling and failure message here run only for other
                // errors.
                if (!isTokenInvalid(message, fid, tid, picids, msg)) {
                    super.dealError(call, message);
                    try {
                        // If the error body is not JSON, only the stack trace is printed.
                        JSONObject jsonObject = new JSONObject(message);
                        iBaseView.showCommentFailure(jsonObject.optInt("code"), jsonObject.optString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                // dealFailure reports code 0 together with the callback's message text.
                iBaseView.showCommentFailure(0, message);
            }
        });
    }

    /**
     * Called here only from replyPost, it parses the error as a Bean. On code 999 it resends the
     * same reply with a null user and returns true at once, before the resend finishes, so the
     * caller skips its own failure handling. Any other code returns false with no side effects.
     * The resend's error path has no token check, so a second 999 is reported as an ordinary
     * failure rather than triggering another resend.
     */
    public boolean isTokenInvalid(String error, String fid, String tid, String picids, String message) {
        boolean re = false;
        Bean bean = new Gson().fromJson(error, Bean.class);
        if (bean.getCode() == 999) {
            // The parameter message here is the comment text, while the dealError and dealFailure
            // callbacks below declare their own message for the error text, shadowing it.
            iBaseModel.replyPost(fid, tid, message, picids, null, new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call<String> call, String response) {
                    // Parsing mirrors replyPost's success handler, so the view sees the same
                    // outcomes whether or not the reply went through a resend.
                    try {
                        JSONObject result = new JSONObject(response);
                        if (result.getInt("code") == 200) {
                            JSONObject datas = result.getJSONObject("datas");
                            if (datas.has("reply")) {
                                TopicCommentBean commentBean = new Gson().
                                        fromJson(datas.getJSONObject("reply").toString(), TopicCommentBean.class);
                                if (commentBean != null) {
                                    iBaseView.showCommentSuccess(commentBean);
                                }
                            }
                        } else {
                            iBaseView.showCommentFailure(result.optInt("code"), result.optString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        iBaseView.showCommentFailure(0, "");
                    }
                }

                @Override
                public void dealError(Call<String> call, String message) {
                    super.dealError(call, message);
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        iBaseView.showCommentFailure(jsonObject.optInt("code"), jsonObject.optString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void dealFailure(Call<String> call, String message) {
                    super.dealFailure(call, message);
                    iBaseView.showCommentFailure(0, message);
                }
            });
            re = true;
        }
        return re;
    }

    /**
     * 点赞回复
     *
     * @param tid
     * @param pid
     */
    public void likeCommentReply(String tid, String pid) {
        if (!UserInfoManager.isLogin(context)) {
        }
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Code 200 calls digSuccess with DIG_REPLAY and the server message, and other codes call
        // digFailure. A body that fails to parse falls back to the alert_data_error string.
        iBaseModel.digReply(tid, pid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject data = new JSONObject(bean);
                    if (data.getInt("code") == 200) {
                        iBaseView.digSuccess(DIG_REPLAY, data.getString("message"));
                    } else {
                        iBaseView.digFailure(DIG_REPLAY, data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.digFailure(DIG_REPLAY, context.getString(R.string.alert_data_error));
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                try {
                    // Code 999 goes to the view's tokenInvalid using the "msg" key, while other
                    // codes use "message". A body that is not JSON, or that lacks the key being
                    // read, lands in the catch and passes the raw error text on.
                    JSONObject data = new JSONObject(message);
                    if (data.getInt("code") == 999) {
                        iBaseView.tokenInvalid(data.getString("msg"));
                    } else {
                        iBaseView.digFailure(DIG_REPLAY, data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.digFailure(DIG_REPLAY, message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.digFailure(DIG_REPLAY, message);
            }
        });
    }

    public void cancelDigReply(String tid, String pid) {
        if (!UserInfoManager.isLogin(context)) {
        }
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Cancel results are not parsed: any success calls cancelDigSuccess, and both error paths
        // pass the raw message to cancelDigFailure without a token check.
        iBaseModel.cancelDigReplay(tid, pid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                iBaseView.cancelDigSuccess(DIG_REPLAY);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                iBaseView.cancelDigFailure(DIG_REPLAY, message);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.cancelDigFailure(DIG_REPLAY, message);
            }
        });
    }

    /**
     * 处理点赞帖子数据
     *
     * @param tid
     */
    public void digTopic(String tid) {
        if (!UserInfoManager.isLogin(context)) {
        }
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Same handling as likeCommentReply, but tagged DIG_POST instead of DIG_REPLAY.
        iBaseModel.digTopic(tid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject data = new JSONObject(bean);
                    if (data.getInt("code") == 200) {
                        iBaseView.digSuccess(DIG_POST, data.getString("message"));
                    } else {
                        iBaseView.digFailure(DIG_POST, data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.digFailure(DIG_POST, context.getString(R.string.alert_data_error));
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                try {
                    // Token handling matches likeCommentReply: 999 reaches tokenInvalid through
                    // the "msg" key, and parse errors fall back to the raw message.
                    JSONObject data = new JSONObject(message);
                    if (data.getInt("code") == 999) {
                        iBaseView.tokenInvalid(data.getString("msg"));
                    } else {
                        iBaseView.digFailure(DIG_POST, data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.digFailure(DIG_POST, message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.digFailure(DIG_POST, message);
            }
        });
    }

    /**
     * 取消点赞帖子数据
     *
     * @param tid
     */
    public void cancelDigTopic(String tid) {
        if (!UserInfoManager.isLogin(context)) {
        }
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.cancelDigTopic(tid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // Success is taken from the callback alone; the body is ignored.
                iBaseView.cancelDigSuccess(DIG_POST);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // Unlike cancelDigReply, the error passes through the inherited token check before
                // cancelDigFailure is shown, and the base handling runs first either way.
                if (!isTokenInvalid(message)) iBaseView.cancelDigFailure(DIG_POST, message);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.cancelDigFailure(DIG_POST, message);
            }
        });
    }

    /**
     * 回复他人
     *
     * @param pid
     * @param fid
     * @param tid
     * @param picIds
     * @param message
     */
    public void replyOtherReply(final String pid, final String fid, final String tid, final String picIds, final String message) {
        // Replying to a reply takes two requests. This one fetches a noticetrimstr for the target
        // pid, and only a 200 response hands it to replyComment, which posts the text. The message
        // parameter is the reply text and stays final for that second step.
        iBaseView.showSendingComment();
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.getnoticetrimstr(pid, tid, fid, picIds, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                JSONObject result = null;
                try {
                    // result is declared outside the try so the catch can tell a body that failed
                    // to parse (code 0, empty message) from one that parsed but lacked
                    // data.noticetrimstr, which reports the server's own code and message.
                    result = new JSONObject(bean);
                    if (result.getInt("code") == 200) {
                        // This step reads the "data" key, whereas the comment responses read
                        // "datas".
                        String noticetrimstr = result.getJSONObject("data").getString("noticetrimstr");
                        replyComment(message, fid, tid, noticetrimstr, picIds);
                    } else {
                        iBaseView.showCommentFailure(result.optInt("code"), result.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (result != null) {
                        iBaseView.showCommentFailure(result.optInt("code"), result.optString("message"));
                    } else {
                        iBaseView.showCommentFailure(0, "");
                    }
                }
            }

            // Inside dealFailure and dealError, message is the callback's error text and shadows
            // the outer reply text.
            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showCommentFailure(0, message);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // Token errors go to the inherited check; no anonymous resend happens here as it
                // does for replyPost.
                if (!isTokenInvalid(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        iBaseView.showCommentFailure(jsonObject.optInt("code"), jsonObject.optString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Second step of replyOtherReply: it posts the text with the noticetrimstr from the first
     * request, then handles the response like replyPost, reporting a parsed TopicCommentBean only
     * when "datas" holds a "reply".
     */
    private void replyComment(final String message, final String fid, final String tid, final String noticetrimstr, final String picIds) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.commentOtherReply(message, fid, tid, noticetrimstr, picIds, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject result = new JSONObject(bean);
                    if (result.getInt("code") == 200) {
                        JSONObject datas = result.getJSONObject("datas");
                        if (datas.has("reply")) {
                            TopicCommentBean commentBean = new Gson().
                                    fromJson(datas.getJSONObject("reply").toString(), TopicCommentBean.class);
                            if (commentBean != null) {
                                iBaseView.showCommentSuccess(commentBean);
                            }
                        }
                    } else {
                        iBaseView.showCommentFailure(result.optInt("code"), result.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.showCommentFailure(0, "");
                }
            }

            // As in replyOtherReply, this message is the error text, not the comment parameter it
            // shadows.
            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showCommentFailure(0, message);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // A token error defers to the inherited isTokenInvalid; otherwise the server's
                // code and message reach showCommentFailure, and a non-JSON body is only logged.
                if (!isTokenInvalid(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        iBaseView.showCommentFailure(jsonObject.optInt("code"), jsonObject.optString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    public void downPost(String fid, String tid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // The model call takes tid before fid, the reverse of this method's own parameter order.
        iBaseModel.downPost(tid, fid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // Success is reported without reading the body; the error path shows the false
                // state only when the token check returns false.
                iBaseView.showDownResultState(true);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                if (!isTokenInvalid(message)) iBaseView.showDownResultState(false);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showDownResultState(false);
            }
        });
    }

    public void cancelDownPost(String fid, String tid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Mirrors downPost, including the tid-before-fid order, and reports through the
        // cancel-down view method.
        iBaseModel.cancelDownPost(tid, fid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                iBaseView.showCancelDownResultState(true);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                if (!isTokenInvalid(message)) iBaseView.showCancelDownResultState(false);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showCancelDownResultState(false);
            }
        });
    }

    public void creamPost(final String fid, final String tid, final int operationType) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // operationType is passed to the model unchanged and kept final so each callback can
        // choose which view method to call.
        iBaseModel.creamPost(fid, tid, userBean, operationType, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // operationType 1 (加精) reports the cream result and 0 (取消) the cancel-cream
                // result, as in stickyPost.
                if (operationType == 1) {
                    iBaseView.showCreamResultState(true);

                } else {
                    iBaseView.showCancelCreamResultState(true);
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // The token check runs before the operationType branch, so a token error reaches
                // neither result method.
                if (!isTokenInvalid(message)) {
                    if (operationType == 1) {
                        iBaseView.showCreamResultState(false);
                    } else {
                        iBaseView.showCancelCreamResultState(false);
                    }
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                // dealFailure skips the token check and always reports false to the view method
                // chosen by operationType.
                super.dealFailure(call, message);
                if (operationType == 1) {
                    iBaseView.showCreamResultState(false);

                } else {
                    iBaseView.showCancelCreamResultState(false);
                }
            }
        });
    }

    public void deletePost(String fid, String tid) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // fid and tid go to the model in this method's own order; success ignores the response
        // body.
        iBaseModel.deletePost(fid, tid, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                iBaseView.showDeletePostSuccess();
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // The failure is shown only when the inherited token check returns false;
                // dealFailure below shows it unconditionally.
                if (!isTokenInvalid(message)) {
                    iBaseView.showDeletePostFailure();
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showDeletePostFailure();
            }
        });
    }


    /**
     * 处理置顶
     *
     * @param fid
     * @param tid
     * @param operationType
     */
    public void stickyPost(String fid, String tid,
                           final int operationType) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Unlike the other actions, the callback is a DealwithCallBack with an untyped bean, and
        // none of its handlers call the base implementations.
        iBaseModel.stickyPost(fid, tid, operationType, userBean,
                new DealwithCallBack() {
                    @Override
                    public void dealSuccess(Call call, Object bean) {
                        // In this callback an operationType of 0 means the post is being taken off
                        // top, so 0 maps to the cancel views, as in creamPost.
                        if (operationType == 0) {
                            iBaseView.showCancelTopResultState(true);

                        } else {
                            iBaseView.showTopResultState(true);
                        }
                    }

                    @Override
                    public void dealError(Call call, String message) {
                        // Token errors suppress both result methods; other errors report false to
                        // the method chosen by operationType, and dealFailure does the same
                        // without the token check.
                        if (!isTokenInvalid(message)) {
                            if (operationType == 0) {
                                iBaseView.showCancelTopResultState(false);
                            } else {
                                iBaseView.showTopResultState(false);
                            }
                        }
                    }

                    @Override
                    public void dealFailure(Call call, String message) {
                        if (operationType == 0) {
                            iBaseView.showCancelTopResultState(false);
                        } else {
                            iBaseView.showTopResultState(false);
                        }
                    }
                });
    }


    public void uploadSingleImg(String address) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // address is handed to upLoadPic as given, and the view receives the picture id as a
        // string.
        iBaseModel.upLoadPic(address, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject result = new JSONObject(bean);
                    // On code 200 the integer "uploadmsg" becomes a string id for the view; other
                    // codes make no view call, and a parse error only prints its stack trace.
                    if (result.getInt("code") == 200) {
                        String picId = Integer.toString(result.getInt("uploadmsg"));
                        iBaseView.uploadSinglePic(true, picId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                LogUtil.eLog("upLoad Failed : " + message);
                // Both error paths log the message and report failure with "0" as the id.
                iBaseView.uploadSinglePic(false, "0");
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                LogUtil.eLog("upLoad Failed : " + message);
                iBaseView.uploadSinglePic(false, "0");
            }
        });
    }

}
