/*
 * Presents the post-composing screen: it publishes a thread through PublishRepository on an IO
 * thread and reports the outcome to ISendTopicView on the main thread. When the server says the
 * post is visible at once, it also opens that thread's detail page. Stored drafts are read through
 * MyDraftModel, and saved or deleted through the repository. The @Deprecated methods call the
 * SendTopicModel set as iBaseModel in the constructor with callback-style requests, for plate
 * lookup, recommended tags, single-image uploads and an older send path, and report back through
 * the same view.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.PublishModel;
import com.fenrerix.spicycommunity.data.repository.PublishRepository;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.MyDraftModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicSuccessBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ISendTopicView;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendTopicPresenter extends BasePresenter<ISendTopicView, SendTopicModel> {
    /**
     * Shared by sendThread, deleteDraft and saveDraft, so publishing and draft writes both go
     * through it.
     */
    private PublishRepository mRepository = new PublishRepository(new PublishModel());
    /**
     * Only used to read stored drafts in getDraft.
     */
    private MyDraftModel mDraftModel = new MyDraftModel();

    public SendTopicPresenter(ISendTopicView iBaseView, Context context) {
        super(iBaseView, context);
        // The deprecated request methods below all call through iBaseModel, so it must be set
        // here.
        iBaseModel = new SendTopicModel();
    }

    /**
     * Publishes asynchronously: the request runs on the IO scheduler and every callback arrives on
     * the main thread, so the view can be touched directly. The bean is final because onSuccess
     * reads its channel id.
     */
    public void sendThread(final SendTopicBean sendTopicBean) {
        mRepository.publishThread(sendTopicBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJsonBean<Object>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<Object> data) {
                        // The view always hears the result first, with a null topic; opening the
                        // detail page comes afterwards.
                        iBaseView.sendTopic(data.getErrCode() == 0, data.getErrMessage(), null);

                        // Data is typed Object, so Gson returns a JSON object as a LinkedTreeMap,
                        // and the fields are then read by key.
                        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) data.getData();
                        if (data.getErrCode() == 0) {
                            // A page is opened only when the server reports success and the
                            // response carries the invisible flag; if either is missing, no page
                            // is opened.
                            if (map.containsKey("invisible")) {
                                // 发帖成功后,根据返回结果判断是否是直接审核通过(0)
                                if ("0".equals(map.get("invisible"))) {
                                    HomeTopicBean homeTopicBean = new HomeTopicBean();
                                    homeTopicBean.setFid(sendTopicBean.getChannelId());
                                    homeTopicBean.setTid(String.valueOf(map.get("tid")));
                                    // The detail page is keyed by the channel the post was sent to
                                    // plus the tid from the response. For example, invisible "0"
                                    // with tid "123" opens thread 123 in that channel.
                                    StartActivityUtils.StartActivity(homeTopicBean, context, ThreadDetailActivity.class);
                                }
                            }
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // Base handling runs before the view is told, and the server's message is
                        // passed on as the failure text.
                        super.onFailure(message, code);
                        iBaseView.sendTopic(false, message, null);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Base handling runs first, then the view gets a failed result.
                        super.onException(throwable);
                        iBaseView.sendTopic(false, throwable.getMessage(), null);
                    }
                });
    }

    /**
     * 获取草稿箱中的草稿
     */
    public void getDraft() {
        // just() calls getAllDrafts right here, on the caller's thread, while the chain is built.
        // The schedulers only govern delivery, which lands on the main thread.
        Observable.just(mDraftModel.getAllDrafts(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DraftBean>>() {
                    @Override
                    public void call(List<DraftBean> draftBeans) {
                        // With null or no drafts the view is left untouched; otherwise only the
                        // first draft in the list is loaded.
                        if (draftBeans == null || draftBeans.isEmpty()) {
                            return;
                        }
                        iBaseView.loadDraft(draftBeans.get(0));
                    }
                });
    }

    public void deleteDraft(DraftBean draft) {
        // Runs synchronously on the caller's thread, and no result is reported to the view.
        mRepository.deleteDraft(context, draft);
    }

    @Deprecated
    public void getLocationPlate(String lng, String lat) {
        // Error and failure are treated alike: the view gets false with the message as data.
        // Success passes the raw response string.
        iBaseModel.getLocationPlate(lng, lat, new DealwithCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                LogUtil.eLog("getLocationPlate " + bean);
                iBaseView.getPlate(true, bean);
            }

            @Override
            public void dealError(Call<String> call, String message) {
                LogUtil.eLog("getLocationPlate " + message);
                iBaseView.getPlate(false, message);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                LogUtil.eLog("getLocationPlate " + message);
                iBaseView.getPlate(false, message);
            }
        });

    }

    @Deprecated
    public void getRecommTag() {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.getRecommTag(userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                List<TagBean> data = TagBean.parseRecommTagList(bean);
                // A null or empty parse shows a toast and the no-data state instead of an empty
                // tag list.
                if (data == null || data.isEmpty()) {
                    ToastUtils.showToast("推荐标签为空");
                    iBaseView.showNoData();
                } else {
                    iBaseView.showRecommTag(data);
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                // An invalid token closes the screen instead of showing a failure. The cast
                // requires the presenter's context to be an Activity.
                if (!isTokenInvalid(message)) {
                    iBaseView.showRecommFailure();
                } else {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showRecommFailure();
            }
        });
    }

    public void saveDraft(final DraftBean draftBean) {
        // No schedulers are set, so the save and the view callback both run on the caller's thread
        // before saveDraft returns.
        Observable.just(draftBean).map(new Func1<DraftBean, Boolean>() {
            @Override
            public Boolean call(DraftBean draftBean) {
                return mRepository.saveDraft(context, draftBean);
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // The repository's boolean picks which view callback fires.
                if (aBoolean) {
                    iBaseView.showSaveDraftSuccess();
                } else {
                    iBaseView.showSaveDraftFailure();
                }
            }
        });

    }

    @Deprecated
    public void uploadSingleImg(final String address) {
        UserBean user = UserInfoManager.getUserInfo(context);
        iBaseModel.upLoadPic(address, user, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    // Only a body with code 200 reports success, turning the numeric uploadmsg
                    // into the attach id; for example, {"code":200,"uploadmsg":57} gives "57". Any
                    // other code, or a body that is not valid JSON, leaves the view without a
                    // callback.
                    JSONObject object = new JSONObject(bean);
                    int code = object.getInt("code");
                    if (code == 200) {
                        String attachId = Integer.toString(object.getInt("uploadmsg"));
                        iBaseView.uploadSinglePic(true, attachId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                LogUtil.eLog("upLoad Failed : " + message);
                // Failures report attach id "0".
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

    @Deprecated
    public void sendTopic(SendTopicBean bean) {
        UserBean user = UserInfoManager.getUserInfo(context);
        iBaseModel.sendTopic(bean, user, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                // The body is read twice: Bean supplies the message, and Gson maps it to
                // SendTopicSuccessBean to get the tid.
                Bean obj = new Bean(bean);
                LogUtil.eLog("dealSuccess" + bean);
                Gson gson = new Gson();
                SendTopicSuccessBean successBean = gson.fromJson(bean, SendTopicSuccessBean.class);
                HomeTopicBean topictemp = new HomeTopicBean();
                // Only the tid is filled in on the topic handed to the view.
                topictemp.setTid("" + successBean.getDatas().getTid());
                iBaseView.sendTopic(true, obj.getmessage(), topictemp);
            }

            @Override
            public void dealError(Call call, String message) {
                try {
                    // The error body is parsed as JSON. Code 999 goes to tokenInvalid with its msg
                    // field, and any other code becomes a failed send with its message field. A
                    // non-JSON body only prints a stack trace, and the view gets no callback.
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    if (code == 999) {
                        iBaseView.tokenInvalid(jsonObject.getString("msg"));
                    } else {
                        iBaseView.sendTopic(false, jsonObject.getString("message"), null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealFailure(Call call, String message) {
                try {
                    LogUtil.eLog("dealFailure" + message);
                    // If the failure text is JSON, its message field is shown; otherwise the catch
                    // falls back to the raw text, so the view is told in both cases.
                    JSONObject jsonObject = new JSONObject(message);
                    iBaseView.sendTopic(false, jsonObject.getString("message"), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.sendTopic(false, message, null);
                }
            }
        });
    }

}
