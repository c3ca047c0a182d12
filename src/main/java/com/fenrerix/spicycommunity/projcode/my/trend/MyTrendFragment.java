/*
 * Shows the signed-in user's own trend posts as a paged, pull-to-refresh list, with likes, picture
 * viewing, post deletion, and threaded replies typed into a bottom input bar. TrendPresenter loads
 * pages and runs actions, then calls back through the TrendView methods (updateData, error,
 * deleteTrend, deleteTrendReply, reply). Tapping a comment or reply stores its row and reply index
 * in shared fields, and a later send or delete reads them back. A layout listener measures where
 * the input bar sits with the keyboard and with the emoji panel shown, so the list can scroll the
 * tapped item above the bar.
 */
package com.fenrerix.spicycommunity.projcode.my.trend;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.map.LocationDisplayActivity;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendReplyBean;
import com.fenrerix.spicycommunity.projcode.my.trend.presenter.TrendPresenter;
import com.fenrerix.spicycommunity.projcode.my.trend.view.TrendView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.emoji.Emojicon;
import com.fenrerix.spicycommunity.utils.emoji.view.EmojiFragment;
import com.fenrerix.spicycommunity.widget.ColorFilterImageView;
import com.fenrerix.spicycommunity.widget.NineGridlayout;
import com.fenrerix.spicycommunity.widget.TPopupList;
import com.fenrerix.spicycommunity.widget.TRoundImageViewV2;
import com.fenrerix.spicycommunity.widget.linearlistview.LinearListView;
import com.fenrerix.spicycommunity.widget.linearlistview.MsgReplysAdapterV2;
import com.fenrerix.spicycommunity.widget.linearlistview.htmltextview.THtmlTextView;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoDeleteDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PublishTrendDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class MyTrendFragment extends TBaseFragment<TrendPresenter> implements TrendView {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.fragment_latest_content)
    RecyclerView fragmentLatestContent;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.emoji_im)
    ImageView emojiIm;

    /**
     * Shared soft-keyboard helper, used by show(), hide() and the emoji button to open or close
     * the keyboard for textContent.
     */
    private InputManager inputManager;//键盘管理
    private CommonAdapter adapter;
    /**
     * Confirmation popup for deleting a single reply. It opens on a long press in a reply list and
     * confirms through onSure in initListener.
     */
    private PhotoDeleteDialog mDeleteDialog;
    //点击条目的底部位置
    private int clickBottom = -1;
    //是否是第一次获取键盘高度
    private boolean isFirstMeasure = true;
    //输入框高度
    private int inputHeight = -1;
    /**
     * Grade given to the next reply sent: 1 for a comment on the post itself, or the replied
     * entry's grade plus 1 for a nested reply.
     */
    private int mGrade = -1;
    /**
     * Text of the reply being sent. It is kept so reply() can build the local entry once the
     * server answers.
     */
    private String mCurrentMsg ;
    /**
     * Page-one data list. updateData reassigns it, and reply, deleteTrendReply and send index into
     * it with outerPosition.
     */
    private List<TrendBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * Adapter row of the post last targeted by a comment, reply or long press, or -1 before any
     * such tap.
     */
    private int outerPosition = -1;
    /**
     * Index within that post's reply list: the tapped reply, the last reply when commenting on the
     * post, or -1 when the post has no replies yet.
     */
    private int innerPosition = -1;
    private String mName = "" ;
    private String toName = "" ;
    /**
     * Id of the reply being answered. It is set to an empty string for a comment on the post
     * itself and is passed to the presenter as the parent id.
     */
    private String mReplyId ;
    /**
     * Page number last requested. onLoadMore raises it before the request, and updateData or error
     * lower it again when that page fails or comes back empty.
     */
    private int mCurrentPage = 1;
    private LinearLayoutManager layoutManager;
    private TPopupList mPopupList;
    private List<String> mPopupMenuItemList = new ArrayList<>();
    /**
     * Reply picked by the last long press. The delete confirmation reads its ids.
     */
    private TrendBean.DatasBean.ClistBean mReply;
    //回复数据对应的适配器
    private SparseArray<MsgReplysAdapterV2> mInnerAdapter = new SparseArray<>();

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_my_trend;
    }

    @Override
    protected void initIntent() {

    }

    /**
     * Creates the presenter and stores it in mPresenter directly, which is the field the rest of
     * this class uses.
     */
    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new TrendPresenter(this);
        return null;
    }

    @Override
    protected void initView(View bodyContainer) {
        mDeleteDialog = new PhotoDeleteDialog(getActivity());
        // Requests page one (mCurrentPage is 1 here) before the adapter exists. The result arrives
        // later through updateData.
        mPresenter.getMeData(mCurrentPage);
        setRefreshListener(swipeToLoadLayout);
        //加载更多全依靠滑动监听做
        swipeToLoadLayout.setLoadMoreEnabled(false);
        inputManager = InputManager.getInstances(getActivity());
        // Each row shows one post, with its header, text, address, counters, pictures and a nested
        // reply list. The listeners bound here write the shared target fields.
        adapter = new CommonAdapter<TrendBean.DatasBean>(getActivity(), R.layout.item_fragment_trend_me,mDatas) {
            Rect viewRect = new Rect();
            Drawable drawableRed = getResources().getDrawable(R.mipmap.detsmall_good_high);
            Drawable drawableWhite = getResources().getDrawable(R.mipmap.small_good_normal);

            @Override
            protected void convert(final ViewHolder holder, final TrendBean.DatasBean trendBean, final int position) {
                // Final copy of the row position, for use inside listeners whose own parameter is
                // also named position.
                final int where = position;
                TRoundImageViewV2 head = holder.getView(R.id.item_fragment_trends_headimg);
                THtmlTextView htmlContent = holder.getView(R.id.item_fragment_trends_content);
                GlideUtils.disPlayNormalImage(trendBean.getHead(), head,MyTrendFragment.this.getActivity());
                holder.setText(R.id.item_fragment_trends_name, trendBean.getUsername());
                holder.setText(R.id.item_fragment_trends_time, getTimeWithFrom(trendBean.getDateline(), trendBean.getFrom()));
                htmlContent.setRichText(trendBean.getMessage(),false);
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
                // post has an address.
                if (TextUtils.isEmpty(trendBean.getAddress())) {
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.INVISIBLE);
                }else {
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_fragment_trends_address, trendBean.getAddress());
                }
                // The comment count comes from the size of the loaded reply list, not from a
                // separate server counter.
                holder.setText(R.id.item_fragment_trends_comment, "(" + trendBean.getClist().size() + ")");
                holder.setText(R.id.item_fragment_trends_good,"(" + trendBean.getDigg_count()+")");
                //弹出菜单
                 mPopupList.get(getActivity(), holder.getView(R.id.item_fragment_trends_more), mPopupMenuItemList);
                holder.getView(R.id.item_fragment_trends_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("latitude",trendBean.getLat());
                        bundle.putString("longitude",trendBean.getLng());
                        StartActivityUtils.StartActivity(bundle,getActivity(), LocationDisplayActivity.class);
                    }
                });
                // The more button shows a one-item popup, the delete entry added in initView.
                // Choosing it deletes the whole post, and the presenter reports back through
                // deleteTrend(int) with this row position.
                holder.getView(R.id.item_fragment_trends_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupList.showPopupListWindow(v, new TPopupList.OnPopupListClickListener() {
                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int mposition) {
                                mLoadingDialog.showDialog(getResourcesString(R.string.delete_trend));
                                mPresenter.deleteTrend(trendBean.getDoid(),position);
                            }
                        });
                    }
                });
                // A comment on the post itself. It clears the reply id and target name, sets grade
                // 1 and records the row's bottom edge on screen for scrolling. innerPosition
                // points at the last existing reply so reply() appends the new entry at the end.
                holder.getView(R.id.item_fragment_trends_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReplyId = "";
                        toName = "";
                        mName = mPresenter.getMyName();
                        mGrade = 1;
                        holder.itemView.getGlobalVisibleRect(viewRect);
                        clickBottom = viewRect.bottom;
                        outerPosition = where;
                        if (trendBean.getClist().size()>0){
                            innerPosition = trendBean.getClist().size()-1;
                        }else {
                            innerPosition = -1;
                        }
                        show();
                        Log.e("onItemClick:", "外层：" + where + ">>内层：" + position + "位置：" + clickBottom);
                    }
                });

                //点赞
                final TextView support =  holder.getView(R.id.item_fragment_trends_good);
                // Red icon when the current user has already liked the post, white otherwise.
                if (trendBean.getDigg_flag() == 1){
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableRed,null,null,null);
                }else {
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite,null,null,null);
                }
                support.setOnClickListener(new View.OnClickListener() {
                    // Like state is copied into this listener, so repeated taps on the same bound
                    // view toggle it locally.
                    int digg_flag = trendBean.getDigg_flag();
                    @Override
                    public void onClick(View v) {
                        // The presenter call is made on every tap. The icon and count are then
                        // flipped at once without waiting for the server, e.g. count "5" with flag
                        // 0 becomes "6" with flag 1, and the next tap returns it to "5".
                        mPresenter.supportTrend(trendBean.getDoid());
                        int count ;
                        if (digg_flag == 0) {
                            digg_flag = 1;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
                            // digg_count is a numeric string. Integer.valueOf throws if it is not.
                            count = Integer.valueOf(trendBean.getDigg_count()) + 1;
                            trendBean.setDigg_count(count + "");
                        } else {
                            digg_flag = 0;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite, null, null, null);
                            count = Integer.valueOf(trendBean.getDigg_count()) - 1;
                            trendBean.setDigg_count(count + "");
                        }
                                support.setText("("+ trendBean.getDigg_count() + ")");
                        }
                });

                NineGridlayout images = holder.getView(R.id.item_fragment_trends_imgcontainer);//图片展示
                images.setImagesData(trendBean.getPictures().toArray(new String[trendBean.getPictures().size()]));
                // Image beans built from the picture URLs and passed whole to the viewer, with the
                // tapped index, so it can page through every picture of the post.
                final List<ImageBean> mImageBeanList = new ArrayList<>();
                for (String url : trendBean.getPictures()) {
                    mImageBeanList.add(new ImageBean(url));
                }
                    images.setItemClickListener(new NineGridlayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(NineGridlayout v, ColorFilterImageView IV, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("image_data", (Serializable)mImageBeanList);
                            bundle.putInt("image_index",position);
                            bundle.putString("all_pic","all_pic");
                            bundle.putString("delete_or_save","save_pic");
                            StartActivityUtils.StartActivity(bundle, getActivity(),ImageWatcher.class);
                        }
                    });
                 LinearListView linearLayout =  holder.getView(R.id.item_fragment_trends_commentcontainer);
                MsgReplysAdapterV2 inner;
                // One reply adapter is kept per row position and reused on rebinding. Its list is
                // reset every time because the post at that position may have changed. reply()
                // looks it up by outerPosition to refresh just that list.
                if (mInnerAdapter.get(position) == null){
                    inner = new MsgReplysAdapterV2(getActivity(), trendBean.getClist());
                    mInnerAdapter.put(position,inner);
                }else {
                    inner = mInnerAdapter.get(position);
                }
                inner.setmReplysList(trendBean.getClist());
                linearLayout.setAdapter(inner);
                inner.setmTrendUserClickListener(new TrendUserClick());
                // Tapping a reply sets it up as the parent. The target name is its author, the
                // grade is one deeper, the parent id is its id, and innerPosition is its index, so
                // the new reply is inserted right after it.
                linearLayout.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, long id) {
                        TrendBean.DatasBean.ClistBean reply = trendBean.getClist().get(position);
                        mName = mPresenter.getMyName();
                        toName = reply.getUsername();
                        mGrade = reply.getGrade() + 1;
                        view.getGlobalVisibleRect(viewRect);
                        clickBottom = viewRect.bottom;
                        outerPosition = where;
                        innerPosition = position;
                        mReplyId = reply.getId();
                        Log.e("onItemClick:", "外层：" + where + ">>内层：" + position + "位置：" + mGrade + "upid:" + reply.getUpuid()+"uid:"+reply.getUid()+"id:"+reply.getId());
                        show();
                    }

                    // A long press remembers the reply and its indices, then opens the delete
                    // confirmation under the list.
                    @Override
                    public void onItemLongClick(LinearListView parent, View view, int position, long id) {
                        mDeleteDialog.showPopAtDown(parent);
                        outerPosition = where;
                        innerPosition = position;
                        mReply = trendBean.getClist().get(position);
                    }
                });

            }

        };
        // Wraps the adapter in the base class's empty/error wrapper, mEmptyWrapper, which is
        // installed on the RecyclerView in updateData and error.
        setEmptyOrErrorView(adapter);
        fragmentLatestContent.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        fragmentLatestContent.setLayoutManager(layoutManager);
        mPopupMenuItemList.add("删除");
        mPopupList = new TPopupList();
        // Popup text is 12sp, with 10dp horizontal and 20dp vertical padding, converted to pixels
        // by the popup's own helpers.
        mPopupList.setTextSize(mPopupList.sp2px(12));
        mPopupList.setTextPadding(mPopupList.dp2px(10), mPopupList.dp2px(20), mPopupList.dp2px(10), mPopupList.dp2px(20));
    }

    @Override
    protected void initListener() {
        fragmentLatestContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops. canScrollVertically(-1) is false at the very
                // top and canScrollVertically(1) is false at the very bottom, so refresh works
                // only at the top and load-more only at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    boolean isFirst = fragmentLatestContent.canScrollVertically(-1);
                    boolean isLast = !fragmentLatestContent.canScrollVertically(1);
                    //滑到底部才允许加载更多，滑到顶部才允许刷新
                    swipeToLoadLayout.setLoadMoreEnabled(isLast);
                    swipeToLoadLayout.setRefreshEnabled(!isFirst);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        ViewTreeObserver viewTreeObserver = commentLl.getViewTreeObserver();
        // Records each distinct on-screen top of the input bar. Sorted ascending, the second value
        // is taken as the bar's top with the keyboard up and the third as its top with the emoji
        // panel up.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            Rect viewRect = new Rect();
            Set<Integer> height = new HashSet<>();
            List<Integer> list = new ArrayList<>();
            @Override
            public void onGlobalLayout() {
                list.clear();
                commentLl.getGlobalVisibleRect(viewRect);
                int top = viewRect.top;
                // A Set keeps only distinct tops, so repeated layouts at the same position do not
                // raise the count.
                height.add(top);
                int changgeCount = height.size();
                if (changgeCount > 2){
                    if (changgeCount == 3){
                        list.addAll(height);
                        Collections.sort(list);
                        inputHeight = list.get(1);
                        // The first measurement happens after show() has already run, so the first
                        // scroll is made here: for example clickBottom 1500 and inputHeight 900
                        // scroll the list up 600 px, bringing the item's bottom to the bar.
                        if (isFirstMeasure) {
                            isFirstMeasure = false;
                            int dy = clickBottom - inputHeight;
                            fragmentLatestContent.smoothScrollBy(0, dy);
                        }
                    }else if (changgeCount == 4){
                        // After four distinct positions both heights are known, so the listener
                        // removes itself. Later scrolls use the stored values in show() and the
                        // emoji branch of onClick.
                        commentLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        list.addAll(height);
                        Collections.sort(list);
                        inputHeight = list.get(1);
                        emojiHeight = list.get(2);
                        if (isFirstEmoji) {
                            isFirstEmoji = false;
                            // The first time the emoji panel opens, the list scrolls by the gap
                            // between the keyboard and emoji bar positions.
                            int dy = inputHeight - emojiHeight;
                            fragmentLatestContent.smoothScrollBy(0, dy);
                        }
                    }
                }
            }
        });
        mDeleteDialog.setPopClickListener(new PublishTrendDialog.OnPopClickListener() {
            @Override
            public void onSure() {
                mLoadingDialog.showDialog(getResourcesString(R.string.delete_trend));
                // Deletes the long-pressed reply by its post id and reply id. The result returns
                // through deleteTrendReply, which uses the outer and inner positions saved at the
                // long press.
                mPresenter.deleteTrend(mReply.getDoid(),mReply.getId());
            }

            @Override
            public void onCancle() {
            }
        });
        // Tapping the empty or error placeholder restarts loading and asks again for page one.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                start();
                mPresenter.getMeData(1);
            }

            @Override
            public void errorClick() {
                start();
                mPresenter.getMeData(1);
            }
        });
        // Tapping anywhere on a post row closes the reply bar and the keyboard.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                hide();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected boolean needPepper() {
        return true;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    public void updateData(TrendBean response) {
        // Stops any refresh animation first, so it ends on every outcome, including the early
        // return below.
        pauseRefresh(swipeToLoadLayout);
        // Pages after the first are appended. An empty or null page undoes the page increment, so
        // the next load-more asks for the same page again.
        if (mCurrentPage > 1) {
            boolean resultNull = response == null || response.getDatas() == null || response.getDatas().size() <= 0;
            if (resultNull) {
                mCurrentPage--;
                ToastUtils.showToast("没有更多数据了...");
                return;
            } else {
                adapter.dataAdd(response.getDatas());
            }
        } else {
            // Page one replaces everything. A null response or null list becomes an empty list, so
            // the wrapper can show its empty state. The field is reassigned too, keeping reply and
            // delete indexing on the shown data.
            adapter.dataChange(mDatas = response == null || response.getDatas() == null ? new ArrayList<TrendBean.DatasBean>() : response.getDatas());
        }
        // Load-more is turned off after each load. The scroll listener turns it on again only
        // after another idle stop at the bottom.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        if (fragmentLatestContent.getAdapter() != mEmptyWrapper) {
            fragmentLatestContent.setAdapter(mEmptyWrapper);
        }
        setEmpty();
    }

    @Override
    public void error(String msg) {
        pauseRefresh(swipeToLoadLayout);
        // A failed later page only rolls back the page counter and shows a toast, keeping the rows
        // already shown. A failed first page switches to the wrapper's error view with the
        // message.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        } else {
            fragmentLatestContent.setAdapter(mEmptyWrapper);
            setError(msg);
        }
    }

    @Override
    public void deleteTrend(int position) {
        // The presenter reports -1 when the post deletion failed. Otherwise the position is the
        // row removed, and the wrapper is refreshed so an emptied list shows its empty view.
        if (position == -1){
            ToastUtils.showToast(R.string.do_faile);
        }else {
            adapter.removeItem(position);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void publishTrend(boolean published) {

    }

    @Override
    public void deleteTrendReply(boolean delete) {
        // Removes the reply recorded at the last long press, then redraws that row in both the
        // inner adapter and the wrapper.
        if (delete){
            mDatas.get(outerPosition).getClist().remove(innerPosition);
            adapter.notifyItemChanged(outerPosition);
            mEmptyWrapper.notifyItemChanged(outerPosition);
        }else {
            ToastUtils.showToast(R.string.do_faile);
        }
    }

    @Override
    public void reply(TrendReplyBean response) {
        // A null response means the reply failed. Otherwise a local entry is built from the sent
        // text, names and grade, with server ids added, so it appears without reloading.
        if (response != null){
            TrendBean.DatasBean.ClistBean newLocalReply = new TrendBean.DatasBean.ClistBean(mCurrentMsg,mName,toName,mGrade);
            newLocalReply.setId(response.getDatas().getId()+"");
            newLocalReply.setDoid(response.getDatas().getDoid());
            newLocalReply.setUid(mPresenter.getMyUid());
            // Inserted after the target index. For example, commenting on a post with 3 replies
            // gives innerPosition 2 and inserts at 3, the end. With no replies, a new one-item
            // list replaces the post's list.
            if (innerPosition != -1){
                newLocalReply.setUpid(mReplyId);
                mDatas.get(outerPosition).getClist().add(innerPosition + 1, newLocalReply);
            }else {
                List<TrendBean.DatasBean.ClistBean> clist = new ArrayList<>();
                clist.add(newLocalReply);
                mDatas.get(outerPosition).setClist(clist);
            }
            // Refreshes only the nested reply adapter for this post rather than the whole
            // RecyclerView row.
            mInnerAdapter.get(outerPosition).setmReplysList(mDatas.get(outerPosition).getClist());
            mInnerAdapter.get(outerPosition).notifyDataSetChanged();
        }else {
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh resets paging to the first page, so updateData replaces the list
        // instead of appending.
        mCurrentPage = 1;
        mPresenter.getMeData(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Increments before the request. updateData and error decrement again when this page
        // brings nothing.
        mCurrentPage++;
        mPresenter.getMeData(mCurrentPage);
    }

    @OnClick({R.id.emoji_im, R.id.text_content, R.id.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_im:
                // The keyboard is hidden and the emoji panel is shown in its place. The panel
                // fragment is added into emoji_container the first time and only shown after that.
                inputManager.hideKeyBoard(textContent);
                if (emojiFragment == null) {
                    emojiFragment = EmojiFragment.Instance();
                    emojiFragment.setListener(new EmojiClickListener());
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().add(R.id.emoji_container, emojiFragment).commit();
                }else {
                    fragmentManager.beginTransaction().show(emojiFragment).commit();
                }
                // Once the emoji height has been measured, each later opening scrolls by the same
                // keyboard-to-emoji gap the layout listener used the first time.
                if (!isFirstEmoji){
                    int dy = inputHeight - emojiHeight;
                    fragmentLatestContent.smoothScrollBy(0, dy);
                }
                break;
            case R.id.text_content:
                // Tapping the text field brings the keyboard back, so the emoji panel is hidden.
                hideEmoji();
                break;
            case R.id.send:
                mLoadingDialog.showDialog(getResourcesString(R.string.reply_trend));
                mCurrentMsg = textContent.getText().toString();
                // Relies on a prior comment or reply tap having set outerPosition and mReplyId.
                // The text is saved in mCurrentMsg first, because the field is cleared before the
                // server answers.
                mPresenter.replyTrend(mCurrentMsg,mDatas.get(outerPosition).getDoid(),mReplyId);
                textContent.setText("");
                hide();
                hideEmoji();
                // The bar closing changes layout, so load-more is switched off until the scroll
                // listener sees the bottom again.
                swipeToLoadLayout.setLoadMoreEnabled(false);
                break;
        }
    }



    //是否是第一次拉起表情选择
    private boolean isFirstEmoji = true;
    //表情选择布局的管理者
    private FragmentManager fragmentManager;
    //表情选择布局
    private EmojiFragment emojiFragment;
    //表情选择布局高度
    private int emojiHeight = 0;

    /**
     * 表情选择器点击事件监听
     */
    private class EmojiClickListener implements EmojiFragment.OnEmojiClickListener {

        @Override
        public void onEmojiClick(Emojicon emoji) {
            // Each picked emoji is appended as text at the end of the input, whatever the cursor
            // position.
            textContent.append(emoji.getEmoji());
        }

        @Override
        public void onEmojiDelete() {

        }
    }

    /**
     * When the reply bar is open, back closes it and the emoji panel and returns false. It returns
     * true when nothing was open.
     */
    public boolean onBackPressed(){
        if (commentLl != null && commentLl.getVisibility() != View.GONE){
            commentLl.setVisibility(View.GONE);
            hideEmoji();
            return false;
        }
        return true;
    }

    private void show(){
        commentLl.setVisibility(View.VISIBLE);
        textContent.requestFocus();
        inputManager.showKeyBoard(textContent);
        // Before the first measurement the layout listener does this scroll itself. After it, the
        // stored bar position lines the tapped item's bottom up with the bar right away.
        if (!isFirstMeasure){
            int dy = clickBottom - inputHeight;
            fragmentLatestContent.smoothScrollBy(0, dy);
        }
    }

    private void hide(){
        commentLl.setVisibility(View.GONE);
        inputManager.hideKeyBoard(textContent);
    }

    private void hideEmoji(){
        // Both fields stay null until the emoji button is first used, so there is nothing to hide
        // before then.
        if (fragmentManager != null && emojiFragment != null){
            fragmentManager.beginTransaction().hide(emojiFragment).commit();
        }
    }

    private class TrendUserClick implements MsgReplysAdapterV2.OnTrendUserClickListener{
        @Override
        public void onClick(String uid) {
            // Tapping a user name in a reply opens that user's personal center, except for the
            // current user's own uid.
            if (!uid.equals(mPresenter.getMyUid())){
                StartActivityUtils.StartActivity(uid, getActivity(), PersonalCenterActivity.class);
            }
        }
    }

    /**
     *将秒级时间戳格式化为日期并附加来源
     * @param date
     * @param from
     * @return
     */
    private String getTimeWithFrom(String date,String from) {
        // The server time is in seconds, so it is multiplied by 1000 to get the milliseconds
        // DateTime expects: for example "60" becomes 60000. Long.parseLong throws on a non-numeric
        // string.
        long dateLine = Long.parseLong(date) * 1000l;
        DateTime realDate = new DateTime(dateLine);
        // Formatted in the default time zone, followed by two spaces and the source text.
        return realDate.toString("yyyy年MM月dd日 HH:mm") +"  "+from;
    }
}
