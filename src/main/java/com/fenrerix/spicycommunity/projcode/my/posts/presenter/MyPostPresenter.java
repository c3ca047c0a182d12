/*
 * Loads one page of a user's post list: requestData reads the stored login token, lets the view's
 * getPostType pick which MyPostsModel query to run, and subscribes to the resulting Observable.
 * The subscriber sends the server reply back to the IMyPostView, either as an error message or as
 * a fresh list copy. That copy goes to refreshNews for a refresh or to refreshFooter for a
 * load-more, chosen by the isLoadMore flag passed in. Progress is hidden on every outcome except a
 * successful load-more.
 */
package com.fenrerix.spicycommunity.projcode.my.posts.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.posts.model.MyPostsModel;
import com.fenrerix.spicycommunity.projcode.my.posts.view.IMyPostView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyPostPresenter extends BasePresenter<IMyPostView, MyPostsModel> {

    /**
     * The model must be set here, because requestData calls it without a null check.
     */
    public MyPostPresenter(IMyPostView iBaseView, Context context) {
        super(iBaseView, context);
        this.iBaseModel = new MyPostsModel();
    }

    /**
     * offset and uid are passed unchanged to whichever model query the post type selects, together
     * with the token.
     */
    public void requestData(int page, String offset, String uid, final boolean isLoadMore) {

        // Stays empty when no user info is stored, so the query is still sent, just with an empty
        // token.
        String oauth_token = "";
        UserBean userBean = UserInfoManager.getUserInfo(context);
        if (userBean != null){
            oauth_token = userBean.getOauth_token();
        }

        Observable observable = null;
        // Type 0 is replies, 1 published posts, 2 dig, 3 published videos and 4 collected; any
        // other value falls back to the published-posts query.
        switch (iBaseView.getPostType()){
            case 0:
                observable = iBaseModel.getUserReplyPost(uid,offset,oauth_token);
                break;
            case 1:
                observable = iBaseModel.getUserPublishPost(uid,offset,oauth_token);
                break;
            case 2:
                observable = iBaseModel.getUserDigPost(uid,offset,oauth_token);
                break;
            case 3:
                observable = iBaseModel.getUserPublishVideoPost(uid,offset,oauth_token);
                break;
            case 4:
                observable = iBaseModel.getUserCollectPost(uid,offset,oauth_token);
                break;
                default:
                    observable = iBaseModel.getUserPublishPost(uid,offset,oauth_token);
                    break;
        }

        observable.subscribe(new BaseSubscriber<BaseJsonBean<List<Bean>>>() {
            @Override
            protected void onSuccess(BaseJsonBean<List<Bean>> data) {
                // A non-zero errCode means the server answered but reported a failure, so its own
                // message is shown instead of a list.
                if (data.getErrCode() != 0) {
                    iBaseView.hideProgress();
                    iBaseView.showLoadFailMsg(data.getErrMessage());
                } else {
                    List<Bean> myPostBeanList = data.getData();

                    // On load-more, a null or empty page means the end was reached: only
                    // showLoadAllData is called and neither refresh method runs.
                    if (isLoadMore) {
                        //当前为加载更多
                        if (myPostBeanList == null || myPostBeanList.isEmpty()) {
                            //当前无数据
                            iBaseView.showLoadAllData();
                        } else {
                            //当前有数据
                            List<Bean> beanList = new ArrayList<>();
                            // Copied into a new list, so the list passed on is a different object
                            // from the one held by the response.
                            beanList.addAll(myPostBeanList);
                            refreshFooter(beanList);
                        }
                    } else {
                        //当前非加载更多，在刷新
                        iBaseView.hideProgress();
                        iBaseView.showLoadAllData();
                        List<Bean> beanList = new ArrayList<>();
                        // Null data on a refresh becomes an empty list, so refreshNews always
                        // receives a non-null list.
                        if (myPostBeanList != null) {
                            beanList.addAll(myPostBeanList);
                        }

                        refreshNews(beanList);

                    }

                }
            }

            @Override
            protected void onFailure(String message, int code) {
                iBaseView.hideProgress();
                // Progress is hidden before the base handling runs, then the fail message is shown
                // with no text.
                super.onFailure(message, code);
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void onError(Throwable e) {
                iBaseView.hideProgress();
                super.onError(e);
                iBaseView.showLoadFailMsg();
            }
        });
    }
}
