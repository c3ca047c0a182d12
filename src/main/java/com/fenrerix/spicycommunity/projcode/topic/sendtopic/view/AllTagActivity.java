/*
 * Tag picker screen that pages through all tags from AllTagPresenter in a three-column grid, lets
 * the user search by name, and shows a strip of chosen tags. Tags passed in are copied into both
 * mOldTags and mSelected, so the user starts with them chosen. Grid taps add to mSelected and
 * strip taps remove from it. On confirm, returnTags sends back the removed originals flagged
 * delete, followed by the current selection. The presenter reports through IAllTagView, and
 * showDialog and dismissDialog drive the loading dialog.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter.AllTagPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部标签：可搜索、分页，最多选三个。"obj_data" 带入已选标签，
 * 确定后以 TAG_RESULT_CODE 把标签列表放在 "obj_data" 返回（取消选中的原有标签标记 delete）
 */
public class AllTagActivity extends BaseActivity<AllTagPresenter> implements IAllTagView {

    /**
     * The caller must compare against this code, because it is passed to setResult in place of
     * RESULT_OK.
     */
    public static final int TAG_RESULT_CODE = 1010;
    /**
     * Enforced only in selectTag; tags passed in are not trimmed, so more than three can arrive
     * from the caller.
     */
    private static final int MAX_TAG = 3;

    /**
     * Tags chosen before this screen opened, kept apart from mSelected so that returnTags can tell
     * which of them the user removed.
     */
    private final List<TagBean> mOldTags = new ArrayList<>();
    /**
     * Current choice in tap order; duplicates are blocked by TagBean equality on tagid.
     */
    private final List<TagBean> mSelected = new ArrayList<>();
    private LinearLayout mSelectedContainer;
    private EditText mSearch;

    @Override
    public String getPageChineseName() {
        return "发帖-全部标签";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null && bundle.getSerializable("obj_data") != null) {
            // The extra must hold a List of TagBean; both lists then share the same objects, so
            // setDelete in returnTags marks the very objects listed in mOldTags.
            mOldTags.addAll((List<TagBean>) bundle.getSerializable("obj_data"));
            mSelected.addAll(mOldTags);
        }
    }

    @Override
    protected AllTagPresenter setPresenter() {
        return new AllTagPresenter(this, this);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_all_tag;
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.all_tag_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.right_ok);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        CommonAdapter<Bean> adapter = new CommonAdapter<Bean>(this, R.layout.layout_item, getDatas()) {
            @Override
            protected void convert(ViewHolder holder, Bean bean, int position) {
                // Every item in the data list is cast to TagBean, so a different Bean subtype here
                // would throw ClassCastException.
                holder.setText(R.id.text_item, ((TagBean) bean).getTagname());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes getDatas() directly, so the data list must match what the
                // adapter is currently showing.
                selectTag((TagBean) getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    protected void initView() {
        mSelectedContainer = (LinearLayout) findViewById(R.id.all_tag_selected);
        mSearch = (EditText) findViewById(R.id.all_tag_search);
        emptyLayout = (EmptyLayout) findViewById(R.id.default_empty_layout);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(baseAdapter);
        // Draws the preselected tags before any network data arrives.
        showSelected();
        // First page load, using the same false flag as onRefresh, whereas onLoadMore passes true.
        mPresenter.getAllTag(currentPage, false);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        emptyLayout.setOnDefaultClickListener(this);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action triggers this, not only search; an empty query falls back to
                // the full paged list through onRefresh.
                String name = v.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    onRefresh();
                } else {
                    showDialog(getString(R.string.all_tag_searching));
                    // The loading dialog opens first, and dismissDialog closes it when the
                    // presenter replies.
                    mPresenter.getSearchTag(name);
                }
                // Returning true consumes the action, so the keyboard's default handling does not
                // run.
                return true;
            }
        });
        // right_text1 is the title-bar button whose label comes from setRightTitle; it is the only
        // path to returnTags.
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTags();
            }
        });
    }

    @Override
    public void requestData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging is reset to 1 before the request, so a refresh always starts from the first page.
        currentPage = 1;
        mPresenter.getAllTag(currentPage, false);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so page 1 followed by two load-mores asks
        // for page 3.
        currentPage++;
        mPresenter.getAllTag(currentPage, true);
    }

    @Override
    public void showDialog(String content) {
        mLoadingDialog.showDialog(content);
    }

    @Override
    public void dismissDialog(String content) {
        mLoadingDialog.hideDialog();
        // Every dismissal also shows content as a toast, so the presenter passes the message the
        // user should see.
        ToastUtils.showToast(content);
    }

    private void selectTag(TagBean tagBean) {
        // contains uses TagBean.equals, so tapping an already chosen tag does nothing, even if it
        // is a different object with the same tagid.
        if (mSelected.contains(tagBean)) {
            return;
        }
        // With three tags already chosen, a fourth tap only shows the limit toast.
        if (mSelected.size() >= MAX_TAG) {
            ToastUtils.showToast(getString(R.string.all_tag_max));
            return;
        }
        mSelected.add(tagBean);
        showSelected();
    }

    private void showSelected() {
        // The strip is rebuilt from scratch on every change, so it always mirrors the order of
        // mSelected.
        mSelectedContainer.removeAllViews();
        for (final TagBean tagBean : mSelected) {
            View item = layoutInflater.inflate(R.layout.layout_item, mSelectedContainer, false);
            ((TextView) item.findViewById(R.id.text_item)).setText(tagBean.getTagname());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 再点一次取消选中
                    mSelected.remove(tagBean);
                    showSelected();
                }
            });
            mSelectedContainer.addView(item);
        }
    }

    /**
     * 原有标签被取消的标记 delete，发帖页会把它们放回推荐标签
     */
    private void returnTags() {
        // Example: opened with A and B, the user removes B and adds C; the result is B with delete
        // set to true, then A, then C.
        ArrayList<TagBean> result = new ArrayList<>();
        for (TagBean tagBean : mOldTags) {
            // Removed originals come first in the result, ahead of the whole current selection.
            if (!mSelected.contains(tagBean)) {
                tagBean.setDelete(true);
                result.add(tagBean);
            }
        }
        result.addAll(mSelected);
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_data", (Serializable) result);
        // The launching Intent is reused as the result data, with the list stored under obj_data.
        setResult(TAG_RESULT_CODE, getIntent().putExtras(bundle));
        finish();
    }
}
