/*
 * Loads images into ImageViews through Glide and manages Glide's caches, with the choice of
 * whether to load at all made by a shared network check. Most display methods first call
 * needShowImage, which asks isWifi and then a stored preference; when that check fails or the URL
 * is empty, they put a fixed placeholder in place of the network load. Network URLs pass through
 * BackendRedirect.url before Glide sees them, and local paths are loaded with caching turned off.
 * The local loaders keep each Glide request in a keyed view tag so that reusing the view lets
 * Glide find its earlier request.
 */
package com.fenrerix.spicycommunity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.umeng.socialize.utils.DeviceConfig;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.img.glidetransform.GlideCircleTransform;
import com.fenrerix.spicycommunity.projcode.img.glidetransform.GlideRadiusTransform;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

import java.io.File;

public class GlideUtils {

    /**
     * 清楚Glide的缓存
     * @param context
     */
    public static void cleanGlide(Context context){

        //磁盘缓存在子线程里清除，内存缓存在主线程里清除
        new Thread(){
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }.start();

        Glide.get(context).clearMemory();
    }

    /**
     * 获取Glide的缓存
     */
    public static double getGlideCacheSize(Context context){
        //拿到应用的私有缓存路径
       File file = Glide.getPhotoCacheDir(context,"mala_catch_img");
       double recursiveSize = FileSizeUtil.getFileOrFilesSize(file.getPath(),3);
       return recursiveSize;
    }

    /**
     * 是否需要加载图片
     * @return
     */
    public static boolean needShowImage(){
        //用户是否打开了只有在WiFi环境下下载原图的开关
        return isWifi() || (Boolean) SharePreferUtil.get(DeviceConfig.context,"show_img",true);
    }

    /**
     * 是否处于wiIf 环境下
     * @return
     */
    public static boolean isWifi() {
        // Uses the application context from MyApplication rather than a caller's context, so it
        // can be called without one.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getMyApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection, which counts as not Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Shows placeHolder at once, with no request, for an empty URL or when images are off.
     * Otherwise Glide first shows a half-size thumbnail, and uses placeHolder while loading and on
     * error.
     */
    public static void disPlayNormalImage(String netUrl, ImageView target, Context context, int placeHolder) {
        if(TextUtils.isEmpty(netUrl) || !GlideUtils.needShowImage()){
            target.setImageResource(placeHolder);
            return;
        }
        Glide.with(context).load(BackendRedirect.url(netUrl)).dontAnimate().thumbnail(0.5f).placeholder(placeHolder).error(placeHolder).into(target);
    }
    /**
     * Like disPlayNormalImage but bypasses both Glide caches and center-crops, so every call
     * fetches the image again.
     */
    public static void disPlayNoCacheImage(String netUrl, ImageView target, Context context) {
        if(TextUtils.isEmpty(netUrl) || !GlideUtils.needShowImage()){
            target.setImageResource(R.mipmap.default_180x130);
            return;
        }
        Glide.with(context)
                .load(BackendRedirect.url(netUrl))
                .dontAnimate()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用硬盘缓存
                .skipMemoryCache(true)//禁用内存缓存
                .placeholder(R.mipmap.default_180x130).error(R.mipmap.default_180x130)
                .centerCrop()
                .into(target);
    }

    public static void disPlayNoCacheCircleImage(String netUrl, ImageView target, Context context) {
        if(TextUtils.isEmpty(netUrl) || !GlideUtils.needShowImage()){
            target.setImageResource(R.mipmap.default_180x130);
            return;
        }
        // CenterCrop runs before GlideCircleTransform, so the circle is cut from an image already
        // cropped to the view's shape.
        Glide.with(context)
                .load(BackendRedirect.url(netUrl))
                .transform(new CenterCrop(context), new GlideCircleTransform(context))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用硬盘缓存
                .skipMemoryCache(true)//禁用内存缓存
                .placeholder(R.mipmap.default_180x130).error(R.mipmap.default_180x130)
                .into(target);
    }
    public static void disPlayNormalImage(String netUrl, ImageView target, Context context) {
        disPlayNormalImage(netUrl,target,context,R.mipmap.default_180x130);
    }

    /**
     * Uses the larger 339x245 default image for empty URLs, while loading and on errors, unlike
     * the other network loaders.
     */
    public static void disPlayCircleImage(String netUrl, ImageView target, Context context) {
        if(TextUtils.isEmpty(netUrl) || !GlideUtils.needShowImage()){
            target.setImageResource(R.mipmap.default_339x245);
            return;
        }
        Glide.with(context)
                .load(BackendRedirect.url(netUrl))
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.default_339x245).error(R.mipmap.default_339x245)
                .dontAnimate()
                .into(target);
    }

    /**
     * When images are off this returns without touching the view, so it keeps whatever it showed
     * before. An empty URL loads resourcepic itself through Glide, so the fallback still gets the
     * rounded corners.
     */
    public static void disPlayRadiusImage(String netUrl, ImageView target, Context context, int roundingRadius, int resourcepic) {
        if(!GlideUtils.needShowImage()){
            return;
        }
        if(TextUtils.isEmpty(netUrl)){
            Glide.with(context)
                    .load(resourcepic)
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .transform(new GlideRadiusTransform(context, roundingRadius))
                    .placeholder(resourcepic).error(resourcepic).into(target);
        }else {
            Glide.with(context)
                    .load(BackendRedirect.url(netUrl))
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .transform(new GlideRadiusTransform(context, roundingRadius))
                    .placeholder(resourcepic).error(resourcepic).into(target);
        }
    }

    /**
     * Falls back to the shape_place_hodler drawable instead of a mipmap default.
     */
    public static void disPlayRadiusImage(String netUrl, ImageView target, Context context, int roundingRadius) {
        if(TextUtils.isEmpty(netUrl) || !GlideUtils.needShowImage()){
            target.setImageResource(R.drawable.shape_place_hodler);
            return;
        }
        Glide.with(context).load(BackendRedirect.url(netUrl)).dontAnimate()
                .thumbnail(0.5f)
                .transform(new GlideRadiusTransform(context, roundingRadius))
                .placeholder(R.drawable.shape_place_hodler)
                .error(R.drawable.shape_place_hodler)
                .into(target);
    }
    /**
     * Skips the needShowImage check and sets no placeholder, because a bundled resource needs no
     * network.
     */
    public static void disPlayRadiusImage(Integer resourceId, ImageView target, Context context, int roundingRadius) {
        Glide.with(context).load(resourceId)
                .thumbnail(0.5f)
                .transform(new GlideRadiusTransform(context, roundingRadius))
                .into(target);
    }


    public static void disPlayLocalImage(Context mContext, String path, final ImageView target) {
        disPlayLocalImage(mContext,path,target,R.mipmap.default_180x130);
    }

    /**
     * An empty path shows defaultImgId with no Glide request. Caching is off, so a file changed
     * under the same path is read fresh each time.
     */
    public static void disPlayLocalImage(Context mContext, String path, final ImageView target,int defaultImgId) {
        if(TextUtils.isEmpty(path)){
            target.setImageResource(defaultImgId);
            return;
        }
        path = "file://" + path;// local file need use prefix "file://localPath
        Glide.with(mContext).load(path).dontAnimate()
                .placeholder(defaultImgId).error(defaultImgId)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用硬盘缓存
                .skipMemoryCache(true)//禁用内存缓存
                .into(new ImageViewTarget<GlideDrawable>(target) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        target.setImageDrawable(resource);
                    }

                    // Stores the request under the gallery_final_id key instead of the view's
                    // plain tag, leaving setTag(Object) free for other code while Glide can still
                    // find and clear the view's earlier request.
                    @Override
                    public void setRequest(Request request) {
                        target.setTag(R.id.gallery_final_id, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) target.getTag(R.id.gallery_final_id);
                    }
                });
    }

    /**
     * Same as disPlayLocalImage but passes path to Glide unchanged, so the caller must already
     * supply a full URI.
     */
    public static void disPlayLocalImageWithUri(Context mContext, String path, final ImageView target,int defaultImgId) {
        if(TextUtils.isEmpty(path)){
            target.setImageResource(defaultImgId);
            return;
        }
        Glide.with(mContext).load(path).dontAnimate()
                .placeholder(defaultImgId).error(defaultImgId)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用硬盘缓存
                .skipMemoryCache(true)//禁用内存缓存
                .into(new ImageViewTarget<GlideDrawable>(target) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        target.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        target.setTag(R.id.gallery_final_id, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) target.getTag(R.id.gallery_final_id);
                    }
                });
    }
}
