/*
 * Loads a channel's post list for an ItemDetailContract view through ForumModel and flattens each
 * response into a List<Bean>. A first load (isLoad false) waits for both the top-thread and
 * post-list requests and merges them with the banner. A load-more fetches only the post list.
 * Results go to refreshNews or refreshFooter from the base presenter, and the forum bean found in
 * a first-load response is pushed back to the view.
 */
package com.fenrerix.spicycommunity.projcode.channel.item;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeChannelDetailsBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ItemDetailPresenter extends BasePresenter<ItemDetailContract.View, ForumModel>
        implements ItemDetailContract.Presenter {
    public ItemDetailPresenter(ItemDetailContract.View iBaseView, Context context) {
        super(iBaseView, context);
        // The model is created after the super call, and requestData depends on it being set.
        iBaseModel = new ForumModel();
    }

    @Override
    public void requestData(final int page, String offset, final boolean isLoad) {
        String fid = iBaseView.getFid();
        Observable<List<Bean>> observable;
        // zip emits only after both requests have produced a value, so the merged list is built
        // from one response of each.
        if (!isLoad) {
            observable = Observable.zip(iBaseModel.getTopThread(fid),
                    iBaseModel.getChannelDetailPostList(String.valueOf(iBaseView.getType()), offset, fid),
                    new Func2<BaseJsonBean<List<HomeTopicBean>>, BaseJsonBean<HomeThreadList>, List<Bean>>() {
                        @Override
                        public List<Bean> call(BaseJsonBean<List<HomeTopicBean>> data1, BaseJsonBean<HomeThreadList> data2) {
                            List<Bean> beanList = new ArrayList<>();
                            // Top threads are wrapped in a single HomeThreadList, so together they
                            // occupy one list entry rather than one entry per thread.
                            if (data1.getData() != null&&!data1.getData().isEmpty()) {
                                HomeThreadList homeThreadList1=new HomeThreadList();
                                homeThreadList1.setThreadlist(data1.getData());
                                beanList.add(homeThreadList1);
                            }
                            HomeThreadList homeThreadList = data2.getData();
                            if (homeThreadList != null) {
                                if(homeThreadList.getForum()!=null){
                                    // This is a side effect inside the combining function: the
                                    // view receives the forum as soon as the responses are merged,
                                    // before onSuccess runs.
                                    iBaseView.setChannelBean(homeThreadList.getForum());
                                }
                                if (homeThreadList.getBanner() != null && !homeThreadList.getBanner().isEmpty()) {
                                    HomeChannelDetailsBean homeBannerBean = new HomeChannelDetailsBean();
                                    homeBannerBean.setHomeBannerBeanList(
                                            homeThreadList.getBanner());
                                    // Inserted at index 0, ahead of the top-thread entry already
                                    // added. For example, a banner, two top threads and five posts
                                    // give seven entries: the banner bean, one HomeThreadList
                                    // holding the two top threads, then the five HomeTopicBeans.
                                    beanList.add(0, homeBannerBean);
                                }
                                if (homeThreadList.getThreadlist()!= null) {
                                    beanList.addAll(homeThreadList.getThreadlist());
                                }
                            }
                            return beanList;
                        }
                    });
        } else {
            // Load-more path: the int type is sent as text, so 3 becomes "3", together with the
            // caller's offset.
            observable = iBaseModel.getChannelDetailPostList(String.valueOf(iBaseView.getType()), offset, fid)
                    .map(new Func1<BaseJsonBean<HomeThreadList>, List<Bean>>() {
                        @Override
                        public List<Bean> call(BaseJsonBean<HomeThreadList> homeThreadListBaseJsonBean) {
                            List<Bean> beanList = new ArrayList<>();
                            // A non-zero error code yields an empty list, which still reaches
                            // onSuccess rather than onFailure; a null thread list is likewise
                            // turned into an empty one.
                            if (homeThreadListBaseJsonBean.getErrCode() == 0) {
                                List<HomeTopicBean> homeTopicBeans = homeThreadListBaseJsonBean.getData().getThreadlist();
                                if (homeTopicBeans == null) {
                                    homeTopicBeans = new ArrayList<>();
                                }
                                beanList.addAll(homeTopicBeans);
                            }
                            return beanList;
                        }
                    });
        }


        observable.subscribe(new BaseSubscriber<List<Bean>>() {
            @Override
            protected void onSuccess(List<Bean> data) {
                // Both loading states are cleared before the data is handed on, including when the
                // list is empty.
                iBaseView.showLoadAllData();
                iBaseView.showCompleteAllData();
                // isLoad picks the base presenter's footer refresh for a load-more and its news
                // refresh for a first load.
                if (isLoad) {
                    refreshFooter(data);
                } else {
                    refreshNews(data);
                }
            }

            @Override
            protected void onFailure(String errMsg, int errCode) {
                super.onFailure(errMsg, errCode);
                // After the base failure handling, the loading state is cleared and the failure
                // message is shown; exceptions get only the base handling.
                iBaseView.showLoadAllData();
                iBaseView.showLoadFailMsg();
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
            }
        });
    }

}
