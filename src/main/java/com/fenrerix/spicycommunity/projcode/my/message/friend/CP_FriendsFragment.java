/*
 * Shows the user's friends as a list sorted by the first letter of each name's pinyin, with a
 * letter side bar for jumping, a text filter, pull-to-refresh and a long-press delete menu.
 * FriendPresenter fetches friends and reports back through updateFriends, deleteFriend or error.
 * The fragment flattens the result, caches it in ChatHelper, stamps each User with a sort letter
 * in filledData and hands the list to SortAdapter, which is shown through mEmptyWrapper. mData
 * holds the full sorted list, filterData shows a subset of it, and mMenuPosition carries the
 * long-pressed row from the long click to the delete callback.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.my.message.ChatHelper;
import com.fenrerix.spicycommunity.projcode.my.message.chat.TChatActivity;
import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.FriendBean;
import com.fenrerix.spicycommunity.projcode.my.message.friend.presenter.FriendPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.friend.view.FriendView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.sortlistview.CharacterParser;
import com.fenrerix.spicycommunity.widget.sortlistview.PinyinComparator;
import com.fenrerix.spicycommunity.widget.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CP_FriendsFragment extends TBaseFragment<FriendPresenter> implements FriendView {


    @BindView(R.id.fragment_friend_fileter)
    EditText fragmentFriendFileter;
    @BindView(R.id.fragment_friend_search)
    LinearLayout fragmentFriendSearch;
    @BindView(R.id.swipe_target)
    RecyclerView fragmentFriendContacts;
    @BindView(R.id.fragment_friend_dialog)
    TextView fragmentFriendDialog;
    @BindView(R.id.fragment_friend_slidebar)
    SideBar fragmentFriendSlidebar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private CharacterParser mCharacterParser;//拼音转换
    private PinyinComparator mPinyinComparator;//拼音排序
    private SortAdapter mAdapter;//adapter
    private List<User> mData = new ArrayList<>();//数据对象
    /**
     * Set on long click and read both when the delete request is sent and when its result returns,
     * so both steps refer to the same row.
     */
    private int mMenuPosition;// 长按菜单item position


    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.cp_fragment_friend;
    }

    @Override
    protected void onFirstUserVisible() {
        mPresenter.getFriends();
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
        // The parser and comparator must exist before filledData and the sort run. The adapter is
        // built over mData, which is still the initial empty list here, and is set on the
        // RecyclerView directly until a result callback swaps in mEmptyWrapper.
        setRefreshListener(mSwipeToLoadLayout);
        // There is no paging, because every response replaces the whole list.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        //实例化汉字转换成拼音的类
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();

        fragmentFriendSlidebar.setTextView(fragmentFriendDialog);

        filledData(mData);
        // 根据a-z进行排序源数据
        Collections.sort(mData, mPinyinComparator);
        mAdapter = new SortAdapter(getActivity(), R.layout.item, mData);
        setEmptyOrErrorView(mAdapter);

        fragmentFriendContacts.setAdapter(mAdapter);
        fragmentFriendContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter.getFriends();
    }

    @Override
    protected void initListener() {
        fragmentFriendSlidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void actionUp() {
                mSwipeToLoadLayout.setRefreshEnabled(true);
            }

            @Override
            public void onTouchingLetterChanged(String s) {
                // Refresh is disabled while a finger drags over the side bar, so the drag cannot
                // start a pull-to-refresh; actionUp turns it back on.
                mSwipeToLoadLayout.setRefreshEnabled(false);
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                LogUtil.eLog("position", s.charAt(0) + "");
                if (position != -1) {
                    fragmentFriendContacts.smoothScrollToPosition(position);
                }
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // mAdapter.getDatas() is the list from the last dataChange, so while a filter is
                // typed the position indexes the filtered list.
                bundle.putString("string_data", mAdapter.getDatas().get(position).getUid());
                bundle.putString("obj_data", mAdapter.getDatas().get(position).getUid());
                StartActivityUtils.StartActivity(bundle, getActivity(), TChatActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed, so the view can open the
                // context menu registered on it just before.
                mMenuPosition = position;
                registerForContextMenu(view);
                return false;
            }
        });

        fragmentFriendFileter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters again from the full mData list, so deleting characters
                // widens the result again.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the empty or error placeholder retries the request.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                mPresenter.getFriends();
            }

            @Override
            public void errorClick() {
                mPresenter.getFriends();
            }
        });
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    public void updateFriends(FriendBean bean) {
        pauseRefresh(mSwipeToLoadLayout);
        List<User> mFrendList = new ArrayList<>();
        Map<String, ArrayList<User>> datas = bean.getDatas().getList();
        for (String key : datas.keySet()) {
            for (int i = 0; i < datas.get(key).size(); i ++) {
                mFrendList.add(datas.get(key).get(i));
            }
        }
        Log.e("CP_FriendsFragment", "updateFriends(): "+mFrendList.size()+" "+mFrendList);
        ChatHelper.getInstance().saveUserInfo(mFrendList);
        mData = filledData(mFrendList);
        mAdapter.dataChange(mData);
        // This switches the RecyclerView from the bare adapter set in initView to the wrapper,
        // which can show a placeholder when the list is empty.
        fragmentFriendContacts.setAdapter(mEmptyWrapper);
        setEmpty();
    }

    @Override
    public void deleteFriend(boolean result) {
        if (result) {
            // 更新数据源
            mAdapter.removeItem(mMenuPosition);
            // 更新界面
            mEmptyWrapper.notifyItemRemoved(mMenuPosition);
        }else{
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
    }

    @Override
    public void error(String error) {
        pauseRefresh(mSwipeToLoadLayout);
        mData = filledData(ChatHelper.getInstance().getUserInfo());
        if(mData.size()>0){
            mAdapter.dataChange(mData);
            ChatHelper.getInstance().setUserInfo();
            fragmentFriendContacts.setAdapter(mEmptyWrapper);
            setEmpty();
        }else if(error.equals("数据解析错误")){
            fragmentFriendContacts.setAdapter(mEmptyWrapper);
            setError("还没有好友，快去关注好友吧");
        }else{
            fragmentFriendContacts.setAdapter(mEmptyWrapper);
            setError("网络错误");
            ToastUtils.showToast("网络错误");
        }

    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new FriendPresenter(this);
        return null;
    }

    @Override
    public void onRefresh() {
        mPresenter.getFriends();
    }

    /**
     * 为ListView填充数据
     */
    @SuppressLint("DefaultLocale")
    private List<User> filledData(List<User> date) {

        for (User friend : date) {
            //汉字转换成拼音
            String pinyin = mCharacterParser.getSelling(friend.getUsername());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                friend.setSortLetters(sortString.toUpperCase());
            } else {
                friend.setSortLetters("#");
            }
        }
        Collections.sort(date, mPinyinComparator);
        return date;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // With an empty filter the full mData list itself is shown again, and the sort below then
        // reorders mData in place.
        List<User> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
        } else {
            filterDateList.clear();
            for (User sortModel : mData) {
                String name = sortModel.getUsername();
                LogUtil.eLog("friend sort: " + sortModel.getUid() + sortModel.getUsername());
                // A user matches when the name contains the text anywhere or its pinyin starts
                // with it. Both checks are case-sensitive, so "li" matches pinyin "liming" but not
                // "Liming".
                if (name.indexOf(filterStr.toString()) != -1 || mCharacterParser.getSelling(name).startsWith
                        (filterStr.toString())) {
                    filterDateList.add(sortModel);
                    LogUtil.eLog("friend select: " + sortModel.getUid() + sortModel.getUsername());
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, mPinyinComparator);
        mAdapter.dataChange(filterDateList);
        // The wrapper is notified because it is what the RecyclerView shows once any load callback
        // has run.
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * Section numbers are the char codes of the first sort letter, looked up in the adapter's list.
     */
    private class SortAdapter extends CommonAdapter<User> implements SectionIndexer {
        private Button radio;
        HashMap<String, Boolean> states = new HashMap<String, Boolean>();
        private List<String> checkedChildren = new ArrayList<String>();

        public SortAdapter(Context context, int layoutId, List<User> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, User listBean, int position) {

            int section = getSectionForPosition(position);
            //如果部件(真实的索引分区的数据,非屏幕像素分区的尺寸)是索引分区的头部
            // 比如section是"A",viewHolder是第一个以"A"开头的部件
            if (position == getPositionForSection(section)) {
                viewHolder.getView(R.id.catalog).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.catalog, listBean.getSortLetters());
            } else {
                viewHolder.getView(R.id.catalog).setVisibility(View.GONE);
            }

            viewHolder.setText(R.id.title, listBean.getUsername());
            GlideUtils.disPlayNormalImage(listBean.getHead(),viewHolder.getImageView(R.id.head),getActivity());
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Example: a row stamped "#" gives 35.
            return getDatas().get(position).getSortLetters().charAt(0);
        }

        /**
         * This is a linear scan that returns the first index whose letter matches, which works
         * because the adapter's list is sorted by letter. It returns -1 when no friend has that letter.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getDatas().size(); i++) {

                String sortStr = getDatas().get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        private String getAlpha(String str) {
            String sortStr = str.trim().substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortStr.matches("[A-Z]")) {
                return sortStr;
            } else {
                return "#";
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.em_context_contact_list, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag = false;
        if (item.getItemId() == R.id.delete_contact) {
            mPresenter.deleteFriend(mAdapter.getDatas().get(mMenuPosition).getUid());
            flag = true;
        }else if(item.getItemId() == R.id.add_to_blacklist){
            flag = true;
        }
        return flag ? flag : super.onContextItemSelected(item);
    }
}
