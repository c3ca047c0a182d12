/*
 * Renders text topic posts inside a multi-type list: it claims every item that is a HomeTopicBean
 * and binds the item_home_topic layout. Each bind looks up the topic's tid in the scan history
 * cache to choose a lighter or darker title color. It shows the cover image only when one is given
 * and fills in the author, title, view count and reply count.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;

public class topicitem implements ItemViewDelegate<Bean> {
    private ScanHistoryDao scanHistoryDao;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_topic;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        // 文本帖子
        return item instanceof HomeTopicBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean bean, int position) {
        // The DAO singleton is fetched on every bind, overwriting the field; the tid must parse as
        // a long, or parseLong throws NumberFormatException.
        scanHistoryDao = ScanHistoryDao.getInstance();
        HomeTopicBean homeTopicBean = (HomeTopicBean) bean;
        ScanHistoryBean scanHistoryBean = scanHistoryDao.getSingleDataFromCache(Long.parseLong(homeTopicBean.getTid()));
        ImageView imageView = (ImageView) holder.getView(R.id.item_topic_pic);
        TextView title = (TextView) holder.getView(R.id.item_topic_title);
        TextView views = (TextView) holder.getView(R.id.item_topic_view_times);
        TextView replys = (TextView) holder.getView(R.id.item_topic_comment_times);
        TextView userName = (TextView) holder.getView(R.id.item_topic_username);
        // A cached history entry for the tid selects color_999999, otherwise textcolor_333333;
        // both branches set the color so recycled rows don't keep another post's shade.
        if (scanHistoryBean != null) {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.color_999999));
        } else {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R.color.textcolor_333333));
        }
        // A blank URL such as "  " counts as no image after trim, so the view is hidden rather
        // than loaded.
        if (homeTopicBean.getImg() != null && !TextUtils.isEmpty(homeTopicBean.getImg().trim())) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.disPlayNormalImage(homeTopicBean.getImg(), imageView, holder.getmContext(),
                    R.mipmap.default_180x130);
        } else {
            imageView.setVisibility(View.GONE);
        }

        userName.setText(homeTopicBean.getAuthor());  //用户名

        // With a non-null subject, an empty subject falls back to the title and either one is
        // parsed as HTML; a null subject shows the title as plain text.
        if (homeTopicBean.getSubject() != null) {
            title.setText(Html.fromHtml(TextUtils.isEmpty(homeTopicBean.getSubject()) ? homeTopicBean.getTitle() : homeTopicBean.getSubject()));
        } else {
            title.setText(((HomeTopicBean) bean).getTitle());
        }
        views.setText(StringUtils.formatNumberToTenThousand(homeTopicBean.getViews()));
        replys.setText(StringUtils.formatNumberToTenThousand(homeTopicBean.getReplies()));

    }
}
