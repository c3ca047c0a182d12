/*
 * Multi-type list delegate that binds a forum post row: its title, author, view count, time, a
 * pinned marker and either one cover image or a grid of three images. Titles of posts found in the
 * scan history cache are greyed. A tap opens the thread detail screen, records the post in that
 * history and greys the title at once. Text sizes come from resource arrays indexed by the user's
 * font setting; the no-argument constructor leaves them unset, so the sizes from the layout stay
 * in use.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.DateUtil;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemPostList implements ItemViewDelegate<Bean> {
    /**
     * Parallel arrays of sp sizes for main and secondary text, indexed by font position; both must
     * have an entry for every position used.
     */
    private int[] mMainSizeArr;
    private int[] mSubSizeArr;
    private int mMainSize;
    private int mSubSize;

    public ItemPostList(Context context) {
        mMainSizeArr = context.getResources().getIntArray(R.array.setting_font_value_main);
        mSubSizeArr = context.getResources().getIntArray(R.array.setting_font_value_sub);
        // The stored font position must be a valid index into both arrays, or construction throws
        // ArrayIndexOutOfBoundsException.
        int fontPos = AppConfigManager.getFontPosition(context);
        mMainSize = mMainSizeArr[fontPos];
        mSubSize = mSubSizeArr[fontPos];
    }

    public void updateFontSize(int pos) {
        // The check covers the no-argument constructor, where the arrays are null and a size
        // change is ignored. Rows already bound keep their old size until they are bound again.
        if (mMainSizeArr != null) {
            mMainSize = mMainSizeArr[pos];
            mSubSize = mSubSizeArr[pos];
        }
    }

    /**
     * Leaves mMainSize at 0, which makes convert skip setTextSize.
     */
    public ItemPostList() {

    }

    private ScanHistoryDao scanHistoryDao;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof HomeTopicBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean homeTopicBean, int position) {
        scanHistoryDao = ScanHistoryDao.getInstance();
        final HomeTopicBean bean = (HomeTopicBean) homeTopicBean;
        // The tid must parse as a long, or NumberFormatException is thrown; a non-null history
        // entry means the post has been opened before.
        ScanHistoryBean scanHistoryBean = scanHistoryDao.getSingleDataFromCache(Long.parseLong(bean.getTid()));
        ImageView imageView = (ImageView) holder.getView(R.id.item_topic_pic);
        final TextView title = (TextView) holder.getView(R.id.item_topic_title);
        final TextView views = (TextView) holder.getView(R.id.item_topic_view_times);
        TextView userName = (TextView) holder.getView(R.id.item_topic_username);
        TextView publishTime = (TextView) holder.getView(R.id.item_topic_time);
        RecyclerView rvImage = holder.getView(R.id.rv_image);
        if (scanHistoryBean != null) {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(
                    R.color.color_999999));
        } else {
            title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(
                    R.color.textcolor_333333));
        }
        userName.setText(bean.getFname());
        // A non-null subject is rendered as HTML, falling back to the title when the subject is
        // empty. A null subject shows the title as plain text.
        if (bean.getSubject() != null) {
            title.setText(Html.fromHtml(TextUtils.isEmpty(bean.getSubject()) ? bean.getTitle() :
                    bean.getSubject()));
        } else {
            title.setText(((HomeTopicBean) homeTopicBean).getTitle());
        }
        views.setText(StringUtils.formatNumberToTenThousand(bean.getViews()) + "阅读");
        publishTime.setText(DateUtil.getTimeFriendlyNormal(bean.getDateline()));
        holder.setVisible(R.id.item_topic_top, bean.getTopped() == 1);

        List<String> imageList = bean.getAttach();
        if (imageList == null || imageList.isEmpty()) {

            imageView.setVisibility(View.GONE);
            rvImage.setVisibility(View.GONE);
        } else if (imageList.size() >= 1 && imageList.size() < 3) {
            imageView.setVisibility(View.VISIBLE);
            rvImage.setVisibility(View.GONE);
            GlideUtils.disPlayNormalImage(imageList.get(0), imageView, holder.getmContext(),
                    R.drawable.shape_place_hodler);
        } else {
            imageView.setVisibility(View.GONE);
            rvImage.setVisibility(View.VISIBLE);

            // Three columns share the window width minus 34 dp. For example, a 1080 px window at
            // density 3 loses 102 px, giving (1080 - 102) / 3 = 326 px per cell.
            int imageWidth = (UIUtil.getWindowWidth(rvImage.getContext()) - UIUtil.dip2px(rvImage
                    .getContext(), 34)) / 3;

            // The grid layout manager is created once and kept when the row is recycled.
            if (rvImage.getLayoutManager() == null) {
                rvImage.setLayoutManager(new GridLayoutManager(rvImage.getContext(), 3));
            }

            List<String> showImageList = new ArrayList<>();
            // This branch only runs for three or more images, so len is always 3 here and extra
            // images are dropped.
            int len = Math.min(3, imageList.size());
            for (int i = 0; i < len; i++) {
                showImageList.add(imageList.get(i));
            }
            ImageAdapter adapter = new ImageAdapter(rvImage.getContext(), showImageList);
            // Cells are as wide as computed above and a fixed 75 dp tall.
            adapter.setImageWidthHeight(imageWidth, UIUtil.dip2px(imageView.getContext(), 75));
            rvImage.setAdapter(adapter);

        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtils.StartActivity(bean, v.getContext(),
                        ThreadDetailActivity.class);

                // The post is recorded so later binds grey it, and the title is greyed directly so
                // the change shows without rebinding.
                ScanHistoryDao.getInstance().insertOrReplace(new ScanHistoryBean(Long.parseLong
                        (bean.getTid())));
                title.setTextColor(BaseApplication.getMyApplication().getResources().getColor(R
                        .color.color_999999));
            }
        });
        // Zero means no size arrays were loaded, so the layout's own text sizes are kept.
        if (mMainSize != 0) {
            setTextSize(title, views, userName, publishTime);
        }
    }

    /**
     * Only the title takes the main size, and the view count, author and time take the secondary
     * size.
     */
    private void setTextSize(TextView mainTv, TextView... subTv) {
        mainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMainSize);
        if (subTv != null) {
            for (TextView tv : subTv) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSubSize);
            }
        }
    }
}
