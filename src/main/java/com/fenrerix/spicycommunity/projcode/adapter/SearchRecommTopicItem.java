/*
 * Binds a searched topic (SearchTopicBean) into the topic row layout inherited from topicitem,
 * hiding the picture and the view count. The title is grey when the topic's id is already in
 * ScanHistoryDao's cache and dark otherwise, so topics already opened look different. Tapping the
 * row opens TopicDetailActivity with a HomeTopicBean that carries only the tid, records the tid in
 * ScanHistoryDao, and greys the title at once without waiting for a rebind. The tid must parse as
 * a long, both for the lookup and for the recording.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.projcode.search.model.SearchTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;

public class SearchRecommTopicItem extends topicitem {

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SearchTopicBean;
    }

    @Override
    public void convert(final ViewHolder holder, Bean bean, int position) {
        final SearchTopicBean homeTopicBean = (SearchTopicBean) bean;
        // The cache is keyed by the numeric tid; a tid that is not a number throws
        // NumberFormatException here.
        ScanHistoryBean scanHistoryBean = ScanHistoryDao.getInstance().getSingleDataFromCache(Long.parseLong(homeTopicBean.getTid()));
        ImageView imageView = holder.getView(R.id.item_topic_pic);
        final TextView title = holder.getView(R.id.item_topic_title);
        TextView views = holder.getView(R.id.item_topic_view_times);
        TextView replys = holder.getView(R.id.item_topic_comment_times);
        TextView userName = holder.getView(R.id.item_topic_username);

        // Color is set in both branches so a recycled row never keeps the read or unread color of
        // the topic it showed before.
        if (scanHistoryBean != null) {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));
        } else {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.textcolor_333333));
        }
        // Hidden on every bind, so the row never shows a picture or a view count even though the
        // view count text is still filled in below.
        imageView.setVisibility(View.GONE);
        views.setVisibility(View.GONE);

        userName.setText(homeTopicBean.getAuthor());
        // The subject is parsed as HTML, so any markup in it is rendered as styled text rather
        // than shown as raw tags.
        title.setText(Html.fromHtml(homeTopicBean.getSubject()));
        views.setText(StringUtils.formatNumberToTenThousand(homeTopicBean.getViews()));
        replys.setText(StringUtils.formatNumberToTenThousand(homeTopicBean.getReplies()));
        // The click handler reads the bean back from this tag, so it acts on the bean last bound
        // to this view.
        holder.getConvertView().setTag(R.id.btn_check_data, homeTopicBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchTopicBean topicBean = (SearchTopicBean) v.getTag(R.id.btn_check_data);
                Bundle bundle = new Bundle();
                // Only the tid is copied over; the detail screen gets a HomeTopicBean with no
                // other field set here, under the "obj_data" key.
                HomeTopicBean topicBean1 = new HomeTopicBean();
                topicBean1.setTid(topicBean.getTid());
                bundle.putSerializable("obj_data", topicBean1);
                StartActivityUtils.StartActivity(bundle,holder.getmContext(), TopicDetailActivity.class);
                // Recording the visit is what makes the cache lookup at the top of convert grey
                // this title on later binds.
                ScanHistoryDao.getInstance().insertOrReplace(new ScanHistoryBean(Long.parseLong(topicBean1.getTid())));
                title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));
            }
        });
    }
}
