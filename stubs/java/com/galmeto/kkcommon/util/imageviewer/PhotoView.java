// Stand-in for the KK live SDK zoomable image view (SDK not available): a plain image view.
package com.galmeto.kkcommon.util.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 换图前复位缩放 */
    public void a(Bitmap bitmap) {
        setScaleType(ScaleType.FIT_CENTER);
    }
}
