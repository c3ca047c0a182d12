// Stand-in for the GalleryFinal photo picker library (not served by the registry). This host has
// no album and no camera, so a picker call delivers only photos that a test handed in beforehand
// with offerPhotos (the user's pick), up to the call's limit; with none it reports failure.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;
    private static final List<PhotoInfo> sOffered = new ArrayList<>();

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /** Test entry: the photos the next picker or camera call returns, as if the user chose them. */
    public static void offerPhotos(PhotoInfo... photos) {
        sOffered.clear();
        java.util.Collections.addAll(sOffered, photos);
    }

    /**
     * config is ignored and the callback runs before this returns, whereas GalleryFinal opens its
     * picker screen and calls back once the user has chosen.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, 1, callback, "相册中没有可选的照片");
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, config.mutiSelectMaxSize, callback, "相册中没有可选的照片");
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        deliver(requestCode, maxSize, callback, "相册中没有可选的照片");
    }

    /** backgroundHint only changes the look of the picker screen. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback, int backgroundHint) {
        openGalleryMuti(requestCode, maxSize, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, 1, callback, "相机不可用");
    }

    /** backHint only changes the look of the camera screen. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback, int backHint) {
        openCamera(requestCode, callback);
    }

    private static void deliver(int requestCode, int maxSize, OnHanlderResultCallback callback, String noPhoto) {
        if (callback == null) {
            return;
        }
        if (sCoreConfig == null) {
            callback.onHanlderFailure(requestCode, "GalleryFinal 未初始化");
        } else if (sOffered.isEmpty() || maxSize < 1) {
            callback.onHanlderFailure(requestCode, noPhoto);
        } else {
            List<PhotoInfo> picked = new ArrayList<>(sOffered.subList(0, Math.min(maxSize, sOffered.size())));
            sOffered.clear();
            callback.onHanlderSuccess(requestCode, picked);
        }
    }
}
