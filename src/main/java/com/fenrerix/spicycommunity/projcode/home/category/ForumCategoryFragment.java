/*
 * Shows forum categories as two vertical lists: tapping a parent in mRvParent fills mRvChild with
 * that parent's channels. The presenter loads the categories through getChannelCategory and hands
 * them to showTopicChannel, which refills the shared lists in place and shows the children at
 * index mSelect again. mFrom, read from the arguments, decides what a channel tap does and whether
 * the toolbar or the edit/finish bar appears. Edit state, drag reordering, adding and deleting all
 * change the cached ForumBean lists directly and also tell the presenter. Only the parent whose
 * fid is "-1" gets a touch helper for dragging.
 */
package com.fenrerix.spicycommunity.projcode.home.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.adapter.ChildrenChannelTagAdapter;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ForumBean;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.popupwindow.BindPhoneWarnDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;
import com.fenrerix.spicycommunity.widget.recyclerview.itemtouch.DefaultItemTouchHelpCallback;
import com.fenrerix.spicycommunity.widget.recyclerview.itemtouch.DefaultItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForumCategoryFragment extends BaseFragment<ForumCategoryPresenter> implements ForumCategoryContract.View, ChildrenChannelTagAdapter.ChildrenChannelClick {

    /**
     * Display modes passed through the "from" argument and also given to
     * ChildrenChannelTagAdapter. NORMAL opens a tapped channel, EDIT shows the edit/finish bar,
     * and PUBLISH shows a toolbar and returns the tapped channel as the activity result.
     */
    public static final int FROM_NORMAL = 0;
    public static final int FROM_EDIT = 1;
    public static final int FROM_PUBLISH = 2;

    @BindView(R.id.rv_parent)
    RecyclerView mRvParent;
    @BindView(R.id.rv_child)
    RecyclerView mRvChild;
    @BindView(R.id.default_empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.ll_controller)
    LinearLayout mLlController;
    @BindView(R.id.tv_controller_edit)
    TextView mTvControllerEdit;
    @BindView(R.id.tv_controller_finish)
    TextView mTvControllerFinish;

    /**
     * The adapters are built around mParentData and mChildData. Both lists are cleared and
     * refilled, never replaced, so the adapters keep seeing the current contents.
     */
    private CommonAdapter mParentAdapter;
    private ChildrenChannelTagAdapter mChildAdapter;
    private List<ForumBean> mParentData;
    private List<ChannelTagBean> mChildData;

    /**
     * Takes three values: 0 when not editing, -1 while editing the parent whose fid is "-1", and 1
     * while editing any other parent.
     */
    private int mEditState = 0;//编辑状态，0 为未编辑

    private int mFrom;

    private BindPhoneWarnDialog mBindWarnDialog;
    /**
     * Set only by refreshChildData, so it stays null until the first data arrives.
     * changeChannelEditState does nothing while it is null.
     */
    private ForumBean mCurrentParent;
    /**
     * Mirrors selectPos in the parent adapter, so a reload shows the children of the same index
     * again.
     */
    private int mSelect = 0;
    private boolean mIsFirstEnter = true;

    public static ForumCategoryFragment newInstance(int type) {
        ForumCategoryFragment fragment = new ForumCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return "板块";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_home_channel_category;
    }

    @Override
    protected ForumCategoryPresenter setPresenter() {
        return new ForumCategoryPresenter(this, getContext());
    }

    @Override
    protected void initIntent() {
        // Falls back to FROM_NORMAL when the argument is missing.
        mFrom = getArguments().getInt("from", FROM_NORMAL);
    }

    @Override
    protected void initView(View bodyContainer) {
        mParentData = new ArrayList<>();
        mChildData = new ArrayList<>();
        if (mFrom == FROM_EDIT) {
            mLlController.setVisibility(View.VISIBLE);
        } else {
            mLlController.setVisibility(View.GONE);
        }
        mRvParent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvChild.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mParentAdapter = getParentAdapter();
        mRvParent.setAdapter(mParentAdapter);
        // The child adapter gets mFrom and shares mChildData, which refreshChildData refills.
        mChildAdapter = new ChildrenChannelTagAdapter(mFrom, getActivity(), R.layout.item_channel_community, mChildData);
        mChildAdapter.setChildrenChannelClickListener(this);

        mChildAdapter.setmPublishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child adapter stores the row's ChannelTagBean as the view tag. Its fid and
                // name go to SendTopicActivity.
                ChannelTagBean tagBean = (ChannelTagBean) v.getTag();
                // True only for a logged-in user who has a phone number. Otherwise canDoNextByUser
                // has already opened login or the bind-phone dialog.
                if (canDoNextByUser(true)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("string_data", tagBean.getFid());
                    bundle.putString("string_name", tagBean.getName());
                    StartActivityUtils.StartActivity(bundle, v.getContext(), SendTopicActivity.class);
                }
            }
        });
        // This is the first load. onResume only reloads on later entries whose parent list is
        // still empty.
        mPresenter.getChannelCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        //非首次进入且没有数据时重新请求
        if (!mIsFirstEnter && (mParentData == null || mParentData.isEmpty())) {
            mPresenter.getChannelCategory();
        }
        //首次进入时数据已在 initView 中请求
        if (mIsFirstEnter){
            mIsFirstEnter = false;
        }
    }

    @Override
    protected void initListener() {
        mChildAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The edit button passes the current state to changeChannelEditState: 0 enters editing, and 1
     * or -1 leaves it.
     */
    @OnClick({R.id.tv_controller_edit, R.id.tv_controller_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_controller_edit:
                changeChannelEditState(mEditState);
                break;
            case R.id.tv_controller_finish:
                if (mFrom == FROM_EDIT) {
                    // Finish closes the screen by sending a back key press with a null event to
                    // the activity, and only in EDIT mode.
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
                break;
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Reloads in every mode except EDIT, and only once the presenter exists.
        if (mFrom != FROM_EDIT && mPresenter != null) {
            mPresenter.getChannelCategory();
        }
    }

    @Override
    public void refreshDatas(List<Bean> newsList) {
        super.refreshDatas(newsList);
    }

    @Override
    public void showTopicChannel(List<ForumBean> list) {
        // The list is refilled in place because the parent adapter holds mParentData.
        mParentData.clear();
        mParentData.addAll(list);
        mParentAdapter.notifyDataSetChanged();
        //展示当前选中项的子内容
        if (!mParentData.isEmpty()) {
            // Uses the kept mSelect instead of 0. With mSelect at 2, a reload shows the children
            // of the third parent again.
            refreshChildData(mParentData.get(mSelect));
        }
    }

    @Override
    public void changeChannelEditState(int editState) {
        if (mCurrentParent == null) return;
        if (editState == 0) {
            // Entering edit mode: a current parent with fid "-1" gives mEditState -1, any other
            // gives 1. Dragging is turned on either way.
            mEditState = "-1".equals(mCurrentParent.getFid()) ? -1 : 1;
            setIsDrag(true);
        } else {
            mEditState = 0;
            setIsDrag(false);
            // Leaving edit mode throws away the local list and reloads the categories from the
            // presenter.
            mPresenter.getChannelCategory();
        }
        showStateText();
        mChildAdapter.notifyDataSetChanged();
        // Marks the children of every parent, not just the current one. While entering edit mode,
        // children of the "-1" parent get -1 and all others get 1; while leaving, all get 0.
        // Children with fid "99998" or "99999" always get 0 and are flagged default.
        for (ForumBean channelTagBean : mParentData) {
            if (channelTagBean.getChild() != null){
                int state;
                if (editState == 0) {
                    state = "-1".equals(channelTagBean.getFid()) ? -1 : 1;
                } else {
                    state = 0;
                }
                for (ChannelTagBean child : channelTagBean.getChild()) {
                    if (child.getFid().equals("99998") || child.getFid().equals("99999")) {
                        child.setDeleteOrAdd(0);
                        child.setDefault(true);
                    }else {
                        child.setDeleteOrAdd(state);
                    }
                }
            }
        }
    }

    /**
     * Labels for the parent with fid "-1" read 排序或删除 (sort or delete) or 完成 (done); for the
     * others, 添加 (add) or 完成. mCurrentParent must already be set.
     */
    public void showStateText() {
        if (mCurrentParent.getFid().equals("-1")) {
            mTvControllerEdit.setText(mEditState == 0 ? "排序或删除" : "完成");
        } else {
            mTvControllerEdit.setText(mEditState == 0 ? "添加" : "完成");
        }
    }

    /**
     * Refills mChildData in place, using an empty list when the parent has no children. The touch
     * helper is created the first time a "-1" parent is shown, then reused. It is attached to
     * mRvChild only for that parent and detached for the others, where dragging is also switched
     * off.
     */
    private void refreshChildData(ForumBean parent) {
        mCurrentParent = parent;
        List<ChannelTagBean> secondData = parent.getChild();
        if (secondData == null) {
           secondData = new ArrayList<>();
        }
        if ("-1".equals(parent.getFid())) {
            // For the "-1" parent setIsDrag is not called, so the drag setting stays as the last
            // edit-state change left it.
            mRvChild.setAdapter(mChildAdapter);
            mChildData.clear();
            mChildData.addAll(secondData);
            mChildAdapter.notifyDataSetChanged();
            if (itemTouchHelper == null) {
                itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
            }
            itemTouchHelper.attachToRecyclerView(mRvChild);
        }else {
            setIsDrag(false);
            mRvChild.setAdapter(mChildAdapter);
            mChildData.clear();
            mChildData.addAll(secondData);
            mChildAdapter.notifyDataSetChanged();
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
        }
    }

    @Override
    protected boolean showToolBar() {
        return mFrom == FROM_PUBLISH;
    }

    @Override
    protected String setCenterTitle() {
        return mFrom == FROM_PUBLISH ? "选择板块": super.setCenterTitle();
    }

    @Override
    protected String setLeftTitle() {
        return super.setLeftTitle();
    }

    @Override
    protected EmptyLayout getEmptyLayout() {
        return mEmptyLayout;
    }

    private CommonAdapter<ForumBean> getParentAdapter() {
        return new CommonAdapter<ForumBean>(getContext(), R.layout.item_channel_parent, mParentData) {
            // Starts at 0, matching mSelect's default, so the first parent is highlighted and its
            // children are shown on load.
            private int selectPos = 0;//默认选中第一个

            @Override
            protected void convert(ViewHolder holder, final ForumBean channelTagBean, final int position) {
                TextView textView = holder.getView(R.id.tv_name);
                View view = holder.getView(R.id.view_line);
                textView.setText(channelTagBean.getName());
                // Only the selected row shows view_line and the white background.
                if (selectPos == position) {
                    view.setVisibility(View.VISIBLE);
                    textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroud_white));
                } else {
                    view.setVisibility(View.GONE);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row again does not refresh the children. It only
                        // redraws.
                        if (selectPos != position) {
                            selectPos = position;
                            mSelect = position;
                            refreshChildData(channelTagBean);
                        }
                        // Redraws every row so the highlight moves. Tapping row 3 while row 0 is
                        // selected sets selectPos and mSelect to 3, shows row 3's children, and
                        // leaves view_line visible only on row 3.
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /**
     * 开启或关闭item拖动及左右滑动功能
     * @param isDrag true 为开启
     */
    private void setIsDrag(boolean isDrag){
        // Does nothing until the helper exists, which happens only after a "-1" parent has been
        // shown.
        if (itemTouchHelper != null) {
            itemTouchHelper.setDragEnable(isDrag);
            itemTouchHelper.setSwipeEnable(isDrag);
        }
    }

    @Override
    public void addChannel(ChannelTagBean channelTagBean) {
        // Tells the presenter first, then moves the channel locally. It leaves the current parent
        // and the shown list, and is appended to the first parent's children with state -1, the
        // value the "-1" parent's children get in edit mode.
        mPresenter.addChannel(channelTagBean);
        mCurrentParent.getChild().remove(channelTagBean);
        mChildData.remove(channelTagBean);
        channelTagBean.setDeleteOrAdd(-1);
        mParentData.get(0).getChild().add(channelTagBean);
        mChildAdapter.notifyDataSetChanged();
        mParentAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteChannel(ChannelTagBean channelTagBean) {
        // Removes the channel from the shown list and from the first parent's children, and sets
        // its state to 1. It is not put back into any other parent's list locally.
        mPresenter.removeChannel(channelTagBean);
        mChildData.remove(channelTagBean);
        channelTagBean.setDeleteOrAdd(1);
        mParentData.get(0).getChild().remove(channelTagBean);
        mChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void goChannel(ChannelTagBean channelTagBean) {
        // In EDIT mode a tap on a channel does nothing here.
        if (mFrom == FROM_NORMAL) {
            StartActivityUtils.StartActivity(channelTagBean, getActivity(), ChannelDetailActivity.class);
        } else if (mFrom == FROM_PUBLISH) {
            Intent intent = new Intent();
            intent.putExtra("obj_data", channelTagBean);
            // Returns the picked channel under "obj_data" with result code 1011, then closes the
            // picker.
            getActivity().setResult(1011, intent);
            getActivity().finish();
        }
    }

    /**
     * The dialog is created once and reused. Its dismiss listener hides the activity's shadow
     * view, which is shown just before the dialog pops up centred against mEmptyLayout.
     */
    private void showBindPhoneDialog() {
        if (null == mBindWarnDialog) {
            mBindWarnDialog = new BindPhoneWarnDialog(getActivity());
            mBindWarnDialog.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {
                    ((BaseActivity) getActivity()).getShadowView().setVisibility(View.GONE);
                }
            });
        }
        ((BaseActivity) getActivity()).getShadowView().setVisibility(View.VISIBLE);
        mBindWarnDialog.showPopAtLocation(mEmptyLayout, 0, 0, Gravity.CENTER);
    }

    /**
     * Three outcomes: no stored user opens login and returns false; a user without a phone, when a
     * phone is required, gets the bind dialog and false; otherwise true.
     */
    private boolean canDoNextByUser(boolean isBindPhone) {
        UserBean userBean = UserInfoManager.getUserInfo(getContext());
        boolean canDoNext = false;
        if (null == userBean) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), LoginByAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (isBindPhone && TextUtils.isEmpty(userBean.getPhone())) {
            showBindPhoneDialog();
        } else {
            canDoNext = true;
        }
        return canDoNext;
    }

    /**
     * Stays null until refreshChildData first shows the "-1" parent.
     */
    private DefaultItemTouchHelper itemTouchHelper;

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
        }

        // After each move it redraws the moved row, swaps the two entries in the adapter's list,
        // and saves the whole list through the presenter. Moving position 0 to 1 turns [A, B, C]
        // into [B, A, C], and that order is saved.
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            mChildAdapter.notifyItemMoved(srcPosition, targetPosition);
            List<ChannelTagBean> channelTagBeanList = mChildAdapter.getDatas();
            Collections.swap(channelTagBeanList, srcPosition, targetPosition);
            mPresenter.saveChannelList(channelTagBeanList);
            return true;
        }
    };

}
