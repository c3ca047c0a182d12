/*
 * Renders a home-feed row of pinned threads. convert takes a HomeThreadList, shows at most five
 * thread titles in a container, and shows an expand/collapse control when there are more than
 * five. Each title row is built by generatePostItem, which colours it by whether the thread id is
 * in the scan-history cache; tapping a row records the id, opens ThreadDetailActivity and greys
 * the title. The control's listener chooses between expanding and collapsing from the container's
 * current child count, so the rows shown and the control's label stay in step over repeated taps.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶帖子
 */

public class ItemTopPost implements ItemViewDelegate<Bean> {

    /**
     * Shared scan-history store, used both to colour titles as already read and to record a thread
     * when its row is tapped.
     */
    private ScanHistoryDao scanHistoryDao;

    public ItemTopPost() {
        scanHistoryDao = ScanHistoryDao.getInstance();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_top_post;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof HomeThreadList;
    }

    @Override
    public void convert(ViewHolder holder, final Bean o, int position) {
        // The cast holds because isForViewType only accepts HomeThreadList items.
        final HomeThreadList threadList = (HomeThreadList) o;
        final List<HomeTopicBean> topicBeans = threadList.getThreadlist();
        final List<HomeTopicBean> showContent = new ArrayList<>();
        final LinearLayout linearLayout = holder.getView(R.id.ll_container);
        final TextView tvController = holder.getView(R.id.tv_controller);
        // The holder is recycled, so rows from a previous bind are cleared before the first five
        // are added.
        linearLayout.removeAllViews();
        int len = Math.min(5, topicBeans.size());
        for (int i = 0; i < len; i++) {
            showContent.add(topicBeans.get(i));
        }
        for (HomeTopicBean topicBean : showContent) {
            linearLayout.addView(generatePostItem(linearLayout.getContext(), topicBean));
        }
        // With eight threads, five rows and the expand control are shown; with five or fewer
        // threads, the control is hidden.
        if (topicBeans.size() <= 5) {
            tvController.setVisibility(View.GONE);
        } else {
            tvController.setVisibility(View.VISIBLE);
            tvController.setText(R.string.top_thread_expand);
            tvController.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvController.getContext(), R.mipmap.icon_expand), null, null, null);
        }
        tvController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five or fewer children means the list is collapsed, so threads from index five
                // on are appended; eight threads then give eight rows. Otherwise the container is
                // rebuilt from the first five in showContent and the expand label is restored.
                if (linearLayout.getChildCount() <= 5) {
                    tvController.setText(R.string.top_thread_retract);
                    tvController.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvController.getContext(), R.mipmap.icon_collapse), null, null, null);
                    for (int i = 5; i < topicBeans.size(); i++) {
                        linearLayout.addView(generatePostItem(linearLayout.getContext(), topicBeans.get(i)));
                    }
                } else {
                    linearLayout.removeAllViews();
                    for (HomeTopicBean topicBean : showContent) {
                        linearLayout.addView(generatePostItem(linearLayout.getContext(), topicBean));
                    }
                    tvController.setText(R.string.top_thread_expand);
                    tvController.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvController.getContext(), R.mipmap.icon_expand), null, null, null);

                }
            }
        });
    }

    private View generatePostItem(Context context, final HomeTopicBean topicBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_top, null);
        final TextView title = (TextView) view.findViewById(R.id.tv_title);
        // A non-null subject is parsed as HTML, falling back to the title (also parsed as HTML)
        // when the subject is empty; a null subject sets the plain title.
        if (topicBean.getSubject() != null) {
            title.setText(Html.fromHtml(TextUtils.isEmpty(topicBean.getSubject()) ? topicBean.getTitle() : topicBean.getSubject()));
        } else {
            title.setText(topicBean.getTitle());
        }
        // Long.parseLong throws on a tid that is not a decimal long. A cache hit means the thread
        // was opened before, so its title is drawn in the read grey.
        ScanHistoryBean scanHistoryBean = scanHistoryDao.getSingleDataFromCache(Long.parseLong(topicBean.getTid()));
        if (scanHistoryBean != null) {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));
        } else {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.textcolor_333333));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanHistoryDao.insertOrReplace(new ScanHistoryBean(Long.parseLong(topicBean.getTid())));
                StartActivityUtils.StartActivity(topicBean, v.getContext(), ThreadDetailActivity.class);
                // Greys the title at once, so the row shows the visit without waiting for a
                // rebind.
                title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));

            }
        });
        return view;
    }
}
