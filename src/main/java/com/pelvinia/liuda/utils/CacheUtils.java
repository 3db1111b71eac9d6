/*
 * Measures and clears the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the byte count. clearCache empties both but leaves the directories
 * themselves in place.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除（内部缓存目录和外部缓存目录）
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or on an I/O error, and that case is
        // treated as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 字节数转成 B/KB/MB/GB，保留两位小数
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1536 bytes becomes 1.5 after one division with unit 0, giving "1.50KB". The
        // unit index stops at GB, so 2 TiB reads "2048.00GB".
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
