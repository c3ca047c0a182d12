/*
 * Shows a paged feed of friends' posts in a RecyclerView with pull-to-refresh and load-more. Each
 * row shows author, time, rich text, address, a nine-image grid, a like toggle and a nested list
 * of replies. Tapping a row's comment button or one of its replies stores the target in shared
 * fields (outerPosition, innerPosition, mReplyId, toName, mGrade) and opens a bottom input bar
 * with keyboard or emoji panel. Send passes those fields to the presenter, and its callbacks
 * (updateData, error, reply, deleteTrendReply) then change mDatas and mCurrentPage in place. A
 * layout listener on the input bar learns where the bar sits with keyboard or emoji panel, so the
 * list can scroll the clicked item just above it.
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
import com.fenrerix.spicycommunity.widget.linearlistview.LinearListView;
import com.fenrerix.spicycommunity.widget.linearlistview.MsgReplysAdapter;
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
import org.joda.time.Interval;

/**
 * Serves as the TrendView for TrendPresenter: the presenter is built in setPresenter, and results
 * come back through updateData, error, reply and deleteTrendReply.
 */
public class FriendTrendFragment extends TBaseFragment<TrendPresenter> implements TrendView {
    @BindView(R.id.fragment_latest_content)
    RecyclerView fragmentLatestContent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.emoji_im)
    ImageView emojiIm;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.text_content)
    EditText textContent;
    private CommonAdapter adapter;
    /**
     * Feed rows shared with the adapter; on a page-1 result it is replaced by the response's list,
     * and reply and delete edit the clist of one entry in place.
     */
    private List<TrendBean.DatasBean> mDatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private FragmentManager fragmentManager;
    private EmojiFragment emojiFragment;
    private InputManager inputManager;
    /**
     * Screen y of the bottom of the clicked row or reply, from getGlobalVisibleRect; with
     * inputHeight it gives how far to scroll.
     */
    private int clickBottom = -1;
    /**
     * Screen y of the input bar's top while the keyboard is open, taken as the second smallest
     * recorded top; stays -1 until measured.
     */
    private int inputHeight = -1;
    private int inputHeight_more = -1;
    /**
     * Screen y of the input bar's top while the emoji panel is open, the third smallest recorded
     * top.
     */
    private int emojiHeight = 0;
    /**
     * Index into mDatas of the post being replied to or edited; send, reply and deleteTrendReply
     * all read it.
     */
    private int outerPosition = -1;
    /**
     * Index into that post's clist: the clicked reply, the last reply for a top-level comment, or
     * -1 when the post has none.
     */
    private int innerPosition = -1;
    private String mName = "tym";
    /**
     * Empty for a top-level comment; otherwise the author of the reply being answered, copied into
     * the local reply built in reply().
     */
    private String toName = "";
    private String mReplyId;
    private int mGrade = -1;
    /**
     * Kept because the input box is cleared at send time, while the local reply is only built when
     * the server answers.
     */
    private String mCurrentMsg;
    /**
     * Reply chosen by long click, read by the delete dialog's confirm handler.
     */
    private TrendBean.DatasBean.ClistBean mReply;
    /**
     * Both flags stay true until the layout listener has measured the bar; until then that
     * listener does the first scroll instead of show() or the emoji click.
     */
    private boolean isFirstMeasure = true;
    private boolean isFirstEmoji = true;
    private TPopupList mPopupList;
    private List<String> mPopupMenuItemList = new ArrayList<>();
    /**
     * 1-based page counter; raised before a load-more request and rolled back when that page is
     * empty or fails.
     */
    private int mCurrentPage = 1;
    private PhotoDeleteDialog mDeleteDialog;

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @OnClick({R.id.emoji_im, R.id.text_content, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emoji_im:  //打开表情
                inputManager.hideKeyBoard(textContent);
                // The emoji panel is created and added to friend_emoji_container on first use;
                // fragmentManager is only set here, so hideEmoji does nothing before that.
                if (emojiFragment == null) {
                    emojiFragment = EmojiFragment.Instance();
                    emojiFragment.setListener(new EmojiClickListener());
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .add(R.id.friend_emoji_container, emojiFragment)
                            .commit();
                } else {
                    fragmentManager.beginTransaction()
                            .show(emojiFragment)
                            .commit();
                }

                // inputHeight and emojiHeight come from an ascending sorted list, so dy is zero or
                // negative: tops of 900 and 1100 give dy -200 and the list moves down by the gap
                // between them.
                if (!isFirstEmoji) {
                    int dy = inputHeight - emojiHeight;
                    fragmentLatestContent.smoothScrollBy(0, dy);
                }
                break;
            case R.id.text_content:  //打开键盘
                hideEmoji();
                break;
            case R.id.send:
                // Relies on outerPosition having been set, since the bar is only shown by a
                // comment or reply click; mReplyId is empty for a top-level comment.
                mCurrentMsg = textContent.getText().toString();
                mLoadingDialog.showDialog(getResourcesString(R.string.reply_trend));
                mPresenter.replyTrend(mCurrentMsg, mDatas.get(outerPosition).getDoid(), mReplyId);
                textContent.setText("");
                hide();
                hideEmoji();
                // Load-more is switched off here and only comes back when the scroll listener
                // finds the list at its bottom.
                swipeToLoadLayout.setLoadMoreEnabled(false);
                break;
        }
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_friend_trend;
    }

    @Override
    protected void onFirstUserVisible() {
        // Loads page mCurrentPage, which is 1 at this point.
        mPresenter.getFriendData(mCurrentPage);
    }

    @Override
    protected void onFirstUserInvisible() {
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView(View bodyContainer) {
        setRefreshListener(swipeToLoadLayout);
        mDeleteDialog = new PhotoDeleteDialog(getActivity());
        // The refresh spinner shows at once, and the first load starts when the fragment first
        // becomes visible.
        swipeToLoadLayout.setRefreshing(true);
        swipeToLoadLayout.setLoadMoreEnabled(false); //初始化上拉加载
        //初始化Insput管理类
        inputManager = InputManager.getInstances(getActivity());

        // 初始化适配器
        adapter = new CommonAdapter<TrendBean.DatasBean>(getActivity(), R.layout.item_fragment_trend_friend, mDatas) {
            // One Rect and two like icons are shared by every row this adapter binds.
            Rect viewRect = new Rect();
            Drawable drawableRed = getResources().getDrawable(R.mipmap.detsmall_good_high);
            Drawable drawableWhite = getResources().getDrawable(R.mipmap.small_good_normal);

            // Binds one post; every listener made here captures this trendBean and its position as
            // where.
            @Override
            protected void convert(ViewHolder holder, final TrendBean.DatasBean trendBean, final int position) {
                //讲position改为final类型的
                final int where = position;
                //初始化每一个view
                final ImageView head = (ImageView) holder.getView(R.id.item_fragment_trends_headimg);
                THtmlTextView htmlContent = (THtmlTextView) holder.getView(R.id.item_fragment_trends_content);
                //赋值每一个view
                GlideUtils.disPlayNormalImage(trendBean.getHead(), head, getActivity());
                holder.setText(R.id.item_fragment_trends_name, trendBean.getUsername());
                holder.setText(R.id.item_fragment_trends_time, getTimeWithFrom(trendBean.getDateline(), trendBean.getFrom()));

                htmlContent.setRichText(trendBean.getMessage(), false);
                if (TextUtils.isEmpty(trendBean.getAddress())) {
                    // INVISIBLE rather than GONE keeps the row's height the same whether or not
                    // there is an address.
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_fragment_trends_address, trendBean.getAddress());
                }
                // The count comes from clist size, so a local insert or removal shows up when the
                // row is rebound.
                holder.setText(R.id.item_fragment_trends_comment, "(" + trendBean.getClist().size() + ")");
                TextView support  = (TextView) holder.getView(R.id.item_fragment_friend_trends_good);
                support.setText("(" + trendBean.getDigg_count() + ")");
                //设置地址点击监听
                holder.getView(R.id.item_fragment_trends_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Latitude and longitude are passed as strings under these keys to the map
                        // screen.
                        bundle.putString("latitude", trendBean.getLat());
                        bundle.putString("longitude", trendBean.getLng());
                        StartActivityUtils.StartActivity(bundle,
                                getActivity(), LocationDisplayActivity.class);
                    }
                });
                //设置头像点击监听
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityUtils.StartActivity(trendBean.getUid(), mContext, PersonalCenterActivity.class);
                    }
                });
                //设置姓名,当点击姓名的时候进入个人中心
                holder.getView(R.id.item_fragment_trends_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityUtils.StartActivity(trendBean.getUid(),mContext, PersonalCenterActivity.class);
                    }
                });

                //设置菜单
                mPopupList.get(getActivity(), holder.getView(R.id.item_fragment_trends_more), mPopupMenuItemList);
                holder.getView(R.id.item_fragment_trends_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupList.showPopupListWindow(v, new TPopupList.OnPopupListClickListener() {
                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int mposition) {
                                //回调处理事件
                                ToastUtils.showToast(getResourcesString(R.string.trend_teport));
                            }
                        });
                    }
                });
                //设置评论点击
                holder.getView(R.id.item_fragment_trends_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets up a top-level comment: no reply id, no target name, grade 1.
                        mReplyId = "";
                        toName = "";
                        mName = mPresenter.getMyName();
                        mGrade = 1;
                        holder.itemView.getGlobalVisibleRect(viewRect);
                        //获取到view的底部位置
                        clickBottom = viewRect.bottom;
                        outerPosition = where;
                        // Pointing innerPosition at the last reply makes reply() append at the
                        // end: with 3 replies innerPosition is 2 and the new one goes in at index
                        // 3.
                        if (trendBean.getClist().size() > 0) {
                            innerPosition = trendBean.getClist().size() - 1;
                        } else {
                            innerPosition = -1;
                        }
                        Log.e("onItemClick:", "外层：" + outerPosition + ">>内层：" + innerPosition + "位置：" + clickBottom);
                        show();
                    }
                });

                NineGridlayout images = (NineGridlayout) holder.getView(R.id.item_fragment_trends_imgcontainer);
                // The grid gets the URL array, while a matching ImageBean list is built for the
                // full-screen viewer opened on tap.
                images.setImagesData(trendBean.getPictures().toArray(new String[trendBean.getPictures().size()]));
                final List<ImageBean> mImageBeanList = new ArrayList<>();
                for(String url : trendBean.getPictures()){
                    mImageBeanList.add(new ImageBean(url));
                }
                images.setItemClickListener(new NineGridlayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(NineGridlayout parent, ColorFilterImageView view, int position) {
                        Bundle bundle = new Bundle();
                        // The viewer gets all images of this post plus the tapped index, so it can
                        // open on that picture.
                        bundle.putSerializable("image_data", (Serializable) mImageBeanList);
                        bundle.putInt("image_index", position);
                        bundle.putString("all_pic", "all_pic");
                        bundle.putString("delete_or_save", "save_pic");
                        StartActivityUtils.StartActivity(bundle, getActivity(), ImageWatcher.class);
                    }
                });
                LinearListView linearLayout = (LinearListView) holder.getView(R.id.item_fragment_trends_commentcontainer);

                // A new inner adapter is made on every bind over the post's own clist list, the
                // same list that reply() and deleteTrendReply change.
                MsgReplysAdapterV2 inner = new MsgReplysAdapterV2(getActivity(), trendBean.getClist());
                linearLayout.setAdapter(inner);
                inner.setmTrendUserClickListener(new TrendUserClickV2());
                linearLayout.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, long id) {
                        TrendBean.DatasBean.ClistBean reply = trendBean.getClist().get(position);
                        mName = mPresenter.getMyName();
                        toName = reply.getUsername();
                        mReplyId = reply.getId();
                        // A reply to a reply is one grade deeper: answering a grade-1 reply gives
                        // grade 2, and reply() inserts it right after the clicked one.
                        mGrade = reply.getGrade() + 1;
                        view.getGlobalVisibleRect(viewRect);
                        clickBottom = viewRect.bottom;
                        outerPosition = where;
                        innerPosition = position;
                        Log.e("onItemClick:", "外层：" + where + ">>内层：" + position + "位置：" + mGrade + "upuid:" + reply.getUpuid() +
                                ">uid:" + reply.getUid() + ">id:" + reply.getId() + ">upid:" + reply.getUpid());
                        show();
                    }

                    @Override
                    public void onItemLongClick(LinearListView parent, View view, int position, long id) {
                        outerPosition = where;
                        innerPosition = position;
                        mReply = trendBean.getClist().get(innerPosition);
                        // Only the current user's own replies open the delete dialog; the
                        // positions are stored first either way.
                        if (mReply.getUid().equals(mPresenter.getMyUid())) {
                            mDeleteDialog.showPopAtDown(parent);
                        }
                    }
                });
                // A digg_flag of 1 means the current user has liked the post, shown with the red
                // icon.
                if (trendBean.getDigg_flag() ==1) {
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableRed,  //左
                            null, //上
                            null, //右
                            null);//下
                }else{
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite,  //左
                            null, //上
                            null, //右
                            null);//下
                }
                support.setOnClickListener(new View.OnClickListener() {
                    // Each listener keeps its own copy of the flag from bind time, and a click
                    // flips it locally without waiting for the server.
                    int digg_flag = trendBean.getDigg_flag();
                    @Override
                    public void onClick(View v) {
                        mPresenter.supportTrend(trendBean.getDoid());
                        if(digg_flag == 0){
                            digg_flag =1;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableRed,  //左
                                    null, //上
                                    null, //右
                                    null);//下
                            // The count is stored as a string, so it is parsed, changed and
                            // written back: "5" with flag 0 becomes "6" and flag 1.
                            int count = Integer.valueOf(trendBean.getDigg_count()) + 1;
                            trendBean.setDigg_count(count + "");

                        }else{
                            digg_flag = 0;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite,  //左
                                    null, //上
                                    null, //右
                                    null);//下
                            int count = Integer.valueOf(trendBean.getDigg_count()) - 1;
                            trendBean.setDigg_count(count + "");
                        }

                        support.setText("(" + trendBean.getDigg_count() + ")");
                    }});
            }
        };

        // The list first shows the bare adapter; updateData and error switch it to mEmptyWrapper.
        setEmptyOrErrorView(adapter);
        //添加
        mPopupMenuItemList.add("举报");
        mPopupList = new TPopupList();
        //设置样式
        mPopupList.setTextSize(mPopupList.sp2px(12));
        //设置边距
        mPopupList.setTextPadding(mPopupList.dp2px(10), mPopupList.dp2px(20), mPopupList.dp2px(10), mPopupList.dp2px(20));

        fragmentLatestContent.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragmentLatestContent.setLayoutManager(layoutManager);
    }


    @Override
    protected void initListener() {
        fragmentLatestContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState为停下来
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean isFirst = !fragmentLatestContent.canScrollVertically(-1);
                    boolean isLast = !fragmentLatestContent.canScrollVertically(1);
                    //正常滑到底部
                    swipeToLoadLayout.setLoadMoreEnabled(isLast);
                    swipeToLoadLayout.setRefreshEnabled(isFirst);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Each layout pass adds the bar's current top to a set of distinct values. With three
        // values the second smallest is taken as the keyboard-open top. With four, the second and
        // third are the keyboard and emoji tops, and the listener removes itself so later layouts
        // cannot change them. Tops of 300, 900, 1100 and 1500 give inputHeight 900 and emojiHeight
        // 1100.
        ViewTreeObserver viewTreeObserver = commentLl.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            Rect viewRect = new Rect();
            Set<Integer> height = new HashSet<Integer>();
            List<Integer> list = new ArrayList<>();
            @Override
            public void onGlobalLayout() {
                // The list is rebuilt from the set each time, so it is cleared first to avoid
                // duplicates.
                list.clear();
                commentLl.getGlobalVisibleRect(viewRect);
                int top = viewRect.top;
                height.add(top);

                int changgeCount = height.size();
                if(changgeCount > 2){
                if(changgeCount == 3){
                    list.addAll(height);
                    Collections.sort(list);
                    inputHeight = list.get(1);

                    if(isFirstMeasure){
                        isFirstMeasure = false;
                        // The first keyboard measurement scrolls the clicked item to the bar: an
                        // item bottom of 1400 with the bar at 900 scrolls the list up by 500.
                        int dy = clickBottom  - inputHeight;
                        fragmentLatestContent.smoothScrollBy(0, dy);
                    }
                }else if(changgeCount == 4){
                    commentLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    list.addAll(height);
                    Collections.sort(list);
                    inputHeight = list.get(1);
                    emojiHeight = list.get(2);
                    if(isFirstEmoji){
                        isFirstEmoji = false;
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
                // Sends the doid and reply id of the long-clicked reply; the result arrives in
                // deleteTrendReply.
                mLoadingDialog.showDialog(getResourcesString(R.string.delete_trend));
                mPresenter.deleteTrend(mReply.getDoid(), mReply.getId());

            }

            @Override
            public void onCancle() {

            }
        });

        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                // Retrying from the empty or error view always asks for page 1.
                start();
                mPresenter.getFriendData(1);
            }

            @Override
            public void errorClick() {
                start();
                mPresenter.getFriendData(1);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row's body closes the input bar and keyboard.
                hide();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    /**
     * Returns false after closing an open input bar and emoji panel, and true when the bar was
     * already gone.
     */
    public boolean onBackPressed() {
        if (commentLl != null && commentLl.getVisibility() != View.GONE) {
            commentLl.setVisibility(View.GONE);
            hideEmoji();
            return false;
        }
        return true;
    }
    @Override
    public void updateData(TrendBean response) {

        pauseRefresh(swipeToLoadLayout);
        // On a later page an empty or missing result rolls the counter back and leaves the list as
        // it is; otherwise rows are appended.
        if (mCurrentPage > 1) {
            if (response == null || response.getDatas() == null || response.getDatas().size() <= 0) {
                mCurrentPage--;
                ToastUtils.showToast("没有更多数据了...");
                return;
            }
            adapter.dataAdd(response.getDatas());
        } else {
            // Page 1 replaces mDatas with the response's list, so the stored positions now index
            // the new list.
            adapter.dataChange(mDatas = response.getDatas());
        }
        // The wrapper is set after every success so that setEmpty can show the empty view when
        // there are no rows.
        fragmentLatestContent.setAdapter(mEmptyWrapper);
        setEmpty();
    }

    @Override
    public void error(String msg) {
        pauseRefresh(swipeToLoadLayout);
        // A failed later page only rolls the counter back so the next load-more asks for the same
        // page again; a failed first page shows the error view.
        if(mCurrentPage > 1){
            mCurrentPage--;
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }else {
            fragmentLatestContent.setAdapter(mEmptyWrapper);
            setError(msg);
        }
    }

    @Override
    public void deleteTrend(int position) {

    }



    @Override
    public void publishTrend(boolean b) {
    }

    @Override
    public void deleteTrendReply(boolean b) {
        if (b) {
            // Uses the positions stored by the long click, then refreshes that row in both the
            // inner adapter and the wrapper.
            mDatas.get(outerPosition).getClist().remove(innerPosition);
            adapter.notifyItemChanged(outerPosition);
            mEmptyWrapper.notifyItemChanged(outerPosition);
        } else {
            ToastUtils.showToast(R.string.do_faile);
        }
    }

    @Override
    public void reply(TrendReplyBean response) {
        if (response != null) {
            //添加本地回复，同时刷新界面
            TrendBean.DatasBean.ClistBean newLocalReply = new TrendBean.DatasBean.ClistBean(mCurrentMsg, mName, toName, mGrade);
            newLocalReply.setId(response.getDatas().getId() + "" );
            newLocalReply.setDoid(response.getDatas().getDoid());
            newLocalReply.setUid(mPresenter.getMyUid());
            // With existing replies the new one goes in right after innerPosition; a post with
            // none gets a new one-item list.
            if (innerPosition != -1) {
                newLocalReply.setUpid(mReplyId);
                mDatas.get(outerPosition).getClist().add(innerPosition + 1, newLocalReply);
            } else {
                List<TrendBean.DatasBean.ClistBean> clist = new ArrayList<>();
                clist.add(newLocalReply);
                mDatas.get(outerPosition).setClist(clist);
            }
            adapter.notifyItemChanged(outerPosition);
            mEmptyWrapper.notifyItemChanged(outerPosition);
            setEmpty();
        } else {
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }

    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter field is set directly here rather than through the return value.
        mPresenter = new TrendPresenter(this);
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh starts again from page 1 and switches load-more off until the list reaches its
        // bottom again.
        mCurrentPage = 1;
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mPresenter.getFriendData(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The counter goes up before the request, and updateData or error lower it again when that
        // page gives nothing.
        mCurrentPage++;
        mPresenter.getFriendData(mCurrentPage);
    }

    private class EmojiClickListener implements EmojiFragment.OnEmojiClickListener{
        @Override
        public void onEmojiClick(Emojicon emoji) {
            // The emoji's text is added at the end of the input, not at the cursor.
            textContent.append(emoji.getEmoji());
        }

        @Override
        public void onEmojiDelete() {

        }
    }

    private class TrendUserClickV2 implements MsgReplysAdapterV2.OnTrendUserClickListener {
        @Override
        public void onClick(String uid) {
            // Opens a profile only when the tapped user is not the current user.
            if(!uid.equals(mPresenter.getMyUid())){

                StartActivityUtils.StartActivity(uid, getActivity(), PersonalCenterActivity.class);
            }
        }
    }

    private class TrendUserClick implements MsgReplysAdapter.OnTrendUserClickListener {
        @Override
        public void onClick(String uid) {

            // Opens the profile of any uid it is given, the current user included.
            StartActivityUtils.StartActivity(uid, getActivity(), PersonalCenterActivity.class);
        }
    }

    private void show() {
        commentLl.setVisibility(View.VISIBLE);
        textContent.requestFocus();
        inputManager.showKeyBoard(textContent);
        // The first time, inputHeight is unknown, so the layout listener does this scroll;
        // afterwards it is done here from the stored values.
        if (!isFirstMeasure) {
            int dy = clickBottom - inputHeight;
            Log.e("=-------------", "show: " + dy + ">>inputHeight:" + inputHeight);
            fragmentLatestContent.smoothScrollBy(0, dy);
        }
    }

    private void hide() {
        commentLl.setVisibility(View.GONE);
        inputManager.hideKeyBoard(textContent);
    }

    private void hideEmoji(){
        // Does nothing until the emoji button has created the panel.
        if(fragmentManager != null && emojiFragment != null){
            fragmentManager.beginTransaction()
                    .hide(emojiFragment)
                    .commit();
        }

    }

    private String  getTimeWithFrom(String date, String from){
        // The date string is in seconds and is multiplied by 1000 for DateTime's milliseconds:
        // "1500000000" becomes 1500000000000.
        long dateLine = Long.parseLong(date) * 1000;
        DateTime realDate = new DateTime(dateLine);
        DateTime nowDate = new DateTime();
        Interval interval = new Interval(realDate.isAfter(nowDate) ? nowDate : realDate, nowDate);
        interval.toPeriod();
        // The result is the formatted date and time, two spaces, then the from text.
        return realDate.toString("yyyy年MM月dd日 HH:mm") + "  " + from;
    }
}
