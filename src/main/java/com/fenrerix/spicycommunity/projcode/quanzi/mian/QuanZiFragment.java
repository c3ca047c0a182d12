/*
 * Shows the circle screen: two advert images at the top, a list of circles the user follows, and a
 * list of recommended circles with join buttons, all requested through QuanziMianPresenter.
 * onResume, pull-to-refresh and the account-switch event each request adverts, followed circles
 * and recommendations, and the QuanziMianView callbacks showTopImg, showAttention, showRecomment,
 * error, recomentError and joinQuanzi then fill the screen. The two CommonAdapter instances read
 * mAttentions and mUnAttentions, and each RecyclerView is switched to an EmptyOrErrorWrapper once
 * data or an error arrives, so empty and error states can show and be tapped to retry. Joining a
 * recommended circle copies the tapped item, kept in mDatasBean, to the top of the followed list
 * and removes it from the recommended one.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainAdvertBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.presenter.QuanziMianPresenter;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.view.QuanziMianView;
import com.fenrerix.spicycommunity.projcode.quanzi.search.view.QuanziSearchActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.THtmlUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.TShapeImageView;
import com.fenrerix.spicycommunity.widget.recyclerview.decoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Description: 圈子Fragment
 */

public class QuanZiFragment extends TBaseFragment<QuanziMianPresenter> implements QuanziMianView {
    @BindView(R.id.quanzi_im_topimg_left)
    TShapeImageView quanziImTopimgLeft;
    @BindView(R.id.quanzi_im_topimg_right)
    TShapeImageView quanziImTopimgRight;
    @BindView(R.id.quanzi_rv_attention)
    RecyclerView quanziRvAttention;
    @BindView(R.id.quanzi_tv_findmore)
    TextView quanziTvFindmore;
    @BindView(R.id.quanzi_tv_change)
    TextView quanziTvChange;
    @BindView(R.id.quanzi_ll_change)
    LinearLayout quanziLlChange;
    @BindView(R.id.quanzi_rv_interest)
    RecyclerView quanziRvInterest;
    @BindView(R.id.quanzi_ll_search)
    LinearLayout quanziLlSearch;
    @BindView(R.id.fragment_quanzi)
    LinearLayout fragmentQuanzi;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.quanzi_advert_tag)
    LinearLayout quanziAdvertTag;
    /**
     * Backing lists for the two adapters. The show callbacks replace these references with the
     * response's lists and push them to the adapters through dataChange.
     */
    private List<QuanziMainRecommentBean.DatasBean> mAttentions = new ArrayList<>();
    private List<QuanziMainRecommentBean.DatasBean> mUnAttentions = new ArrayList<>();
    private CommonAdapter adapterAttentions;
    private CommonAdapter adapterUnAttentions;
    private Observable mAttention;
    /**
     * Wraps adapterUnAttentions to show the empty or error layouts for the recommended list. It is
     * installed on quanziRvInterest only by showRecomment or recomentError.
     */
    protected EmptyOrErrorWrapper mEmptyWrapperRecoment;
    /**
     * Latest advert response. It stays null until showTopImg receives a non-null one, and onClick
     * shows a not-ready toast while it is null.
     */
    private QuanziMainAdvertBean mAdvert;
    /**
     * The recommended item whose join button was tapped last. joinQuanzi copies from it, so it
     * must be set before the join result arrives.
     */
    private QuanziMainRecommentBean.DatasBean mDatasBean;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected boolean needPepper() {
        // True while no followed circles are loaded, which includes the initial empty list.
        return mAttentions.size() == 0;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_quanzi;
    }

    @Override
    protected BasePresenter setPresenter() {
        // Creates the presenter with this fragment as its view and stores it in mPresenter, which
        // every request below uses.
        mPresenter = new QuanziMianPresenter(this);
        return null;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three sections each time the fragment resumes, not only on first display.
        mPresenter.getTopAdvert();
        mPresenter.getAttention();
        mPresenter.getRecomment();
    }

    @Override
    protected void initView(View bodyContainer) {
        registerObservable();
        // Row for a followed circle: image, name, post count and follower count. No join button is
        // bound here.
        adapterAttentions = new CommonAdapter<QuanziMainRecommentBean.DatasBean>(getActivity(), R.layout.item_quanzi_main_attention, mAttentions) {
            @Override
            protected void convert(ViewHolder holder, QuanziMainRecommentBean.DatasBean quanziMainTopicBean, int position) {
                GlideUtils.disPlayNormalImage(quanziMainTopicBean.getThumb(), holder.getImageView(R.id.item_im_quanzi_head), getContext());
                holder.setText(R.id.item_tv_quanzi_title, quanziMainTopicBean.getTagname());
                holder.setText(R.id.item_tv_quanzi_postsnum, "帖子：" + quanziMainTopicBean.getFidcount());
                holder.setText(R.id.item_tv_quanzi_attentionnum, "关注：" + quanziMainTopicBean.getJoincount());
            }
        };

        // Hands the followed adapter to the base class's empty or error wiring. The list starts on
        // the bare adapter and is switched to mEmptyWrapper in showAttention and error.
        setEmptyOrErrorView(adapterAttentions);
        quanziRvAttention.setAdapter(adapterAttentions);
        quanziRvAttention.addItemDecoration(new LinearItemDecoration(1));
        LinearLayoutManager attentionLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        quanziRvAttention.setLayoutManager(attentionLayoutManager);
        adapterUnAttentions = new CommonAdapter<QuanziMainRecommentBean.DatasBean>(getActivity(), R.layout.item_quanzi_main_recommend, mUnAttentions) {
            // Loaded once per adapter instance and reused for every not-joined row rather than per
            // bind.
            Drawable drawableRed = getResources().getDrawable(R.mipmap.circle_add_attention);

            @Override
            protected void convert(final ViewHolder holder, final QuanziMainRecommentBean.DatasBean quanziMainTopicBean, final int position) {
                GlideUtils.disPlayNormalImage(quanziMainTopicBean.getThumb(), holder.getImageView(R.id.item_im_quanzi_head), getContext());
                holder.setText(R.id.item_tv_quanzi_title, quanziMainTopicBean.getTagname());
                holder.setText(R.id.item_tv_quanzi_postsnum, "帖子：" + quanziMainTopicBean.getFidcount());
                holder.setText(R.id.item_tv_quanzi_attentionnum, "关注：" + quanziMainTopicBean.getJoincount());
                // Flag 0 renders the not-joined style with the add drawable, and any other value
                // renders the joined style with no drawable. Rows are recycled, so both branches
                // set text, color and drawable to overwrite the previous row's state.
                final int joinflag = quanziMainTopicBean.getJoinflag();
                holder.getView(R.id.item_ll_quanzi_imge).setBackgroundResource(joinflag == 0 ? R.drawable.tym_attention_bg : R.drawable.tym_attentioned_bg);
                TextView textView = holder.getView(R.id.item_tv_quanzi_imge);
                if (joinflag == 0) {
                    textView.setText(R.string.quanzi_unattention);
                    textView.setTextColor(0xffe6242b);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
                } else {
                    textView.setText(R.string.quanzi_attention);
                    textView.setTextColor(Color.WHITE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // The flag is read again at click time, and getAdapterPosition is used rather than
                // the bound position, so the index reflects rows removed since binding. A flag of
                // 1 quits; anything else joins.
                holder.getView(R.id.item_ll_quanzi_imge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDatasBean = quanziMainTopicBean;
                        if (quanziMainTopicBean.getJoinflag() == 1) {
                            mPresenter.quitQuanzi(quanziMainTopicBean.getTagid(), holder.getAdapterPosition());
                        } else {
                            mPresenter.joinQuanzi(quanziMainTopicBean.getTagid(), holder.getAdapterPosition());
                        }
                    }
                });
            }
        };
        // Configured here but attached to quanziRvInterest only when recommendation data or an
        // error arrives.
        mEmptyWrapperRecoment = new EmptyOrErrorWrapper<>(adapterUnAttentions);
        mEmptyWrapperRecoment.setEmptyView(R.layout.tempty_layout);
        mEmptyWrapperRecoment.setmErrorLayoutId(R.layout.terror_layout);
        quanziRvInterest.setAdapter(adapterUnAttentions);
        quanziRvInterest.addItemDecoration(new LinearItemDecoration(1));
        LinearLayoutManager unAttentionLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        quanziRvInterest.setLayoutManager(unAttentionLayoutManager);
    }

    @Override
    protected void initListener() {
        setRefreshListener(swipeToLoadLayout);
        adapterAttentions.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击进入详情
                Bundle bundle = new Bundle();
                // Followed rows open the detail screen flagged as followed and also pass their
                // index; recommended rows below pass no index.
                bundle.putBoolean("isAttention", true);
                bundle.putString("string_data", mAttentions.get(position).getTagid());
                bundle.putInt("int_data", position);
                StartActivityUtils.StartActivity(bundle, getActivity(), QuanziDetailActivityV2.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapterUnAttentions.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                //点击进入详情
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAttention", false);
                bundle.putString("string_data", mUnAttentions.get(position).getTagid());
                StartActivityUtils.StartActivity(bundle, getActivity(), QuanziDetailActivityV2.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tapping the empty or error view of either list shows loading through start and refetches
        // only that list.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                QuanZiFragment.this.start();
                mPresenter.getAttention();
            }

            @Override
            public void errorClick() {
                QuanZiFragment.this.start();
                mPresenter.getAttention();
            }
        });
        mEmptyWrapperRecoment.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                QuanZiFragment.this.start();
                mPresenter.getRecomment();
            }

            @Override
            public void errorClick() {
                QuanZiFragment.this.start();
                mPresenter.getRecomment();
            }
        });
    }

    @Override
    protected String setCenterTitle() {
        return getResourcesString(R.string.quanzi);
    }

    @OnClick({R.id.quanzi_im_topimg_left, R.id.quanzi_im_topimg_right, R.id.quanzi_tv_findmore, R.id.quanzi_tv_change, R.id.quanzi_ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quanzi_im_topimg_left:
                // The event is logged before any check, so taps count even when no advert is
                // loaded.
                MobclickAgent.onEvent(getActivity(), "quanzi_ad");
                if (mAdvert != null) {
                    Bundle paramLeft = new Bundle();
                    // The left slot uses entry 0 and needs only one entry; the right slot needs
                    // two. Content that is null, empty or starts with '#' makes the tap do
                    // nothing.
                    if (mAdvert.getData().size() != 0) {
                        QuanziMainAdvertBean.DataBean dataLeft = mAdvert.getData().get(0);
                        int typeLeft = dataLeft.getContent_type();
                        if (dataLeft.getContent() != null && !dataLeft.getContent().equals("") && dataLeft.getContent().charAt(0) != '#') {
                            // Type 4 opens a live room, and type 1 opens a topic detail with the
                            // content as the topic id. A break inside these ifs leaves the switch
                            // early, so other types fall through to the advert screen.
                            if (typeLeft == 4) {
                                StartActivityUtils.openLiveRoom(getActivity(), dataLeft.getContent());
                                break;
                            }
                            if (typeLeft == 1) {
                                HomeTopicBean bean = new HomeTopicBean();
                                bean.setTid(dataLeft.getContent());
                                paramLeft.putSerializable("obj_data", bean);
                                StartActivityUtils.StartActivity(paramLeft, getActivity(), TopicDetailActivity.class);
                                break;
                            }
                            // Any other type passes the content through
                            // THtmlUtils.constructExecActionJs as the url extra, along with the
                            // title and the type.
                            paramLeft.putString("url", THtmlUtils.constructExecActionJs(dataLeft.getContent()));
                            paramLeft.putString("title", dataLeft.getTitle());
                            paramLeft.putInt("type", typeLeft);
                            StartActivityUtils.StartActivity(paramLeft, getActivity(), QuanziAdvertActivity.class);
                        }
                    }
                } else {
                    ToastUtils.showToast(getResourcesString(R.string.advert_notprepared));
                }
                break;
            case R.id.quanzi_im_topimg_right:
                MobclickAgent.onEvent(getActivity(), "quanzi_ad");
                if (mAdvert != null) {
                    Bundle paramRight = new Bundle();
                    if (mAdvert.getData().size() >= 2) {
                        QuanziMainAdvertBean.DataBean dataRight = mAdvert.getData().get(1);
                        int typeRight = dataRight.getContent_type();
                        if (dataRight.getContent() != null && !dataRight.getContent().equals("") && dataRight.getContent().charAt(0) != '#') {
                            // Same dispatch as the left slot with the two checks in the other
                            // order. The outcome is the same, since a type matches only one of
                            // them.
                            if (typeRight == 1) {
                                //帖子类型跳转话题
                                HomeTopicBean bean = new HomeTopicBean();
                                bean.setTid(dataRight.getContent());
                                paramRight.putSerializable("obj_data", bean);
                                StartActivityUtils.StartActivity(paramRight, getActivity(), TopicDetailActivity.class);
                                break;
                            }
                            if (typeRight == 4) {
                                StartActivityUtils.openLiveRoom(getActivity(), dataRight.getContent());
                                break;
                            }
                            paramRight.putString("url", THtmlUtils.constructExecActionJs(dataRight.getContent()));
                            paramRight.putString("title", dataRight.getTitle());
                            paramRight.putInt("type", typeRight);
                            StartActivityUtils.StartActivity(paramRight, getActivity(), QuanziAdvertActivity.class);
                        }
                    }
                } else {
                    ToastUtils.showToast(getResourcesString(R.string.advert_notprepared));
                }
                break;
            case R.id.quanzi_tv_findmore:
            // The find-more text and the search bar both open the search screen.
            case R.id.quanzi_ll_search:
                StartActivityUtils.StartActivity(getActivity(), QuanziSearchActivity.class);
                break;
            case R.id.quanzi_tv_change:
                // Shows loading and fetches a new recommended batch, leaving the followed list
                // unchanged.
                QuanZiFragment.this.start();
                mPresenter.getRecomment();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible, the base class's empty layout is completed and
        // hidden so it does not stay over the page.
        if (!isVisibleToUser) {
            if (emptyLayout != null) {
                emptyLayout.setComplete();
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void change() {
    }

    @Override
    public void showAttention(QuanziMainRecommentBean data) {
        // Points the field at the response list, so rows added later by joinQuanzi go into that
        // list. The list is then switched to the wrapper so the empty state can show.
        mAttentions = data.getDatas();
        adapterAttentions.dataChange(mAttentions = data.getDatas());
        quanziRvAttention.setAdapter(mEmptyWrapper);
        setEmpty();
    }

    @Override
    public void showRecomment(QuanziMainRecommentBean data) {
        // A null response shows the data-is-null error on the recommended list. Both log lines
        // report the followed list's size.
        if (data != null) {
            mUnAttentions = data.getDatas();
            adapterUnAttentions.dataChange(mUnAttentions);
            quanziRvInterest.setAdapter(mEmptyWrapperRecoment);
            setEmpty(mEmptyWrapperRecoment);
            LogUtil.eLog("showRecomment:" + mAttentions.size());
        } else {
            LogUtil.eLog("showRecomment null:" + mAttentions.size());
            quanziRvInterest.setAdapter(mEmptyWrapperRecoment);
            setError(mEmptyWrapperRecoment, getResourcesString(R.string.data_isnull));
        }
    }

    @Override
    public void showTopImg(QuanziMainAdvertBean response) {
        // Stops the refresh state as soon as the advert response arrives, whatever the state of
        // the two lists.
        pauseRefresh(swipeToLoadLayout);
        if (response != null) {
            mAdvert = response;
            // Hides the advert strip when there are fewer than two entries, or when both of the
            // first two image urls are null or empty. For example, one entry hides it, while two
            // entries with only the second url set keep it. Nothing here shows the strip again
            // once hidden.
            if (mAdvert.getData().size() < 2 || (response.getData().get(0).getAttach_url() == null || response.getData().get(0).getAttach_url().equals("")) && (response.getData().get(1).getAttach_url() == null || response.getData().get(1).getAttach_url().equals(""))) {
                quanziAdvertTag.setVisibility(View.GONE);
            }
            // both advert slots need an entry before images can be shown
            if (mAdvert.getData().size() >= 2) {
                GlideUtils.disPlayNormalImage(response.getData().get(0).getAttach_url(), quanziImTopimgLeft, getActivity());
                GlideUtils.disPlayNormalImage(response.getData().get(1).getAttach_url(), quanziImTopimgRight, getActivity());
            }
        }
    }

    @Override
    public void goToTopImg() {

    }

    @Override
    public void error(String msg) {
        pauseRefresh(swipeToLoadLayout);
        quanziRvAttention.setAdapter(mEmptyWrapper);
        // Errors on the followed request show on mEmptyWrapper. A message containing "token" is
        // replaced by the account-failure string.
        setError(msg.contains("token")?getResourcesString(R.string.account_faile):msg);
    }

    @Override
    public void joinQuanzi(int position, boolean isSuccess) {
        if (isSuccess) {
            // Builds a copy of mDatasBean holding only the fields a followed row shows, so the
            // join flag is not carried over, and inserts it first.
            QuanziMainRecommentBean.DatasBean bean = new QuanziMainRecommentBean.DatasBean();
            bean.setFidcount(mDatasBean.getFidcount());
            bean.setJoincount(mDatasBean.getJoincount());
            bean.setTagid(mDatasBean.getTagid());
            bean.setTagname(mDatasBean.getTagname());
            bean.setThumb(mDatasBean.getThumb());
            mAttentions.add(0, bean);
            adapterAttentions.dataChange(mAttentions);
            mEmptyWrapper.notifyDataSetChanged();
            // Removes the tapped row at position from the recommended adapter and notifies the
            // wrapper for that same position.
            adapterUnAttentions.removeItem(position);
            mEmptyWrapperRecoment.notifyItemRemoved(position);
        } else {
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
    }

    @Override
    public void quitQuanzi(int position, boolean isSuccess) {
    }

    @Override
    public void recomentError(String msg) {
        // Attaches the recommended wrapper and shows msg as its error.
        quanziRvInterest.setAdapter(mEmptyWrapperRecoment);
        setError(mEmptyWrapperRecoment, msg);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the same three sections as onResume, and skips the loads when the layout is not
        // bound.
        if (swipeToLoadLayout != null) {
            //做更新操作
            mPresenter.getTopAdvert();
            mPresenter.getAttention();
            mPresenter.getRecomment();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // There is no paging, so a load-more gesture just ends the refresh state.
        pauseRefresh(swipeToLoadLayout);
    }

    private void registerObservable() {
        // Events posted under code 3 carry an int index. The handler removes that index from
        // mAttentions and from the adapter, then redraws the wrapper.
        mAttention = RxBusV2.getInstance().toObservable(3, Integer.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                mAttentions.remove((int) event);
                adapterAttentions.removeItem((int) event);
                mEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });

        // On an account switch, the presenter is given the new user and all three sections reload.
        // The handler skips this while the fragment has no activity.
        RxBusV2.getInstance().toObservable(RxCodeConstants.SWITCH_ACCOUNT, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                if (getActivity() != null) {
                    mPresenter.setUser(UserInfoManager.getUserInfo(getActivity()));
                    onRefresh();
                }
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }
}
