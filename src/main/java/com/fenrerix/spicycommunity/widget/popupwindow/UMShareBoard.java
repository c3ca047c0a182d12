/*
 * Shows a bottom share board. Its first row shares a ShareBean's web link to one of five platforms
 * through the Umeng ShareAction API. Its second row, hidden until setClickListener is called,
 * holds extra actions that are handed to the caller's listener. Each first-row child is tagged
 * with its index, which selects the platform. clickShare turns the bean into a UMWeb and relays
 * share callbacks to any registered UMShareListener. setShareBean must supply the bean before a
 * platform tap, and mLlPartTwo and mTvCollect exist only once initView has run.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class UMShareBoard extends BasePopupWindow<UMShareBoard.ShareBean> {
    /**
     * The array is indexed by a child's position in ll_part_one. That row's child order must
     * follow this array, and the row may hold at most five children.
     */
    private SHARE_MEDIA[] platForm = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    private LinearLayout mLlPartTwo;
    private View.OnClickListener mClickListener;
    private TextView mTvCollect;
    private UMShareListener mUMShareListener;

    /**
     * Hides the denounce and collect entries of the second row and raises the space view's layout
     * weight to 4.
     */
    public void hideActionView() {
        mLlPartTwo.findViewById(R.id.tv_denounce).setVisibility(View.GONE);
        mLlPartTwo.findViewById(R.id.tv_collect).setVisibility(View.GONE);
        ((LinearLayout.LayoutParams)mLlPartTwo.findViewById(R.id.space).getLayoutParams()).weight = 4;
    }

    public UMShareBoard(Activity activity) {
        // With no bean, platform taps show "data error" instead of sharing until setShareBean
        // supplies one.
        this(null, activity);
    }

    public UMShareBoard(ShareBean object, Activity activity) {
        super(object, activity, R.layout.dialog_share_layout, R.style.PopupTrans_Down, -1, -2);
    }

    public void setUMShareListener(UMShareListener mUMShareListener) {
        this.mUMShareListener = mUMShareListener;

    }

    public UMShareBoard(ShareBean object, Activity activity, View.OnClickListener actionListener) {
        super(object, activity, R.layout.dialog_share_layout, R.style.PopupTrans_Down, -1, -2);
    }

    /**
     * This also reveals the second row, which initView starts out hidden.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        mClickListener = onClickListener;
        mLlPartTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {
        TextView cancle = (TextView) layoutView.findViewById(R.id.cancel_action);
        LinearLayout mLlPartOne = (LinearLayout) layoutView.findViewById(R.id.ll_part_one);
        mLlPartTwo = (LinearLayout) layoutView.findViewById(R.id.ll_part_two);
        mTvCollect = (TextView) layoutView.findViewById(R.id.tv_collect);
        mLlPartTwo.setVisibility(View.GONE);
        int part1Count = mLlPartOne.getChildCount();
        for (int i = 0; i < part1Count; i++) {
            final View view = mLlPartOne.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set in the loop is the child's index. For example, the third child
                    // carries 2 and shares to SINA.
                    final int position = (int) v.getTag();
                    if (object != null) {
                        clickShare(position, object);
                    } else {
                        ToastUtils.showToast("data error");
                    }
                    // The caller's listener also sees platform taps, after clickShare has started
                    // the share.
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                    popupWindow.dismiss();
                }
            });
        }
        int part2Count = mLlPartTwo.getChildCount();
        for (int i = 0; i < part2Count; i++) {
            final View view = mLlPartTwo.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                    popupWindow.dismiss();
                }
            });
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    private void clickShare(int position, ShareBean shareBean) {
        if (shareBean == null) {
            ToastUtils.showToast("分享内容不能为空");
            return;
        }
        // An empty or missing target URL falls back to a fixed default link.
        UMWeb web = new UMWeb(TextUtils.isEmpty(shareBean.getTargetUrl()) ? "https://wap.example" : shareBean.getTargetUrl());
        web.setTitle(shareBean.getTitle());//标题
        // Thumbnail precedence: a URL image is set first, and a nonzero drawable id then overrides
        // it. Only when both are absent is the default share icon used. For example, img "a.png"
        // with imgDraw 0 uses the URL image.
        if (shareBean.getImg() != null && !shareBean.getImg().equals("")) {
            UMImage image = new UMImage(activity, shareBean.getImg());
            web.setThumb(image);
        }
        if (shareBean.getImgDraw() != 0) {
            UMImage image = new UMImage(activity, shareBean.getImgDraw());
            web.setThumb(image);
        }
        if (TextUtils.isEmpty(shareBean.getImg()) && 0 == shareBean.getImgDraw()) {
            UMImage image = new UMImage(activity, R.mipmap.icon_share);
            web.setThumb(image);
        }
        web.setDescription(shareBean.getContent());//描述

        // The internal umShareListener is registered, not mUMShareListener directly. The caller
        // can therefore set or replace its listener at any time before a callback arrives.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platForm[position])
                .setCallback(umShareListener)
                .withMedia(web);
        shareAction.share();
        popupWindow.dismiss();
    }

    /**
     * Each callback is forwarded only when a caller listener is set, and the field is read at
     * callback time.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mUMShareListener != null) mUMShareListener.onStart(share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mUMShareListener != null) mUMShareListener.onResult(platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            if (mUMShareListener != null) mUMShareListener.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            if (mUMShareListener != null) mUMShareListener.onCancel(platform);
        }
    };

    public ShareBean getShareBean() {
        return object;
    }

    public void setShareBean(ShareBean shareBean) {
        this.object = shareBean;
    }

    /**
     * Share payload. imgDraw is a drawable resource id, with 0 meaning none, and img is an image
     * URL. targetUrl, title and content fill the shared web page.
     */
    public static class ShareBean {
        private int imgDraw;
        private String title;
        private String content;
        private String img;
        private String targetUrl;
        private int type;

        public int getImgDraw() {
            return imgDraw;
        }

        public void setImgDraw(int imgDraw) {
            this.imgDraw = imgDraw;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * The null check is needed because mTvCollect is assigned only in initView. The method swaps
     * the icon and label between the collected and not-collected states.
     */
    public void refreshCollectState(boolean hasCollect) {
        if (mTvCollect != null) {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(0, hasCollect ? R.mipmap.icon_collected : R.mipmap.icon_collect_normal, 0, 0);
            mTvCollect.setText(hasCollect ? "取消收藏" : "收藏");
        }
    }
}
