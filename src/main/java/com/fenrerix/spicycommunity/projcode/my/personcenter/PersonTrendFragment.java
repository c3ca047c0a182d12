/*
 * Shows one user's posts in a pull-to-refresh list, each with likes, an image grid, a location
 * link, a report menu and nested replies, plus a bottom bar for writing replies by keyboard or
 * emoji panel. TrendPresenter loads pages by mUid and answers through updateData, reply,
 * deleteTrendReply and error. The click handlers store the target post and reply indices
 * (mOuterPosition, mInnerPosition) and reply details in fields, and those callbacks read them
 * back. A global-layout listener on the input bar learns where the bar sits above the keyboard and
 * above the emoji panel, and those positions drive smoothScrollBy so the clicked row stays
 * visible.
 */
package com.fenrerix.spicycommunity.projcode.my.personcenter;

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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.map.LocationDisplayActivity;
import com.fenrerix.spicycommunity.projcode.my.trend.InputManager;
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
 * Fragment that acts as the TrendView for TrendPresenter and handles the reply bar, likes and
 * reply deletion for one user's posts.
 */
public class PersonTrendFragment extends TBaseFragment<TrendPresenter> implements TrendView {

    @BindView(R.id.fragment_latest_content)
    RecyclerView mFragmentLatestContent;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.text_content)
    EditText mTextContent;

    @BindView(R.id.send)
    Button mSend;

    @BindView(R.id.emoji_im)
    ImageView mEmojiIm;

    @BindView(R.id.comment_ll)
    LinearLayout mCommentLl;

    private CommonAdapter mAdapter;
    /**
     * Handed to the adapter at construction and reassigned on page-one loads in updateData;
     * mOuterPosition always indexes into this list.
     */
    private List<TrendBean.DatasBean> mDatas = new ArrayList<>();//初始数据源
    private LinearLayoutManager mLayoutManager;

    //动态popwindow 更多
    private TPopupList mPopupList;
    //popwindow数据源
    private List<String> mPopupMenuItemList = new ArrayList<>();

    /**
     * One-based page number; it is raised before a load-more request and lowered again in
     * updateData or error when that page comes back empty or fails.
     */
    private int mCurrentPage = 1;
    private String mCurrentMsg;
    //存储键盘的高度  和 点击回复item的底部坐标值
    private int mClickBottom = -1;
    /**
     * Second-smallest distinct top of the input bar, taken as the bar's top while the keyboard is
     * shown; -1 until the layout listener measures it.
     */
    private int mInputHeight = -1;
    private int mInputHeight_more = -1;
    /**
     * Third distinct top of the input bar, recorded once the emoji panel has appeared; stays 0
     * until then.
     */
    private int mEmojiHeight = 0;
    private FragmentManager mFragmentManager;
    private EmojiFragment mEmojiFragment;
    /**
     * Index of the post in mDatas that the next send or delete targets; mInnerPosition below is
     * the reply index inside that post's clist, with -1 meaning the post has no replies yet.
     */
    private int mOuterPosition = -1;
    private int mInnerPosition = -1;
    /**
     * mName, mToName, mReplyId and mGrade hold the sender, addressee, parent reply id and nesting
     * level that reply() uses to build the local copy of a sent reply.
     */
    private String mName = "tym";
    private String mToName = "";
    private String mReplyId;
    /**
     * Grade is 1 for a reply to the post itself and the parent's grade plus one for a reply to a
     * reply.
     */
    private int mGrade = -1;
    /**
     * True until the layout listener has measured the keyboard position; while true, show() skips
     * scrolling because the listener scrolls on its first measurement.
     */
    private boolean mIsFirstMeasure = true;
    /**
     * Same role as mIsFirstMeasure, for the first appearance of the emoji panel.
     */
    private boolean mIsFirstEmoji = true;
    private InputManager mInputManager;
    /**
     * Reply chosen by a long press; the delete dialog's onSure reads its ids.
     */
    private TrendBean.DatasBean.ClistBean mReply;
    private PhotoDeleteDialog mDeleteDialog;
    /**
     * Uid whose posts are loaded; every page request passes it.
     */
    private String mUid;

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_person_trend;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }


    @Override
    protected BasePresenter setPresenter() {
        // The presenter is stored straight into mPresenter, which every later call in this
        // fragment uses.
        mPresenter = new TrendPresenter(this);
        return null;
    }
    @Override
    protected void initIntent() {
        // Reads the target uid under the key "string_data", falling back to a fixed default uid
        // when the argument is missing.
        mUid = getArguments().getString("string_data","6785468");
    }
    @Override
    protected void initView(View bodyContainer) {

        // Page one is requested before the adapter is built; the answer arrives later in
        // updateData or error.
        mPresenter.getMeData(1,mUid);
        mDeleteDialog = new PhotoDeleteDialog(getActivity());

        setRefreshListener(mSwipeToLoadLayout);
        // Load-more starts off and is turned on only by the scroll listener once the list cannot
        // scroll further down.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mInputManager = InputManager.getInstances(getActivity());

        mAdapter = new CommonAdapter<TrendBean.DatasBean>(getActivity(), R.layout.item_fragment_person_trends, mDatas) {
            // One Rect and the two like drawables are shared by all rows the adapter binds, so
            // clicks reuse the Rect to read global bounds.
            Rect viewRect = new Rect();
            Drawable drawableRed = getResources().getDrawable(R.mipmap.detsmall_good_high);
            Drawable drawableWhite = getResources().getDrawable(R.mipmap.small_good_normal);
            @Override
            protected void convert(final ViewHolder holder, final TrendBean.DatasBean trendBean, final int position) {
                // Keeps the post index under a second name because the nested reply listener's own
                // position parameter shadows it.
                final int where = position;
                ImageView head = (ImageView) holder.getView(R.id.item_fragment_trends_headimg);
                THtmlTextView htmlContent = (THtmlTextView) holder.getView(R.id.item_fragment_trends_content);

                GlideUtils.disPlayNormalImage(trendBean.getHead(), head, getActivity());
                holder.setText(R.id.item_fragment_trends_name, trendBean.getUsername());
                holder.setText(R.id.item_fragment_trends_time, getTimeWithFrom(trendBean.getDateline(), trendBean.getFrom()));
                htmlContent.setRichText(trendBean.getMessage(), false);

                //是否显示地址
                if (TextUtils.isEmpty(trendBean.getAddress())) {
                    // INVISIBLE rather than GONE keeps the address slot's space, so rows with and
                    // without an address line up the same way.
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_fragment_trends_address).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_fragment_trends_address, trendBean.getAddress());
                }
                // The reply count is the size of the local reply list, so it reflects local
                // inserts and deletes whenever the row is rebound.
                holder.setText(R.id.item_fragment_trends_comment, "(" + trendBean.getClist().size() + ")");
                holder.setText(R.id.item_fragment_trends_good, "(" + trendBean.getDigg_count() + ")");
                holder.getView(R.id.item_fragment_trends_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("latitude", trendBean.getLat());
                        bundle.putString("longitude", trendBean.getLng());
                        StartActivityUtils.StartActivity(bundle, getActivity(), LocationDisplayActivity.class);
                    }
                });

                holder.getView(R.id.item_fragment_trends_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup list is one shared instance; choosing its only entry just
                        // shows a toast.
                        mPopupList.showPopupListWindow(v,new TPopupList.OnPopupListClickListener() {
                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int mposition) {
                                ToastUtils.showToast(getResourcesString(R.string.trend_teport));
                            }
                        });
                    }
                });

                // Each bind registers this row's more button and the menu items with the shared
                // popup list.
                mPopupList.get(getActivity(),holder.getView(R.id.item_fragment_trends_more),mPopupMenuItemList);
                holder.getView(R.id.item_fragment_trends_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击回复时  数值清零
                        mToName = "";
                        mReplyId = "";
                        mName = mPresenter.getMyName();
                        mGrade = 1;

                        // The row's bottom in screen coordinates lets show() scroll it just above
                        // the input bar.
                        holder.itemView.getGlobalVisibleRect(viewRect);
                        mClickBottom = viewRect.bottom;
                        mOuterPosition = position;
                        // A reply to the post goes after its last reply; for example with 3
                        // replies mInnerPosition becomes 2 and reply() inserts at index 3, while
                        // -1 makes reply() start a new list.
                        if (trendBean.getClist().size() > 0) {
                            mInnerPosition = trendBean.getClist().size() - 1;
                        } else {
                            mInnerPosition = -1;
                        }

                        show();
                    }
                });

                /*处理点赞*/
                final TextView support = (TextView) holder.getView(R.id.item_fragment_trends_good);
                // A digg flag of 1 means the current user has liked the post, shown with the
                // highlighted drawable.
                if (trendBean.getDigg_flag() == 1)
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
                else
                    support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite, null, null, null);

                support.setOnClickListener(new View.OnClickListener() {
                    // false  0  否
                    // true  1   支持
                    int digg_flag = trendBean.getDigg_flag();

                    @Override
                    public void onClick(View v) {
                        //设置
                        mPresenter.supportTrend(trendBean.getDoid());

                        //显示设置
                        if (digg_flag == 0) {
                            digg_flag = 1;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
                            // The count is stored as a string; for example "5" becomes "6" on
                            // like, or "4" on unlike, and a non-numeric count throws
                            // NumberFormatException.
                            int count = Integer.valueOf(trendBean.getDigg_count());
                            trendBean.setDigg_count((count + 1) + "");
                        } else {
                            digg_flag = 0;
                            trendBean.setDigg_flag(digg_flag);
                            support.setCompoundDrawablesWithIntrinsicBounds(drawableWhite, null, null, null);
                            int count = Integer.valueOf(trendBean.getDigg_count());
                            trendBean.setDigg_count((count - 1) + "");
                        }
                        support.setText("(" + trendBean.getDigg_count() + ")");
                    }
                });

                final NineGridlayout images = (NineGridlayout) holder.getView(R.id.item_fragment_trends_imgcontainer);
                // The grid takes the picture URLs as an array in list order.
                images.setImagesData(trendBean.getPictures().toArray(new String[trendBean.getPictures().size()]));

                // The same URLs wrapped as ImageBean give the image viewer its list; a tap passes
                // the list and the tapped index.
                final List<ImageBean> mImageBeanList = new ArrayList<>();
                for (String url : trendBean.getPictures()) {
                    mImageBeanList.add(new ImageBean(url));
                }

                images.setItemClickListener(new NineGridlayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(NineGridlayout parent, ColorFilterImageView view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image_data", (Serializable) mImageBeanList);
                        bundle.putInt("image_index", position);
                        bundle.putString("all_pic", "all_pic");
                        bundle.putString("delete_or_save", "save_pic");
                        StartActivityUtils.StartActivity(bundle, getActivity(), ImageWatcher.class);
                    }
                });


                final LinearListView linearLayout = (LinearListView) holder.getView(R.id.item_fragment_trends_commentcontainer);
                // The nested list shows this post's clist; tapping a reply author goes to
                // TrendUserClick.
                MsgReplysAdapterV2 inner = new MsgReplysAdapterV2(getActivity(), trendBean.getClist());
                inner.setmReplysList(trendBean.getClist());
                linearLayout.setAdapter(inner);
                inner.setmTrendUserClickListener(new TrendUserClick());

                linearLayout.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, long id) {
                        // Replying to a reply: the addressee is that reply's author, the parent id
                        // is its id and the grade is one deeper, e.g. a grade 2 reply gets a grade
                        // 3 answer inserted right after it.
                        TrendBean.DatasBean.ClistBean reply = trendBean.getClist().get(position);
                        mName = mPresenter.getMyName();
                        mToName = reply.getUsername();
                        mReplyId = reply.getId();
                        mGrade = reply.getGrade() + 1;

                        // Uses the clicked reply row's bottom, not the whole post's, as the scroll
                        // target.
                        view.getGlobalVisibleRect(viewRect);
                        mClickBottom = viewRect.bottom;
                        mOuterPosition = where;
                        mInnerPosition = position;
                        show();
                    }

                    @Override
                    public void onItemLongClick(LinearListView parent, View view, int position, long id) {
                        // Long press stores the target indices and reply, and offers deletion only
                        // for replies whose uid matches the current user.
                        mOuterPosition = where;
                        mInnerPosition = position;
                        mReply = trendBean.getClist().get(position);
                        if (mReply.getUid().equals(mPresenter.getMyUid()))
                            mDeleteDialog.showPopAtDown(parent);
                    }
                });
            }
        };

        // The popup menu has a single entry; text size and padding are converted from sp and dp to
        // pixels.
        mPopupMenuItemList.add("举报");
        mPopupList = new TPopupList();
        mPopupList.setTextSize(mPopupList.sp2px(12));
        mPopupList.setTextPadding(mPopupList.dp2px(10),
                mPopupList.dp2px(20),
                mPopupList.dp2px(10),
                mPopupList.dp2px(20));
        setEmptyOrErrorView(mAdapter);
        // The bare adapter is shown first; updateData and error later switch the list to
        // mEmptyWrapper.
        mFragmentLatestContent.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFragmentLatestContent.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void initListener() {
        mFragmentLatestContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only when scrolling stops: refresh is allowed while the list cannot scroll up
                // (at the top), load-more while it cannot scroll down (at the bottom).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //第一个item 是否可见
                    boolean visible = !mFragmentLatestContent.canScrollVertically(-1);
                    boolean isLoadEnable = !mFragmentLatestContent.canScrollVertically(1);

                    mSwipeToLoadLayout.setLoadMoreEnabled(isLoadEnable);
                    mSwipeToLoadLayout.setRefreshEnabled(visible);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        ViewTreeObserver viewTreeObserver = mCommentLl.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // These fields live as long as the listener, so the set keeps every distinct top the
            // input bar has had across layout passes.
            Rect viewRect = new Rect();//获取 键盘高度=（换页原始高度 - 当前高度）
            Set<Integer> height = new HashSet<>();
            List<Integer> list = new ArrayList<>();

            @Override
            public void onGlobalLayout() {
                /**
                 * 获取界面可视部分的位置矩形
                 */
                list.clear();
                // Each layout pass adds the bar's current top; a set ignores repeats, so only new
                // positions raise the count.
                mCommentLl.getGlobalVisibleRect(viewRect);
                int top = viewRect.top;
                height.add(top);

                // Three distinct tops means the keyboard position is known; four means the emoji
                // panel's position is known too. After sorting ascending, index 1 is the
                // second-smallest top.
                int changgeCount = height.size();
                if (changgeCount > 2) {
                    if (changgeCount == 3) {//未有表情符展现
                        list.addAll(height);
                        //因为集合天生无序，所以得排序
                        Collections.sort(list);
                        mInputHeight = list.get(1);
                        //第一次加载的时候，由清单可知  无论点击哪个回复框，都会滑动
                        if (mIsFirstMeasure) {
                            //第一次加载 集合为原始高度  viewRect.top为键盘高度
                            //目的高度 = 点击的地点高度 - 键盘的高度
                            mIsFirstMeasure = false;
                            // Example: a clicked bottom of 1500 and a bar top of 900 scroll the
                            // list down by 600, so the clicked row ends at the bar.
                            int dy = mClickBottom - mInputHeight;
                            mFragmentLatestContent.smoothScrollBy(0, dy);
                        }
                    } else if (changgeCount == 4) {//有加载表情符  得移除监听器
                        // At four distinct tops the listener removes itself, so later calls rely
                        // on the stored mInputHeight and mEmojiHeight.
                        mCommentLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        list.addAll(height);
                        Collections.sort(list);
                        mInputHeight = list.get(1);
                        mEmojiHeight = list.get(2);
                        //第一次加载表情的时候，由清单可知  无论点击哪个回复框，都会滑动
                        if (mIsFirstEmoji) {
                            mIsFirstEmoji = false;
                            // With the list sorted ascending, mInputHeight is below mEmojiHeight,
                            // so dy is zero or negative, e.g. 900 and 1000 give -100 and the list
                            // scrolls back toward the top.
                            int dy = mInputHeight - mEmojiHeight;
                            mFragmentLatestContent.smoothScrollBy(0, dy);
                        }
                    }
                }
            }
        });

        // Tapping either the empty view or the error view shows loading and requests page one
        // again.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                start();
                mPresenter.getMeData(1,mUid);
            }

            @Override
            public void errorClick() {
                start();
                mPresenter.getMeData(1,mUid);
            }
        });

        mDeleteDialog.setPopClickListener(new PublishTrendDialog.OnPopClickListener() {
            @Override
            public void onSure() {
                // The result arrives in deleteTrendReply, which removes the reply at the indices
                // stored by the long press.
                mLoadingDialog.showDialog(getResourcesString(R.string.delete_trend));
                mPresenter.deleteTrend(mReply.getDoid(), mReply.getId());
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @OnClick({R.id.send, R.id.text_content, R.id.emoji_im})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emoji_im:
                // The emoji button hides the keyboard, adds the emoji fragment into
                // emoji_container on first use and only shows it afterwards.
                mInputManager.hideKeyBoard(mTextContent);//隐藏键盘
                //隐藏键盘  此时键盘到文本框的距离变小 目的距离变大
                if (mEmojiFragment == null) {
                    mEmojiFragment = EmojiFragment.Instance();
                    mEmojiFragment.setListener(new EmojiClickListener());
                    mFragmentManager = getActivity().getSupportFragmentManager();
                    mFragmentManager.beginTransaction().add(R.id.emoji_container, mEmojiFragment).commit();
                } else {
                    mFragmentManager.beginTransaction().show(mEmojiFragment).commit();
                }
                // After the first emoji measurement the listener has already scrolled once, so
                // later openings scroll here using the stored positions.
                if (!mIsFirstEmoji) {//第一次加载无需滑动适配
                    int dy = mInputHeight - mEmojiHeight;
                    mFragmentLatestContent.smoothScrollBy(0, dy);
                }
                break;
            case R.id.text_content:
                hideEmoji();
                break;
            case R.id.send:
                // The text is kept in mCurrentMsg because reply() builds the local reply from it
                // after the input is cleared; mReplyId is empty for a direct reply to the post.
                mCurrentMsg = mTextContent.getText().toString();
                mLoadingDialog.showDialog(getResourcesString(R.string.reply_trend));
                mPresenter.replyTrend(mCurrentMsg, mDatas.get(mOuterPosition).getDoid(), mReplyId);
                mTextContent.setText("");
                hide();
                hideEmoji();
                // Load-more is switched off; the scroll listener turns it on again when the list
                // reaches the bottom.
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                break;
        }
    }

    @Override
    public void publishTrend(boolean success) {

    }

    @Override
    public void updateData(TrendBean response) {
        pauseRefresh(mSwipeToLoadLayout);

        // For later pages a null or empty answer lowers the page back and stops; page one replaces
        // the whole list.
        if (mCurrentPage > 1) {
            boolean resultNull = response == null || response.getDatas() == null || response.getDatas().size() == 0;
            if (resultNull) {
                mCurrentPage--;
                ToastUtils.showToast("没有更多数据了...");
                return;
            }
            mAdapter.dataAdd(response.getDatas());
        } else {
            // mDatas is reassigned so later index lookups by mOuterPosition read the same list the
            // adapter shows.
            mAdapter.dataChange(mDatas = response.getDatas());
        }
        // From here on the visible adapter is the wrapper, so changes must also notify
        // mEmptyWrapper, which setEmpty does.
        if (mFragmentLatestContent.getAdapter() != mEmptyWrapper) {
            mFragmentLatestContent.setAdapter(mEmptyWrapper);
        }
        setEmpty();
    }

    @Override
    public void deleteTrend(int position) {

    }

    @Override
    public void deleteTrendReply(boolean success) {
        if (success) {
            // The reply is removed locally by the stored indices and that post row is rebound
            // through both adapters.
            mDatas.get(mOuterPosition).getClist().remove(mInnerPosition);
            mAdapter.notifyItemChanged(mOuterPosition);
            mEmptyWrapper.notifyItemChanged(mOuterPosition);
        } else {
            ToastUtils.showToast(R.string.do_faile);
        }
    }

    @Override
    public void reply(TrendReplyBean response) {
        if (response != null) {
            //构建本地数据
            TrendBean.DatasBean.ClistBean newLocalReply = new TrendBean.DatasBean.ClistBean(mCurrentMsg, mName, mToName, mGrade);
            newLocalReply.setId(response.getDatas().getId() + "");
            newLocalReply.setDoid(response.getDatas().getDoid());

            //根据 点击的位置 决定插入到某条回复的位置！
            // 有回复时插入   无回复时新建回复列表
            if (mInnerPosition != -1) {
                newLocalReply.setUpid(mReplyId);
                mDatas.get(mOuterPosition).getClist().add(mInnerPosition + 1, newLocalReply);
            } else {
                // A post with no replies gets a new list holding only this reply, replacing its
                // clist.
                List<TrendBean.DatasBean.ClistBean> clist = new ArrayList<>();
                clist.add(newLocalReply);
                mDatas.get(mOuterPosition).setClist(clist);
            }

            mAdapter.notifyItemChanged(mOuterPosition);
            mEmptyWrapper.notifyItemChanged(mOuterPosition);
            setEmpty();
        } else {
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
    }

    @Override
    public void error(String msg) {
        pauseRefresh(mSwipeToLoadLayout);
        // A failed later page rolls the page number back and keeps the list; a failed page one
        // shows the error view through the wrapper.
        if (mCurrentPage > 1) {
            mCurrentPage--;
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        } else {
            mFragmentLatestContent.setAdapter(mEmptyWrapper);
            setError(msg);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always starts over from page one with load-more off.
        mCurrentPage = 1;
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mPresenter.getMeData(1,mUid);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page number is raised before the request so updateData can tell a later page from
        // page one.
        mCurrentPage++;
        mPresenter.getMeData(mCurrentPage,mUid);
    }

    private void show() {
        mCommentLl.setVisibility(View.VISIBLE);
        mTextContent.requestFocus();
        //显示键盘
        mInputManager.showKeyBoard(mTextContent);
        // On the first reply the layout listener does the scroll after measuring, so show()
        // scrolls only when mInputHeight is already known.
        if (!mIsFirstMeasure) {//第一次加载无需滑动适配
            int dy = mClickBottom - mInputHeight;
            Log.e("=-------------", "show: " + dy + ">>inputHeight:" + mInputHeight);
            mFragmentLatestContent.smoothScrollBy(0, dy);
        }
    }

    private void hide() {
        // GONE is what onBackPressed checks to decide whether the bar is open.
        mCommentLl.setVisibility(View.GONE);
        //隐藏键盘
        mInputManager.hideKeyBoard(mTextContent);
    }

    private void hideEmoji() {
        //当表情符不是空的时候  才隐藏
        if (mFragmentManager != null && mEmojiFragment != null) {
            mFragmentManager.beginTransaction().hide(mEmojiFragment).commit();
        }
    }


    private String getTimeWithFrom(String date, String from) {
        // The dateline is in seconds and is multiplied by 1000 for milliseconds, e.g. "1500000000"
        // becomes 1500000000000; a non-numeric value throws NumberFormatException.
        long dateLine = Long.parseLong(date) * 1000;
        DateTime realDate = new DateTime(dateLine);
        DateTime nowDate = new DateTime();

        Interval interval = new Interval(realDate.isAfter(nowDate) ? nowDate : realDate, nowDate);
        interval.toPeriod();
        // Formats year, month, day, hour and minute in the device's default time zone, followed by
        // two spaces and the source text.
        return realDate.toString("yyyy年MM月dd日 HH:mm") + "  " + from;
    }

    private class TrendUserClick implements MsgReplysAdapterV2.OnTrendUserClickListener {
        @Override
        public void onClick(String uid) {
            // Tapping the current user's own name does nothing; any other uid opens that user's
            // personal center.
            if (!uid.equals(mPresenter.getMyUid())){
                StartActivityUtils.StartActivity(uid, getActivity(), PersonalCenterActivity.class);
            }
        }
    }

    private class EmojiClickListener implements EmojiFragment.OnEmojiClickListener {
        @Override
        public void onEmojiClick(Emojicon emoji) {
            // Emoji text is appended at the end of the input, wherever the cursor is.
            mTextContent.append(emoji.getEmoji());
        }

        @Override
        public void onEmojiDelete() {

        }
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    /**
     * Returns false when it closed an open reply bar and emoji panel, consuming the back press;
     * otherwise true.
     */
    public boolean onBackPressed() {
        boolean canGoBack = true;
        if (mCommentLl != null && mCommentLl.getVisibility() != View.GONE) {
            mCommentLl.setVisibility(View.GONE);
            hideEmoji();
            canGoBack = false;
        }

        return canGoBack;
    }
}
