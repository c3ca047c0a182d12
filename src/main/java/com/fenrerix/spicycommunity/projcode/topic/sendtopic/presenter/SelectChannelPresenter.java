/*
 * Backs the channel step of sending a topic. It loads recommended channels and all channels,
 * searches channels, posts the finished topic and uploads its images. Each method passes a request
 * to SelectChannelModel and maps the callback onto ISelectChannelView. Recommended channels go
 * through the inherited refreshNews, while parsed ChannelTagBean lists go straight to view
 * methods. Image uploads report each picture's result with its index and the server's id string.
 * The user sent with topics and uploads is read from UserInfoManager on every call.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchRecommBeanList;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SelectChannelModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ISelectChannelView;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description: (选择频道)
 */
public class SelectChannelPresenter extends BasePresenter<ISelectChannelView,SelectChannelModel> {
    /**
     * upLoadPic's loop sets this index; each upload callback uses its own copy of the index.
     */
    private int pos;
    public SelectChannelPresenter(ISelectChannelView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new SelectChannelModel();
    }

    /**
     * SearchRecommBeanList parses the recommended channels and only its forums list is used. A
     * non-empty list replaces the shown list through refreshNews.
     */
    public void getRecommChannel(){
        iBaseModel.getRecommChannel(new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                SearchRecommBeanList searchRecommBeanList = new SearchRecommBeanList();
                searchRecommBeanList.parseRecommData(bean);

                List<SearchChannelBean> channelTagBeanList = searchRecommBeanList.getForums();
                if (channelTagBeanList != null && !channelTagBeanList.isEmpty()) {
                    List<Bean> list = new ArrayList<Bean>();
                    // The channels are copied into a List<Bean> because the base refresh method
                    // takes that type.
                    list.addAll(channelTagBeanList);
                    refreshNews(list);
                    iBaseView.showCompleteAllData();
                } else {
                    iBaseView.showNoData();
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                // The base callback's handling runs first, and then the view switches to its
                // load-failure state.
                super.dealFailure(call, message);
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                iBaseView.showLoadFailMsg();
            }
        });
    }

    /**
     * Only success is handled here, so server errors and failures fall to MyCallBack's own
     * dealError and dealFailure. Results go straight to the view instead of through refreshNews,
     * and page goes to the model unchanged.
     */
    public void getSearchResultChannel(String key, int page){
        iBaseModel.searchChannel(key,page, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                List<ChannelTagBean> searchChannelBeenList = ChannelTagBean.parseChannelList(bean);
                if (searchChannelBeenList != null && !searchChannelBeenList.isEmpty()) {
                    iBaseView.getSearchResult(searchChannelBeenList);
                } else {
                    iBaseView.showNoData();
                }
            }
        });
    }

    public void getAllChannel(){
        iBaseModel.getAllChannel(new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                List<ChannelTagBean> channelTagBeanList =  ChannelTagBean.parseChannelList(bean);
                // Unlike the other loads, an empty or null list here shows the load-failure state
                // instead of the no-data state.
                if (channelTagBeanList != null && channelTagBeanList.size() > 0) {
                    iBaseView.getAllChannel(channelTagBeanList);
                    iBaseView.showCompleteAllData();
                }else{
                    iBaseView.showLoadFailMsg();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.showLoadFailMsg();
            }
        });
    }

    public void sendTopic(SendTopicBean sendTopicBean){
        UserBean userBean= UserInfoManager.getUserInfo(context);
        iBaseModel.sendTopic(sendTopicBean,userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String response) {
                // The response is wrapped in a Bean only to read its message for the toast, and
                // showSendSuccess follows whatever that message says.
                Bean bean = new Bean(response);
                ToastUtils.showToast(bean.getmessage());
                iBaseView.showSendSuccess();
            }

            @Override
            public void dealError(Call call, String message) {
                iBaseView.showSendFailure();
                // A JSON error body has its message field shown as a toast. If the body is not
                // JSON, the exception is only printed and no toast appears.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                    ToastUtils.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealFailure(Call call, String message) {
                iBaseView.showSendFailure();
                // This works like dealError, except that a body which is not JSON is shown as the
                // toast unchanged.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                    ToastUtils.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    /**
     * Starts one upload for each image from position to the end of the list, all at once and
     * without waiting. The callbacks can therefore arrive in any order, and index lets the view
     * match each result to its picture. For example, with position 1 and three images, uploads
     * start for images 1 and 2. A null or empty image list, or a position at or past the end,
     * starts nothing.
     */
    public void upLoadPic(SendTopicBean sendTopicBean, int position) {
        UserBean userBean = UserInfoManager.getUserInfo(context);
        if (sendTopicBean.getImgFile() != null && sendTopicBean.getImgFile().size() > 0) {
            List<ImageBean> list = sendTopicBean.getImgFile();
            for (int i = position; i < list.size(); i++) {
                pos = i;
                final int index = i;
                iBaseModel.upLoadPic(list.get(i).getImgUrl(), userBean, new MyCallBack<String>() {
                    @Override
                    public void dealSuccess(Call<String> call, String bean) {
                        try {
                            JSONObject result = new JSONObject(bean);
                            // Success needs code 200 and an uploadmsg field, and that field's
                            // string is the picture id. Otherwise, or when the body is not JSON,
                            // the view gets no call for this index.
                            if (result.getInt("code") == 200) {
                                if (result.has("uploadmsg")) {
                                    String picId = result.getString("uploadmsg");
                                    iBaseView.upLoadPic(true, index, picId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void dealError(Call<String> call, String message) {
                        super.dealError(call, message);
                        // Both failure paths report the same index with "0" in place of an id.
                        iBaseView.upLoadPic(false, index, "0");
                    }

                    @Override
                    public void dealFailure(Call<String> call, String message) {
                        super.dealFailure(call, message);
                        iBaseView.upLoadPic(false, index, "0");
                    }
                });
            }
        }
    }


    /**
     * Uploads a single image from address, with no index. The result goes to uploadSinglePic,
     * using the same code 200 and uploadmsg rule and "0" on failure.
     */
    public void uploadSingleImg(String address){
        UserBean userBean= UserInfoManager.getUserInfo(context);
        iBaseModel.upLoadPic(address,userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject result = new JSONObject(bean);
                    // A response without code 200 or uploadmsg, or one that is not JSON, leaves
                    // the view without any call.
                    if (result.getInt("code") == 200) {
                        if (result.has("uploadmsg")) {
                            String picId = result.getString("uploadmsg");
                            iBaseView.uploadSinglePic(true, picId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                iBaseView.uploadSinglePic(false, "0");
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.uploadSinglePic(false, "0");
            }
        });
    }
}
