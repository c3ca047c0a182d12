/*
 * Pops up a four-column grid of topic actions whose entries depend on the user's permission level,
 * and dispatches each tap by its label. The constructor records the permission, topic id, anchor
 * and web view, then builds the item list and calls initPopWindow. initView wires a grid adapter
 * over that same list. A tap dismisses the panel and then opens a secondary popup at the anchor
 * (created once and reused), toggles starter-only viewing, deletes through the
 * OnControlTopicListener, or opens ReportActivity for the topic.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicWebViewBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.OnControlTopicListener;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.ReportActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.utils.ViewUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;
import com.fenrerix.spicycommunity.widget.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailControllerPannel extends BasePopupWindow<TopicWebViewBean> {

    private RecyclerView recyclerview_pannel;
    private List<ItemBean> items;
    private CommonAdapter<ItemBean> adapter;
    private OnControlTopicListener onControlTopicListener;
    private PostTopDialog mPostTopDialog;
    private PostDownDialog mPostDownDialog;
    private PostCreamDialog mPostCreamDialog;
    private PostRecommDialog mPostRecommDialog;
    private PostStarterDialog mPostStarterDialog;
    private View anchor;
    private WebView mWebView;
    private FontSettingDialog fontSettingDialog;
    private String tid;

    public TopicDetailControllerPannel(Activity activity, String tid,
                                       TopicWebViewBean topicWebViewBean, WebView mWebView, View anchor,int userPermission) {
        super(topicWebViewBean, activity, R.layout.pop_topic_detail_pannel, R.style.PopupTrans_Views_UP, -1, -2);
        // userPermission is assigned before initListData runs because the item set is chosen from
        // it. Until then it holds 0, which matches no case and yields an empty list.
        this.userPermission = userPermission;
        this.tid = tid;
        this.anchor = anchor;
        this.mWebView = mWebView;
        initListData();
        initPopWindow(-1, -2);
    }

    @Override
    public void setOnControlTopicListener(OnControlTopicListener onControlTopicListener) {
        this.onControlTopicListener = onControlTopicListener;
    }


    /**
     * Rebuilds the item list in place from the current userPermission.
     */
    @Override
    protected void initData() {
        initListData();
    }

    @Override
    protected void initPop(int width, int height) {

    }

    @Override
    protected void initView(View layoutView) {
        recyclerview_pannel = (RecyclerView) layoutView.findViewById(R.id.recyclerview_pannel);
        // With four columns, permission 1's eight items fill two rows, permission 2's five wrap
        // onto a second row, and permission 3's three fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        recyclerview_pannel.setLayoutManager(gridLayoutManager);
        recyclerview_pannel.addItemDecoration(new GridSpacingItemDecoration(10000, UIUtil.dip2px(activity, 6), 10000, UIUtil.dip2px(activity, 20)));

        // The adapter holds the items list instance itself. initListData refills that same
        // instance, so its contents are what the adapter binds on its next refresh.
        adapter = new CommonAdapter<ItemBean>(activity, R.layout.item_topic_detail_pannel, items) {
            @Override
            protected void convert(ViewHolder holder, final ItemBean itemBean, int position) {
                TextView textView = holder.getView(R.id.item_pannel);
                textView.setText(itemBean.itemName);
                textView.setCompoundDrawables(null, ViewUtils.setDrawable(activity, itemBean.imgId), null, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's itemName is passed, not the visible text. This keeps the
                        // switch in initClickListener matching after the starter-only entry's
                        // label has changed.
                        initClickListener((TextView) v, itemBean.itemName);
                    }
                });
            }
        };

        recyclerview_pannel.setAdapter(adapter);
    }

    /**
     * Each secondary popup is built on first use with whatever onControlTopicListener is set at
     * that moment, and then reused. A listener set later is therefore not passed to a popup that
     * already exists.
     */
    private void initClickListener(TextView v, String itemName) {
        popupWindow.dismiss();
        switch (itemName) {
            case "置顶":
                if (mPostTopDialog == null) {
                    mPostTopDialog = new PostTopDialog(null, activity);
                    mPostTopDialog.setOnControlTopicListener(onControlTopicListener);
                }
                mPostTopDialog.showPopAtDown(anchor);
                break;
            case "沉底":
                if (mPostDownDialog == null) {
                    mPostDownDialog = new PostDownDialog(null, activity);
                    mPostDownDialog.setOnControlTopicListener(onControlTopicListener);
                }
                mPostDownDialog.showPopAtDown(anchor);
                break;
            case "字号切换":
                popupWindow.dismiss();
                if (fontSettingDialog == null) {
                    fontSettingDialog = new FontSettingDialog(mWebView, null, activity);
                    fontSettingDialog.setOnControlTopicListener(onControlTopicListener);
                }
                fontSettingDialog.showPopAtDown(anchor);
                break;
            case "加精":
                if (mPostCreamDialog == null) {
                    mPostCreamDialog = new PostCreamDialog(null, activity);
                    mPostCreamDialog.setOnControlTopicListener(onControlTopicListener);
                }
                mPostCreamDialog.showPopAtDown(anchor);
                break;
            case "推荐至热门":
                if (mPostRecommDialog == null) {
                    mPostRecommDialog = new PostRecommDialog(null, activity);
                    mPostRecommDialog.setOnControlTopicListener(onControlTopicListener);
                }
                mPostRecommDialog.showPopAtDown(anchor);
                break;
            case "只看楼主":
                // The visible label carries the toggle state. While it reads "只看楼主", a tap turns
                // starter-only viewing on and relabels it "查看全部"; the next tap turns it off and
                // restores the label. convert sets the text from itemName, so rebinding this cell
                // resets the label to "只看楼主" whatever the current mode.
                if (((TextView) v).getText().equals("只看楼主")) {
                    onControlTopicListener.seeStarter(true);
                    ((TextView) v).setText("查看全部");
                } else {
                    onControlTopicListener.seeStarter(false);
                    ((TextView) v).setText("只看楼主");
                }

                break;
            case "删除":
                if (onControlTopicListener != null) {
                    onControlTopicListener.deleteTopic();
                }
                break;
            case "举报":
                // The report screen receives the topic id under "id" and the fixed type "thread".
                Bundle bundle = new Bundle();
                bundle.putString("id", tid);
                bundle.putString("reportType", "thread");
                StartActivityUtils.StartActivity(bundle, activity, ReportActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Permission level chosen by the caller. initListData maps 1, 2 and 3 to eight, five and three
     * entries.
     */
    private int userPermission;

    /**
     * 初始化数据
     */
    private void initListData() {
        // The list is created lazily because initListData runs from both the constructor and
        // initData. clear() then drops earlier entries, so repeated calls never duplicate items.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        // Any level other than 1, 2 or 3 leaves the list empty, and the panel then shows no
        // actions. The order of the adds is the grid order.
        switch (userPermission) {
            case 1:
                items.add(new ItemBean(R.mipmap.more_top, "置顶"));
                items.add(new ItemBean(R.mipmap.more_low, "沉底"));
                items.add(new ItemBean(R.mipmap.more_font, "字号切换"));
                items.add(new ItemBean(R.mipmap.more_essence, "加精"));
                items.add(new ItemBean(R.mipmap.more_delete, "删除"));
                items.add(new ItemBean(R.mipmap.more_hot, "推荐至热门"));
                items.add(new ItemBean(R.mipmap.more_report, "举报"));
                items.add(new ItemBean(R.mipmap.more_see, "只看楼主"));
                break;
            case 2:
                items.add(new ItemBean(R.mipmap.more_low, "沉底"));
                items.add(new ItemBean(R.mipmap.more_font, "字号切换"));
                items.add(new ItemBean(R.mipmap.more_essence, "加精"));
                items.add(new ItemBean(R.mipmap.more_report, "举报"));
                items.add(new ItemBean(R.mipmap.more_see, "只看楼主"));
                break;
            case 3:
                items.add(new ItemBean(R.mipmap.more_font, "字号切换"));
                items.add(new ItemBean(R.mipmap.more_report, "举报"));
                items.add(new ItemBean(R.mipmap.more_see, "只看楼主"));
                break;
        }
    }


    @Override
    protected void setWindowNormal() {

    }

    @Override
    protected void setWindowAlpha() {

    }

    /**
     * itemName is both the shown label and the key initClickListener switches on. A label changed
     * in initListData must also be changed in the matching case there.
     */
    private static class ItemBean {
        public ItemBean(int imgId, String itemName) {
            this.imgId = imgId;
            this.itemName = itemName;
        }

        private int imgId;
        private String itemName;

    }
}
