/*
 * Re-encodes an image file as JPEG at the given quality.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 按质量压缩成 jpg 写到 destPath；图片读不出时不写，返回的文件不存在
     *
     * @param quality 0-100
     */
    public static File compressImage(String srcPath, String destPath, int quality) {
        File dest = new File(destPath);
        // Decodes at full size, so a large source needs a full-resolution bitmap in memory.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return dest;
        }
        // FileOutputStream truncates an existing file, and JPEG keeps no transparency.
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            Log.e("ImageUtils", "压缩失败", e);
        } finally {
            // The stream is closed before this finally block runs, so the bitmap is recycled only
            // after encoding and is never handed out.
            bitmap.recycle();
        }
        return dest;
    }
}
