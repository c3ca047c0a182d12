// Stand-in for the GalleryFinal library's PhotoInfo (not served by the registry): one picked photo.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private final String mPhotoPath;
    private final int mWidth;
    private final int mHeight;

    public PhotoInfo(String photoPath, int width, int height) {
        mPhotoPath = photoPath;
        mWidth = width;
        mHeight = height;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
