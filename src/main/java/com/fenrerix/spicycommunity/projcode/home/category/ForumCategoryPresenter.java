/*
 * Builds the forum category list for the view and keeps the user's chosen channels in local
 * storage. getChannelCategory uses the cached full channel list when ChannelManage has one. Only
 * when the cache is null does it fetch from ForumModel and cache the result, and it falls back to
 * the local path on any error code, failure or exception. Both paths pass the forums and the saved
 * chosen channels to dealChannelCategory, and the view then gets showTopicChannel followed by
 * showCompleteAllData. The add, remove and save methods write the chosen-channel list through
 * ChannelManage on an io thread and do nothing with the result.
 */
package com.fenrerix.spicycommunity.projcode.home.category;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.complex.HomeForumsBean;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.filemanager.ChannelManage;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ForumBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForumCategoryPresenter extends BasePresenter<ForumCategoryContract.View, ForumModel> implements ForumCategoryContract.Presenter {


    public ForumCategoryPresenter(ForumCategoryContract.View iBaseView, Context context) {
        super(iBaseView, context);
        // ForumModel is created here rather than passed in, so each presenter instance owns its
        // own model.
        iBaseModel = new ForumModel();
    }

    @Override
    public void getChannelCategory() {
        // The cache is read once for this check and again inside getChannelCategoryFromLocal; any
        // non-null list, even an empty one, skips the network.
        if (ChannelManage.getAllChannelFromLocal(context) != null) {
            getChannelCategoryFromLocal();
        } else {
            iBaseModel.getForumCategory()
                    .map(new Func1<BaseJsonBean<HomeForumsBean>, List<ForumBean>>() {
                        @Override
                        public List<ForumBean> call(BaseJsonBean<HomeForumsBean> data) {
                            List<ForumBean> childrenChannelList = null;
                            // A non-zero error code falls back to the cache and returns null,
                            // which the data != null check in onSuccess filters out, so only the
                            // local path updates the view; since the cache was null at the check
                            // above, that path shows an empty list or only the chosen group unless
                            // the cache was written since.
                            if (data.getErrCode() != 0) {
                                getChannelCategoryFromLocal();
                            } else {
                                // The fresh forum list is cached before it is filtered, so later
                                // calls to getChannelCategory take the local branch.
                                ChannelManage.saveAllChannel(context, data.getData().getForums());
                                List<ChannelTagBean> localChannelList = ChannelManage.getSubmittedChannelFromLocal(context);
                                // A missing chosen list becomes an empty one, which makes
                                // dealChannelCategory return the forums without removals or an
                                // added group.
                                if (localChannelList == null || localChannelList.isEmpty()) {
                                    localChannelList = new ArrayList<>();
                                }
                                List<ForumBean> channelList = data.getData().getForums();
                                childrenChannelList = dealChannelCategory(channelList, localChannelList);
                            }
                            return childrenChannelList;
                        }
                    }).subscribe(new BaseSubscriber<List<ForumBean>>() {
                @Override
                protected void onSuccess(List<ForumBean> data) {
                    if (data != null) {
                        iBaseView.showTopicChannel(data);
                        iBaseView.showCompleteAllData();
                    }
                }

                @Override
                protected void onFailure(String message, int errCode) {
                    super.onFailure(message, errCode);
                    // After the base handling, a rejected request still fills the view from the
                    // cache.
                    getChannelCategoryFromLocal();
                }

                @Override
                protected void onException(Throwable e) {
                    super.onException(e);
                    // A thrown error takes the same cache fallback as onFailure.
                    getChannelCategoryFromLocal();
                }
            });
        }
    }


    public void getChannelCategoryFromLocal() {
        // Observable.just reads the cache eagerly on the calling thread. Because observeOn comes
        // before map, dealChannelCategory and the subscriber both run on the main thread, and
        // subscribeOn only affects where the emission starts. A null cache reaches
        // dealChannelCategory as null and comes back as an empty list, so the view gets a non-null
        // list here.
        Observable.just(ChannelManage.getAllChannelFromLocal(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<ForumBean>, List<ForumBean>>() {
                    @Override
                    public List<ForumBean> call(List<ForumBean> channelTagBeans) {
                        List<ChannelTagBean> localChannelList = ChannelManage.getSubmittedChannelFromLocal(context);
                        return dealChannelCategory(channelTagBeans, localChannelList);
                    }
                })
                .subscribe(new Action1<List<ForumBean>>() {
                    @Override
                    public void call(List<ForumBean> channelTagBeans) {
                        iBaseView.showTopicChannel(channelTagBeans);
                        iBaseView.showCompleteAllData();
                    }
                });
    }

    @Override
    public void addChannel(ChannelTagBean channel) {
        Observable.just(channel).subscribeOn(Schedulers.io())
                .map(new Func1<ChannelTagBean, Boolean>() {
                    @Override
                    public Boolean call(ChannelTagBean channelTagBean) {
                        // Only name and fid are copied into a fresh bean, so other fields of the
                        // passed channel, such as its deleteOrAdd flag, are not stored.
                        ChannelTagBean newChannelTagBean = new ChannelTagBean();
                        newChannelTagBean.setName(channelTagBean.getName());
                        newChannelTagBean.setFid(channelTagBean.getFid());
                        // The Boolean from ChannelManage is passed on, but the subscriber below
                        // does nothing with it.
                        return ChannelManage.addSubmittedChannel(context, newChannelTagBean);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });
    }

    @Override
    public void removeChannel(ChannelTagBean channel) {
        Observable.just(channel).subscribeOn(Schedulers.io())
                .map(new Func1<ChannelTagBean, Boolean>() {
                    @Override
                    public Boolean call(ChannelTagBean channelTagBean) {
                        // Unlike addChannel, the caller's bean itself goes to
                        // deleteSubmittedChannel, so which entry is removed depends on how
                        // ChannelManage matches it.
                        return ChannelManage.deleteSubmittedChannel(context, channelTagBean);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });
    }

    @Override
    public void saveChannelList(List<ChannelTagBean> channelTagBeans) {
        Observable.just(channelTagBeans)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<ChannelTagBean>, Boolean>() {
                    @Override
                    public Boolean call(List<ChannelTagBean> channelTagBeanList) {
                        // Every bean in the caller's list has its deleteOrAdd flag reset to 0 in
                        // place before the whole list is written, so the caller's objects change
                        // too.
                        for (ChannelTagBean bean : channelTagBeanList) {
                            bean.setDeleteOrAdd(0);
                        }
                        return ChannelManage.saveSubmittedChannel(context, channelTagBeanList);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Mutates and returns channelList. Each forum loses the children found in localChannelList,
     * and if that list has entries, a group with fid "-1" holding them is inserted at index 0.
     * Example: forums [A{x,y,z}, B{w}] with chosen [y] become [{-1: y}, A{x,z}, B{w}]. With a null
     * or empty chosen list, the forums come back as they were.
     */
    private List<ForumBean> dealChannelCategory(List<ForumBean> channelList, List<ChannelTagBean> localChannelList) {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        if (localChannelList != null && !localChannelList.isEmpty()) {
            for (ForumBean parent : channelList) {
                // Walking children from the end means remove(i) shifts only entries already
                // checked, while a forward loop would skip the element after each removal.
                // Matching goes through the list's contains check on ChannelTagBean, and every
                // parent's child list is used without a null check.
                for (int i = parent.getChild().size() - 1; i >= 0; i--) {
                    if (localChannelList.contains(parent.getChild().get(i))) {
                        parent.getChild().remove(i);
                    }
                }
            }
        }
        // The chosen group uses localChannelList itself as its children rather than a copy.
        if (localChannelList != null && !localChannelList.isEmpty()) {
            ForumBean channelTagBean = new ForumBean();
            channelTagBean.setFid("-1");
            channelTagBean.setName("我常用的板块");
            channelTagBean.setChild(localChannelList);
            channelList.add(0, channelTagBean);
        }
        return channelList;
    }
}
