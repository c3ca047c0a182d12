/*
 * Shows the user's friends as a list sorted by the first pinyin letter of each username, with a
 * side letter bar, a text filter and a popup menu on the list. initView asks the presenter for
 * friends, then sets up the pinyin tools and an adapter over mData. The presenter's answer arrives
 * in updateFriends, which refills mData from the grouped response, tags and sorts it, and hands it
 * to the adapter. Typing in the filter builds a narrowed, sorted list for the adapter from mData.
 * Friends are fetched again each time the fragment becomes visible or invisible to the user.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.FriendBean;
import com.fenrerix.spicycommunity.projcode.my.message.friend.presenter.FriendPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.friend.view.FriendView;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.TPopupList;
import com.fenrerix.spicycommunity.widget.sortlistview.CharacterParser;
import com.fenrerix.spicycommunity.widget.sortlistview.PinyinComparator;
import com.fenrerix.spicycommunity.widget.sortlistview.SideBar;
import com.fenrerix.spicycommunity.widget.sortlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
@SuppressWarnings("all")
public class FriendsFragment extends TBaseFragment<FriendPresenter> implements FriendView {

    @BindView(R.id.fragment_friend_fileter)
    EditText fragmentFriendFileter;
    @BindView(R.id.fragment_friend_search)
    LinearLayout fragmentFriendSearch;
    @BindView(R.id.fragment_friend_contacts)
    ListView fragmentFriendContacts;
    @BindView(R.id.fragment_friend_dialog)
    TextView fragmentFriendDialog;
    @BindView(R.id.fragment_friend_slidebar)
    SideBar fragmentFriendSlidebar;

    /**
     * Turns names into pinyin spellings. It is set in initView, which must run before filledData
     * or filterData.
     */
    private CharacterParser mCharacterParser;
    private SortAdapter mAdapter;
    private PinyinComparator mPinyinComparator;

    /**
     * Popup labels in display order; the click handler relies on index 0 being the delete entry.
     */
    private List<String> popupMenuItemList = new ArrayList<>();
    /**
     * Master list of all friends. It is refilled only by updateFriends, while filterData reads
     * from it without removing entries.
     */
    private List<User> mData = new ArrayList<>();




    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_friend;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // Reloads the list each time the page is shown again, so changes made elsewhere appear.
        mPresenter.getFriends();
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {
        mPresenter.getFriends();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View bodyContainer) {
        // Sends the friend request first, then builds the sort tools and adapter that
        // updateFriends and the filter use.
        mPresenter.getFriends();
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        // The side bar shows the letter being touched in this dialog text view.
        fragmentFriendSlidebar.setTextView(fragmentFriendDialog);
        // Tags and sorts whatever mData holds, so the adapter starts in section order.
        filledData(mData);
        Collections.sort(mData, mPinyinComparator);
        mAdapter = new SortAdapter(getActivity(), mData);
        fragmentFriendContacts.setAdapter(mAdapter);

        popupMenuItemList.add("删除");
        popupMenuItemList.add("拉黑");
        TPopupList popupList = new TPopupList();
        popupList.init(getActivity(), fragmentFriendContacts, popupMenuItemList,
                new TPopupList.OnPopupListClickListener() {
                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        // Shows both indices joined by ">", for example "3>0" for the first menu
                        // item on the fourth row.
                        ToastUtils.showToast(contextPosition + ">" + position);

                        // Position 0 is "删除", because the items were added in that order above.
                        // contextPosition is an index into the list currently shown.
                        if (position == 0) {
                            mPresenter.deleteFriend(mAdapter.getItem(contextPosition).getUid());
                        }

                    }
                });
        // Sizes are given in sp and dp and converted to pixels for the popup.
        popupList.setTextSize(popupList.sp2px(12));
        popupList.setTextPadding(popupList.dp2px(10), popupList.dp2px(20), popupList.dp2px(10), popupList.dp2px(20));
        popupList.setIndicatorView(popupList.getDefaultIndicatorView(popupList.dp2px(16), popupList.dp2px(8), Color.DKGRAY));
    }

    @Override
    protected void initListener() {
        fragmentFriendSlidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    fragmentFriendContacts.setSelection(position);
                }

            }

            @Override
            public void actionUp() {

            }
        });

        fragmentFriendContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        fragmentFriendFileter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当filter内容书比变化时，根据filter somethings  过滤ListView中的数据
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Tags each user in place with a section letter and returns the same list. The first character
     * of the username's pinyin is upper-cased; A to Z is kept and anything else becomes "#". A
     * spelling "zhangsan" gives "Z", and one starting with "7" gives "#". An empty spelling would
     * make substring throw.
     */
    @SuppressLint("DefaultLocale")
    private List<User> filledData(List<User> date) {

        for (User sortModel : date) {

            //提取首字母
            String pinyin = mCharacterParser.getSelling(sortModel.getUsername());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
        }
        return date;

    }

    /**
     * Empty text shows all of mData. Otherwise a user is kept when the filter appears anywhere in
     * the name or starts the name's pinyin, both case-sensitive. For example, "li" keeps a
     * spelling "liming" and also a name containing "li". The kept users are sorted and given to
     * the adapter. In the empty case the list is mData itself, so mData is sorted in place.
     */
    private void filterData(String filterStr) {
        List<User> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
        } else {
            filterDateList.clear();
            for (User sortModel : mData) {
                String name = sortModel.getUsername();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        mCharacterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, mPinyinComparator);
        mAdapter.updateListView(filterDateList);
    }


    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    public void updateFriends(FriendBean response) {
        // The response holds users grouped in a map. All groups are flattened into mData, and the
        // sort that follows makes the map's iteration order irrelevant.
        mData.clear();
        for (List<User> group : response.getDatas().getList().values()) {
            mData.addAll(group);
        }
        filledData(mData);
        Collections.sort(mData, mPinyinComparator);
        // dataChange receives the full list, replacing any filtered view the adapter was showing.
        mAdapter.dataChange(mData);
    }

    @Override
    public void deleteFriend(boolean isSuccee) {

    }

    @Override
    public void error(String message) {

    }

    public void refresh() {
    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter is stored directly in mPresenter, which initView and the visibility
        // callbacks use; the method itself returns null.
        mPresenter = new FriendPresenter(this);
        return null;
    }
}
