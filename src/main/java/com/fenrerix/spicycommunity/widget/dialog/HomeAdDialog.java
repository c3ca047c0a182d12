/*
 * Shows one advertisement image from an Adwindow bean in a transparent dialog that the user cannot
 * close with the back key or by touching outside. The constructor caps the image at four fifths of
 * the window width and height, then inflates the layout, wires the clicks, starts the image load
 * and sets the content view. When the bitmap arrives it is scaled down to fit both caps while
 * keeping its aspect ratio. Within this class the dialog closes in two ways: the close button
 * records the ad through AppConfigManager and dismisses, and a tap on the ad opens a screen chosen
 * by its target type and then dismisses.
 */
package com.fenrerix.spicycommunity.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;

/**
 *
 * 首页广告弹窗
 */

public class HomeAdDialog extends Dialog {

    /**
     * May be null; in that case no image is loaded and the ad has no click handler, so only the
     * close button works.
     */
    private AppConfigBean.Adwindow mUrlAdBean;
    private ImageView mIvAd;
    private Context mContext;
    private ImageView mIvClose;
    private int mMaxWidth;
    private int mMaxHeight;

    public HomeAdDialog(@NonNull Context context, AppConfigBean.Adwindow urlAdBean) {
        //此处替换默认Theme
        super(context, R.style.dialog_tansparent);
        mContext = context;
        mUrlAdBean = urlAdBean;

        // Integer math: for a 1080 x 1920 window the caps are 1080*4/5 = 864 wide and 1920*4/5 =
        // 1536 high.
        mMaxWidth = UIUtil.getWindowWidth(mContext) * 4 / 5;
        mMaxHeight = UIUtil.getWindowHeight(mContext) * 4 / 5;

        // Must run after the caps are computed, because initView applies them to the image view
        // and the image callback scales against them.
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_ad, null);
        mIvAd = (ImageView) view.findViewById(R.id.iv_ad);
        mIvAd.setMaxHeight(mMaxHeight);
        mIvAd.setMaxWidth(mMaxWidth);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);

        // Listeners and the image request are set up on the inflated views before initPopWindow
        // attaches the layout as the dialog's content.
        initData();

        initPopWindow(view);
    }

    private void initData() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录广告已显示过
                AppConfigManager.saveHomeUrlAd(mContext,mUrlAdBean);
                dismiss();
            }
        });
        if (mUrlAdBean != null) {

            // Loads as a Bitmap so the callback can read the image's pixel size and set the view's
            // size itself, showing default_300x300 until the image is ready.
            Glide.with(mContext).load(mUrlAdBean.getData().img).asBitmap()
                    .placeholder(R.mipmap.default_300x300).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                    // Example with 864 x 1536 caps and a 1200 x 2000 image: both sides are too
                    // large, the ratios are 1.389 for width and 1.302 for height, width wins, so
                    // the size becomes 864 x (2000*864/1200) = 864 x 1440, which also fits the
                    // height cap.
                    int displayImgWidth = resource.getWidth();
                    int displayImgHeight = resource.getHeight();

                    /**适配条件1:宽高都大于屏幕最大值*/
                    if (displayImgWidth > mMaxWidth & displayImgHeight > mMaxHeight) {
                        //计算宽的缩放比例
                        double multiplyWidth = displayImgWidth * 1.0 / mMaxWidth;
                        //计算高的缩放比例
                        double multiplyHeight = displayImgHeight * 1.0 / mMaxHeight;

                        //如果宽的比例大于高的比例,以屏幕允许的最大宽度为准
                        if (multiplyWidth > multiplyHeight) {
                            displayImgWidth = mMaxWidth;
                            // The height is computed in double and truncated to int.
                            displayImgHeight = (int) (resource.getHeight() * displayImgWidth * 1.0 / resource.getWidth());
                        } else {
                            displayImgHeight = mMaxHeight;
                            // This is pure integer math, so the product is divided and truncated,
                            // e.g. 1000 x 3000 under a 1536 cap gives 1000*1536/3000 = 512.
                            displayImgWidth = resource.getWidth() * displayImgHeight / resource.getHeight();
                        }
                    } else if (displayImgWidth > mMaxWidth) {/**适配条件2:宽大于屏幕最大宽度*/
                        displayImgWidth = mMaxWidth;
                        displayImgHeight = (int) (resource.getHeight() * displayImgWidth * 1.0 / resource.getWidth());
                    } else if (displayImgHeight > mMaxHeight) {/**适配条件3:高大于屏幕最大高度*/
                        displayImgHeight = mMaxHeight;
                        displayImgWidth = resource.getWidth() * displayImgHeight / resource.getHeight();
                    }

                    // An image within both caps keeps its own pixel size; the layout params are
                    // changed in place before the bitmap is set.
                    mIvAd.getLayoutParams().height = displayImgHeight;
                    mIvAd.getLayoutParams().width = displayImgWidth;
                    mIvAd.setImageBitmap(resource);
                }
            });
            mIvAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = mUrlAdBean.getData().target_type;
                    String value = mUrlAdBean.getData().target_val;

                    // The targets match the banner: 1 opens a thread by tid, 5 opens a channel by
                    // fid, and 3 opens the web screen with the value under "string_data" and the
                    // whole ad bean under "obj_data".
                    switch (type) {
                        case 1:
                            {
                                HomeTopicBean homeTopicBean = new HomeTopicBean();
                                homeTopicBean.setTid(value);
                                StartActivityUtils.StartActivity(homeTopicBean, v.getContext(), ThreadDetailActivity.class);
                            }
                            break;
                        case 3:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("string_data", value);
                            bundle2.putSerializable("obj_data", mUrlAdBean);
                            StartActivityUtils.StartActivity(bundle2, mContext, WebActivity.class);
                            break;
                        case 5:
                            {
                                ChannelTagBean channelTagBean = new ChannelTagBean();
                                channelTagBean.setFid(value);
                                StartActivityUtils.StartActivity(channelTagBean, v.getContext(), ChannelDetailActivity.class);
                            }
                            break;
                    }

                    // Dismisses after every tap, including unknown target types that open nothing;
                    // unlike the close button, this path does not call saveHomeUrlAd.
                    dismiss();
                }
            });
        }

    }

    /**
     * Attaches the layout and disables both outside-touch and back-key cancel, so the dialog stays
     * until dismiss is called.
     */
    private void initPopWindow(View view) {
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


}
