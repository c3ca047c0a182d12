/*
 * Sums the bytes of a file, or of every file under a folder recursively, and scales the total to
 * the requested unit.
 */
package com.fenrerix.spicycommunity.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /**
     * @param sizeType 1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = getSize(new File(filePath));
        // Divides by 1024 once for each step above bytes, so sizeType 3 turns 3145728 bytes into
        // 3.0; a value above 4 acts as 4, and 1 or less leaves bytes.
        for (int i = 1; i < Math.min(sizeType, 4); i++) {
            size /= 1024;
        }
        return size;
    }

    private static long getSize(File file) {
        // A missing path counts as 0, as does a folder whose listFiles returns null.
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
