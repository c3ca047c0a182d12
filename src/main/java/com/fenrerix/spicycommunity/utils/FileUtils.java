/*
 * Reads raw file bytes and pulls a cover image and the dimensions from video files with
 * MediaMetadataRetriever. Every method logs errors and returns an empty array or "0" values
 * instead of throwing.
 */
package com.fenrerix.spicycommunity.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件与视频文件
 */
public class FileUtils {

    /**
     * 读出整个文件，读不到时为空数组
     */
    public static byte[] readStream(String path) {
        // Created before the try, so bytes read before a failure are still returned; a read error
        // partway through gives a partial array, not an empty one.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtil.eLog("读取文件失败 " + path);
        }
        return out.toByteArray();
    }

    /**
     * 视频第一帧的 jpg，取不到时为空数组
     */
    public static byte[] getVideoCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                // JPEG at quality 80; a null frame leaves the output empty.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (Exception e) {
            LogUtil.eLog("取视频封面失败 " + videoPath);
        } finally {
            // release sits in finally so the retriever is freed on both paths, and its own
            // exception is ignored so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return out.toByteArray();
    }

    /**
     * @return {宽, 高}，取不到时为 {"0", "0"}
     */
    public static String[] getVideoWidthAndHeight(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Metadata comes back as strings, so a missing key becomes "0" and callers must parse
            // the values.
            return new String[]{width == null ? "0" : width, height == null ? "0" : height};
        } catch (Exception e) {
            LogUtil.eLog("取视频尺寸失败 " + videoPath);
            return new String[]{"0", "0"};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
