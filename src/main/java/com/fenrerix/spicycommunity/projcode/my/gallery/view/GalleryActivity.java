/*
 * Shows one photo album as a three-column grid, with browsing, drag reordering, multi-select
 * deletion, cover setting and upload of new photos, all sent through GalleryPresenter. The list
 * mDatas normally starts with a null entry that draws as the add-photo cell. Edit mode removes
 * that entry, so every path that leaves edit mode or reloads puts it back at index 0, and upload
 * callbacks shift positions by one for it. Picked photos are appended with picid "-1" and show a
 * progress overlay until uploadPicSuccess or uploadPicFailed updates them. Selection state is kept
 * in the static mSelectedImage (picids sent for deletion) and in mSelectDatas (the beans removed
 * on success).
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryUplaodBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.presenter.GalleryPresenter;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ScreenTools;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoDeleteDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PublishTrendDialog;
import com.fenrerix.spicycommunity.widget.recyclerview.decoration.GridItemDecoration;
import com.fenrerix.spicycommunity.widget.recyclerview.itemtouch.DefaultItemTouchHelpCallback;
import com.fenrerix.spicycommunity.widget.recyclerview.itemtouch.DefaultItemTouchHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @abstract 我的相册
 */
public class GalleryActivity extends TBaseActivity<GalleryPresenter> implements GalleryView, PhotoSelectDialog.OnGetSuccessResult {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Has an onSure callback that sends the selected picids to the presenter for deletion.
     */
    private PhotoSelectDialog mPhotoSelectDialog;
    private PhotoDeleteDialog mPhotoDeleteDialog;
    /**
     * Used as the retry dialog for failed uploads; its onSure sends the last picked batch again.
     */
    private PublishTrendDialog mPublishTrendDialog;
    /**
     * Grid source shared by baseAdapter and mEmptyWrapper. Outside edit mode, index 0 is null for
     * the add-photo cell. Beans still uploading have picid "-1".
     */
    private List<GalleryBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * Beans matching the picids in mSelectedImage; removed from mDatas once a delete succeeds.
     */
    private List<GalleryBean.DatasBean> mSelectDatas = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * True while the grid is in delete-selection mode: the add cell is removed, select circles are
     * shown and dragging is refused.
     */
    private boolean editFlag = false;
    private boolean mReUpload = false;
    /**
     * Set when any upload fails, and cleared when the retry dialog resends the batch.
     */
    private boolean mHasFailed = false;
    /**
     * Number of images counted for the album, passed to every uploadPic call. It is -1 until the
     * first load and is kept in step by uploads and deletes.
     */
    private int mImageCount = -1;
    /**
     * Local file paths of the most recently picked batch; the retry dialog reuses them.
     */
    private List<String> mPath = new ArrayList<>();
    /**
     * Static, so the last album id opened is shared by all instances of this activity.
     */
    private static String mGalleryId = "";

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.default_body_layout;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected BasePresenter setPresenter() {
        // Stores the presenter in mPresenter, which every presenter call in this class uses.
        mPresenter = new GalleryPresenter(this);
        return null;
    }

    @Override
    protected void initIntent(Bundle b) {
        // Falls back to a fixed default album id when the "string_data" extra is absent.
        mGalleryId = b.getString("string_data", "44738");
        LogUtil.eLog(mGalleryId);
    }

    @Override
    protected String setLeftTitle() {
        return getResourcesString(R.string.gallery);
    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    @Override
    protected String setRightTitle() {
        right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
        return "编辑";
    }

    /*
        编辑，删除
     */
    @Override
    public void rightTextClick(View v) {
        // The button does one of two things: with selections it asks to delete them, and outside
        // edit mode it enters edit mode. In edit mode with nothing selected it stays disabled.
        super.rightTextClick(v);
        if (mDatas.size() > 0) {
            if (mSelectedImage.size() > 0) {
                right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
                mPhotoDeleteDialog.showPopAtLocation(right_text1, 0, 0, Gravity.BOTTOM);
            } else if (!editFlag) {
                editFlag = true;
                // Drops the null add-photo cell so that only real photos can be selected.
                mDatas.remove(0);
                right_text1.setText("删除");
                right_text1.setEnabled(false);
                right_text1.setTextColor(getResources().getColor(R.color.text_grayb3b3));
            }
            // Both the inner adapter and the wrapper shown by the RecyclerView must be refreshed.
            baseAdapter.dataChange(mDatas);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        registerObservable();
        mSelectedImage.clear();
        setRefreshListener(mSwipeToLoadLayout);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshing(true);
        mPhotoSelectDialog = new PhotoSelectDialog(this, this);
        mPhotoDeleteDialog = new PhotoDeleteDialog(this);
        mPublishTrendDialog = new PublishTrendDialog(this, "是否重新上传");
        baseAdapter = new CommonAdapter<GalleryBean.DatasBean>(this, R.layout.item_gallery, mDatas) {

            // Warning icon placed beside the text of any pending or failed upload label.
            Drawable drawable = getResources().getDrawable(R.mipmap.break_warn);

            @Override
            protected void convert(ViewHolder holder, final GalleryBean.DatasBean datasBean, int position) {
                final ImageView mSelect = holder.getImageView(R.id.item_gallery_delete);
                final ImageView mImageView = holder.getImageView(R.id.item_gallery_iamge);
                final TextView progress = (TextView) holder.getView(R.id.item_gallery_progress);
                // Resets the recycled view first; the null add-photo cell keeps this image.
                mImageView.setImageResource(R.mipmap.add_iamge);
                if (datasBean != null) {
                    // A selection mark survives rebinding because it is looked up by picid in
                    // mSelectedImage.
                    if (mSelectedImage.contains(datasBean.getPicid())) {
                        mSelect.setImageResource(R.mipmap.gallery_chose);
                    } else {
                        mSelect.setImageResource(R.mipmap.gallery_circle);
                    }
                    mImageView.setColorFilter(null);
                    // Parsed as (picid is "-1") OR (progress is 1.0), so a bean that has just
                    // finished uploading also takes this branch.
                    if (datasBean.getPicid() != null && datasBean.getPicid().equals("-1") || datasBean.getProgress() == 1.0f) {
                        progress.setVisibility(View.VISIBLE);
                        if (datasBean.isUpload() && datasBean.getProgress() == 1.0f) {
                            // Resets progress so that later rebinds take the normal branch, not
                            // the success label again.
                            datasBean.setProgress(0);
                            progress.setCompoundDrawables(null, null, null, null);
                            progress.setText("上传成功");
                            // The success label is hidden one second after it is shown.
                            progress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setVisibility(View.GONE);
                                }
                            }, 1000);

                            GlideUtils.disPlayNormalImage(datasBean.getUrl(), mImageView, GalleryActivity.this);
                        } else {
                            // Pending beans show "上传中..."; progress -1, set by uploadPicFailed,
                            // turns the label into "上传失败".
                            progress.setVisibility(View.VISIBLE);
                            progress.setText("上传中...");
                            if (datasBean.getProgress() == -1) {
                                progress.setText("上传失败");
                            }
                            progress.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            // Darkens the thumbnail while it is not confirmed by the server.
                            mImageView.setColorFilter(Color.parseColor("#60000000"));
                            GlideUtils.disPlayLocalImage(GalleryActivity.this, datasBean.getUrl(), mImageView);
                        }
                    } else {
                        // Server photos are loaded from getPic, not getUrl.
                        progress.setVisibility(View.GONE);
                        GlideUtils.disPlayNormalImage(datasBean.getPic(), mImageView, GalleryActivity.this);
                    }
                    if (editFlag) {
                        mSelect.setVisibility(View.VISIBLE);
                    } else {
                        mSelect.setVisibility(View.GONE);
                    }
                } else {
                    // The null add cell gets no overlay, label or select circle.
                    mImageView.setColorFilter(null);
                    progress.setVisibility(View.GONE);
                    mImageView.setImageResource(R.mipmap.add_iamge);
                    mSelect.setVisibility(View.GONE);
                }
                // Toggles selection by picid, keeps mSelectDatas in step, and enables the delete
                // button only while at least one photo is selected.
                mSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectedImage.contains(datasBean.getPicid())) {
                            mSelectedImage.remove(datasBean.getPicid());
                            mSelect.setImageResource(R.mipmap.gallery_circle);
                            mSelectDatas.remove(datasBean);
                            mImageView.setColorFilter(null);
                        } else {
                            mSelectedImage.add(datasBean.getPicid());
                            mSelectDatas.add(datasBean);
                            mSelect.setImageResource(R.mipmap.gallery_chose);
                            mImageView.setColorFilter(Color.parseColor("#60000000"));
                        }
                        // Greys out and disables the button when the last selection is cleared.
                        if (mSelectedImage.size() > 0) {
                            right_text1.setEnabled(true);
                            right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
                        } else {
                            right_text1.setEnabled(false);
                            right_text1.setTextColor(getResources().getColor(R.color.text_grayb3b3));
                        }
                    }
                });
            }
        };
        setEmptyOrErrorView(baseAdapter);

        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(-1, -1);
        layoutParams.setMargins(ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5),
                ScreenTools.instance(this).dip2px(10), ScreenTools.instance(this).dip2px(5));

        // Three columns, vertical scrolling.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mSwipeTarget.setAdapter(baseAdapter);
        mSwipeTarget.addItemDecoration(new GridItemDecoration(10, 10));
        mSwipeTarget.setLayoutManager(layoutManager);
        // Only onMove does anything; onSwiped is empty, so swiping has no effect.
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(mSwipeTarget);
        itemTouchHelper.setDragEnable(true);
        itemTouchHelper.setSwipeEnable(true);
    }


    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Refuses a drop on index 0, which keeps the add-photo cell first, and refuses any
            // drag in edit mode.
            if (mDatas != null && targetPosition != 0) {
                if (!editFlag) {
                    // The new order is changed only in mDatas; no presenter call is made here.
                    Collections.swap(mDatas, srcPosition, targetPosition);
                    baseAdapter.notifyItemMoved(srcPosition, targetPosition);
                    // The wrapper is notified too, because it is the adapter attached after a
                    // load.
                    mEmptyWrapper.notifyItemMoved(srcPosition, targetPosition);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onSwiped(int adapterPosition) {
        }
    };


    @Override
    protected void initListener() {

        baseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is used directly as an index into mDatas, which includes the add
                // cell when it is shown.
                GalleryBean.DatasBean datasBean = mDatas.get(position);
                if (datasBean == null) {
                    // The add cell opens the photo picker. The retry dialog appears instead only
                    // when an upload failed and the null entry is not at position 0.
                    if (mHasFailed && position != 0) {
                        mPublishTrendDialog.showPopAtLocation(right_text1, 0, 0, Gravity.CENTER);
                    } else {
                        mPhotoSelectDialog.showPopAtLocation(right_text1, 0, 0, Gravity.BOTTOM);
                    }
                } else if (datasBean.getProgress() != -1) {
                    List<ImageBean> mImageBeanList = new ArrayList<>();
                    // Builds the viewer list from confirmed server photos only, skipping the null
                    // cell and pending "-1" beans.
                    Observable.from(mDatas).filter(new Func1<GalleryBean.DatasBean, Boolean>() {
                        @Override
                        public Boolean call(GalleryBean.DatasBean datasBean) {
                            return (datasBean != null && datasBean.getPicid() != null && !datasBean.getPicid().equals("-1"));
                        }
                    }).map(new Func1<GalleryBean.DatasBean, ImageBean>() {
                        @Override
                        public ImageBean call(GalleryBean.DatasBean datasBean) {
                            // Cuts the last 10 characters from each pic string, e.g. a
                            // 40-character pic becomes a 40 − 10 = 30-character URL.
                            return new ImageBean(datasBean.getPic().substring(0, datasBean.getPic().length() - 10));
                        }
                    }).subscribe(new Action1<ImageBean>() {
                        @Override
                        public void call(ImageBean imageBean) {
                            mImageBeanList.add(imageBean);
                        }
                    });
                    Bundle b = new Bundle();
                    b.putSerializable("image_data", (Serializable) mImageBeanList);
                    // Subtracts one for the add-photo cell at index 0 when it is shown.
                    b.putInt("image_index", editFlag ? position : position - 1);
                    b.putString("delete_or_save", "set_pic");
                    b.putString("all_pic", "all_pic");
                    StartActivityUtils.StartActivity(b, GalleryActivity.this, ImageWatcher.class);
                } else if (datasBean.getProgress() == -1) {
                    mPublishTrendDialog.showPopAtLocation(right_text1, 0, 0, Gravity.CENTER);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });

        mPhotoDeleteDialog.setPopClickListener(new PublishTrendDialog.OnPopClickListener() {
            @Override
            public void onSure() {
                mLoadingDialog.showDialog("删除中...");
                // Sends picids rather than beans; the result comes back through
                // deletePic(boolean).
                mPresenter.deletePic(mSelectedImage);
            }

            @Override
            public void onCancle() {

            }
        });

        mPublishTrendDialog.setPopClickListener(new PublishTrendDialog.OnPopClickListener() {
            @Override
            public void onSure() {
                mReUpload = false;
                mHasFailed = false;
                mLoadingDialog.showDialog("上传中...");
                // Takes the batch size off the count before resending, e.g. if uploadPic() had
                // raised 5 to 8 for three paths, the count goes back to 5.
                mImageCount = mImageCount - mPath.size();
                LogUtil.eLog(mGalleryId);
                mPresenter.uploadPic(mGalleryId, mPath, mImageCount);
                // Sets progress back to 0 on every bean, which clears failed markers, so each
                // shows "上传中..." again.
                for (GalleryBean.DatasBean datasBean : mDatas) {
                    if (datasBean != null) {
                        datasBean.setProgress(0);
                    }
                }
                baseAdapter.dataChange(mDatas);
                mEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void onCancle() {

            }
        });

        // Both the empty view and the error view reload the album when tapped.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                start();
                mPresenter.getDatas(mGalleryId);
            }

            @Override
            public void errorClick() {
                start();
                mPresenter.getDatas(mGalleryId);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil
                .eLog("requestCode" + requestCode
                        + "permissions" + permissions[0]
                        + "grantResults" + grantResults[0]);
        // MY_PERMISSIONS_REQUEST_CALL_PHOTO is handled as the camera permission; this reads only the
        // first permission and result.
        if (requestCode == PhotoSelectDialog.MY_PERMISSIONS_REQUEST_CALL_PHOTO) {
            // Only the first result is read, matching the single permission that the camera
            // request asks for.
            if (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                mPhotoSelectDialog.openCamera();
            } else if (grantResults[0] == PermissionChecker.PERMISSION_DENIED) {
                Toast.makeText(this, "拍照权限被禁止", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void updateDatas(GalleryBean datas) {
        // A load leaves edit mode and drops all selections, so the grid always matches the fresh
        // server list.
        pauseRefresh(mSwipeToLoadLayout);
        editFlag = false;
        mSelectedImage.clear();
        mSelectDatas.clear();
        right_text1.setText("编辑");
        right_text1.setEnabled(true);
        right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
        // index 0 holds the "add photo" cell
        if (datas.getDatas() != null) {
            // Takes the server list itself as mDatas, and records its size before the null add
            // cell is inserted, e.g. 7 photos give mImageCount 7 and 8 entries.
            mDatas = datas.getDatas();
            mImageCount = datas.getDatas().size();
            mDatas.add(0, null);
            baseAdapter.dataChange(mDatas);
        } else {
            mDatas = new ArrayList<>();
            mImageCount = 0;
            mDatas.add(0, null);
            baseAdapter.dataChange(mDatas);
        }
        // Switches to the wrapper so that setEmpty can decide between the grid and the empty view.
        mSwipeTarget.setAdapter(mEmptyWrapper);
        setEmpty();
    }

    @Override
    public void error(String error) {
        pauseRefresh(mSwipeToLoadLayout);
        // The wrapper is attached on failure too, so the error view and its reload click are
        // shown.
        mSwipeTarget.setAdapter(mEmptyWrapper);
        setError(error);
    }

    @Override
    public void showProgeresss(int position, float progress) {

    }

    @Override
    public void deletePic(boolean b) {
        mLoadingDialog.hideDialog();
        if (b) {
            // Lowers the count by the number deleted, e.g. 9 with 3 selected becomes 6.
            mImageCount = mImageCount - mSelectDatas.size();
            // Removes the beans by equality against mSelectDatas.
            mDatas.removeAll(mSelectDatas);
            mSelectDatas.clear();
            mSelectedImage.clear();
            editFlag = false;
            right_text1.setEnabled(true);
            right_text1.setText("编辑");
            right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
            // Puts the add-photo cell back, since deletion happens only in edit mode, where it was
            // removed.
            mDatas.add(0, null);
            baseAdapter.dataChange(mDatas);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadPic() {
        // Adds the batch size to the count once the whole upload reports done.
        mImageCount = mImageCount + mPath.size();
        mLoadingDialog.hideDialog();
    }

    @Override
    public void uploadPicFailed(int position) {
        LogUtil.eLog("uploadPicFailed:" + position + "mDatas:" + mDatas.size() + "mImageCount:" + mImageCount);
        // Guards against a callback that arrives after the list was cleared.
        if (mDatas.isEmpty()) {
            return;
        }
        // The upload position is offset by one to skip the null add cell at index 0.
        mDatas.get(position + 1).setUpload(false);
        mDatas.get(position + 1).setProgress(-1);
        mHasFailed = true;
        baseAdapter.notifyItemChanged((position + 1));
        mEmptyWrapper.notifyItem((position + 1));
    }

    @Override
    public void uploadPicSuccess(int position, GalleryUplaodBean response) {
        LogUtil.eLog("uploadPicSuccess:" + position + "mDatas:" + mDatas.size());
        GalleryUplaodBean.DatasBean data = response.getDatas();
        if (data != null) {
            // Puts the server picid and URL into the pending bean and sets progress to 1, so the
            // next bind shows "上传成功" once and loads the remote image.
            mDatas.get(position + 1).setUpload(true);
            mDatas.get(position + 1).setPicid(data.getPicid());
            mDatas.get(position + 1).setPic(data.getUrl());
            mDatas.get(position + 1).setUrl(data.getUrl());
            mDatas.get(position + 1).setProgress(1);
            baseAdapter.notifyItemChanged((position + 1));
            mEmptyWrapper.notifyItem((position + 1));
        }
    }

    @Override
    public void setBig(boolean big) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getDatas(mGalleryId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        if ((reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA
                || reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY)
                && baseAdapter != null) {
            // Nothing is added or uploaded when the picker returns no photos.
            if (resultList == null || resultList.isEmpty()) return;
            // Keeps only this batch, so that a later retry resends just these paths.
            mPath.clear();
            LogUtil.eLog(mDatas.size() + ">>");
            for (PhotoInfo photoInfo : resultList) {
                GalleryBean.DatasBean galleryBean = new GalleryBean.DatasBean();
                galleryBean.setAlbumid(mGalleryId);
                galleryBean.setPic(photoInfo.getPhotoPath());
                mPath.add(photoInfo.getPhotoPath());
                // The "-1" picid marks the bean as pending, which filters it out of the viewer and
                // selects the progress overlay.
                galleryBean.setPicid("-1");
                mDatas.add(galleryBean);
            }
            mReUpload = true;
            baseAdapter.dataChange(mDatas);
            setEmpty();
            mLoadingDialog.showDialog("上传中...");
            // Sends the batch with the count taken before upload; success adds the batch size to
            // it.
            mPresenter.uploadPic(mGalleryId, mPath, mImageCount);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in edit mode leaves edit mode instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && editFlag) {
            editFlag = false;
            mSelectedImage.clear();
            mSelectDatas.clear();
            right_text1.setTextColor(getResources().getColor(R.color.color_text_e6242b));
            right_text1.setText("编辑");
            right_text1.setEnabled(true);
            // Restores the add-photo cell that entering edit mode removed.
            mDatas.add(0, null);
            baseAdapter.dataChange(mDatas);
            mEmptyWrapper.notifyDataSetChanged();
            // editFlag is false at this point, so this returns true and consumes the key.
            return !editFlag;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so selections outlive the activity; initView clears it on each creation.
     */
    public static List<String> mSelectedImage = new LinkedList<>();

    public void registerObservable() {
        // Listens on SET_COVER for ImageBean events and sets that image's URL as the cover of album
        // mGalleryId.
        RxBusV2.getInstance().toObservable(RxCodeConstants.SET_COVER, ImageBean.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object o) {
                String url = ((ImageBean) o).getImgUrl();
                LogUtil.eLog(">:" + ((ImageBean) o).getImgUrl());
                mPresenter.setBig(mGalleryId, url);
                ToastUtils.showToast("设置为相册封面");
            }

            @Override
            public boolean unregister(Observable observable) {
                // Returning false keeps the subscription after each event.
                return false;
            }
        });
    }
}
