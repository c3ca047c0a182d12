/*
 * Backs the album detail screen: it loads one album's pictures, deletes a batch of pictures,
 * uploads several images with per-image progress, and sets an album picture through setBig. Every
 * request goes through GalleryModel to /plugin.php with a token map built from the current user's
 * OAuth token and secret. Uploading is the involved path. Each existing file returned by
 * ImageUtils.compressImage gets its own multipart request, and each image's result is reported at
 * its slot, offset by imagecount. A shared counter of finished images decides when the view gets
 * the all-done callback.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.presenter;

import android.util.Log;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryModel;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryUplaodBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.view.GalleryView;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.ImageUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.ProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GalleryPresenter extends TBaseContract.BaseContractPresenter<GalleryView, GalleryModel> {

    public GalleryPresenter(GalleryView view) {
        super(view);
        model = new GalleryModel("/plugin.php");
    }

    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    public void getDatas(String albumID) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"album", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("id", albumID);
        model.getData(map, new GoHttp.ResponseCallBack<GalleryBean>() {
            @Override
            public void onStart() {
 
            }
 
            @Override
            public void onCompleted(String e) {
                view.end();
            }
 
            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }
 
            @Override
            public void onSuccee(GalleryBean bean) {
                view.updateDatas(bean);
            }
        });
    }

    public void deletePic(List<String> picID) {
        // Deletion uses the admin_album action; the fixed version, appid, subop and editpicsubmit
        // fields ride with the token map, while the ids travel separately in parame.
        Map map = JsonParse.getTokenCommonMap(new String[]{"admin_album", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("version", "1");
        map.put("appid", "YOUR_APP_ID");
        map.put("subop", "delete");
        map.put("editpicsubmit", "true");
        // Joins the ids with commas, e.g. [12, 34, 56] becomes "12,34,56": each id gets a trailing
        // comma and the last comma is removed. picID must hold at least one id, because for an
        // empty list lastIndexOf returns -1 and deleteCharAt throws.
        StringBuffer str = new StringBuffer();
        Map parame = new HashMap();
        for (String id : picID) {
            str.append(id).append(",");
        }
        str.deleteCharAt(str.lastIndexOf(","));
        Log.e("deletePic", "deletePic: " + str.toString());
        parame.put("ids", str.toString());
        model.deletePic(map, parame, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            // Unlike loading and uploading, completion does not call view.end(); only the boolean
            // result reaches the view.
            @Override
            public void onCompleted(String resultCompleted) {

            }

            @Override
            public void onError(Throwable e) {
                view.deletePic(false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.deletePic(true);
            }
        });
    }

    public void uploadPic(String albumId, List<String> imageUris, int imagecount) {
        // Gains one entry per finished image, whether uploaded, failed or skipped for a missing
        // file; only its size is read, to tell when every image is done.
        List<String> dealCount = new ArrayList<>();
        // map1 holds the token and fixed fields sent as parman with every upload; map holds the
        // multipart text parts that all images share.
        Map map1 = JsonParse.getTokenCommonMap(new String[]{"imgupload", user.getOauth_token(), user.getOauth_token_secret()});
        map1.put("appid", "YOUR_APP_ID");
        map1.put("version", "1");
        Map map = new HashMap();

        // Each text field is wrapped in a text/plain RequestBody so it can share one part map with
        // the image part.
        RequestBody Upload =
                RequestBody.create(MediaType.parse("text/plain"), "Submit Query");
        RequestBody albumid =
                RequestBody.create(MediaType.parse("text/plain"), albumId);
        RequestBody submit =
                RequestBody.create(MediaType.parse("text/plain"), "ture");
        RequestBody submit_btn =
                RequestBody.create(MediaType.parse("text/plain"), "ture");
        RequestBody title =
                RequestBody.create(MediaType.parse("text/plain"), "tym");
        map.put("Upload", Upload);
        map.put("albumid", albumid);
        map.put("albumsubmit", submit);
        map.put("albumsubmit_btn", submit_btn);
        map.put("title", title);
        for (String s : imageUris) {
            final File file = ImageUtils.compressImage(s, s, 90);
            // A file that does not exist is skipped without any request.
            if (file.exists()) {
                // Each image gets its own copy of map, so its Filedata part does not leak into the
                // next image's request.
                RequestBody body1 =
                        RequestBody.create(MediaType.parse("image/jpeg"), file);

                //传入参数
                Map realmap = new HashMap(map);
                // 在 key 中拼接 filename，使该部分以文件形式上传
                realmap.put("Filedata\"; filename=\"" + file.getName(), new ProgressRequestBody(body1, new ProgressRequestBody.ProgressRequestListener() {
                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        //展示进度
                        view.showProgeresss(imagecount + imageUris.indexOf(s), (float) (bytesWritten) / ((float) (contentLength)));
                    }
                }));
                // One request per image; each callback finds its slot by looking s up in
                // imageUris.
                model.uploadPic(realmap, map1, new GoHttp.ResponseCallBack<GalleryUplaodBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(String resultCompleted) {
                        // end() runs when each image's request completes, so the view can receive
                        // it several times during one batch.
                        view.end();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures count toward the finished total too, so view.uploadPic() fires
                        // after the last image ends even if some images failed.
                        view.uploadPicFailed(imagecount + imageUris.indexOf(s));
                        dealCount.add("");
                        LogUtil.eLog("dealCount.size():" + dealCount.size() + "paths.size():" + imageUris.size());
                        if (dealCount.size() == imageUris.size()) {
                            view.uploadPic();
                        }
                    }

                    @Override
                    public void onSuccee(GalleryUplaodBean bean) {
                        dealCount.add("");
                        // For the image that completes the batch, the all-done call comes before
                        // that image's own success callback.
                        if (dealCount.size() == imageUris.size()) {
                            view.uploadPic();
                        }
                        view.uploadPicSuccess(imagecount + imageUris.indexOf(s), bean);
                        // Overwriting the entry with "-1" after reporting makes later indexOf
                        // lookups for an equal path land on its next occurrence instead of this
                        // finished slot.
                        imageUris.set(imageUris.indexOf(s), "-1");
                    }
                });
            } else {
                // A missing file counts as handled at once and triggers no view callback.
                dealCount.add("");
            }
        }
    }

    public void setBig(String albumId, String picId) {
        // Sends the same request as GalleryBigPresenter.setBig, but here the view learns of
        // success or failure through a boolean.
        Map map = JsonParse.getTokenCommonMap(new String[]{"album_setpic", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("version", "1");
        map.put("albumid", albumId);
        map.put("picid", picId);
        model.setBig(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String e) {

            }

            @Override
            public void onError(Throwable e) {
                view.setBig(false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.setBig(true);
            }
        });
    }
}
