/*
 * Measures and empties the app's internal and external cache directories and formats byte counts
 * for display. getTotalCacheSize adds both directories up through FileUtils.getFolderSize and
 * passes the total to getFormatSize.
 */
package net.valrovex.edr.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's cache: its size and clearing it. Downloaded books are not cache and stay.
 */
public class DataCleanManager {

    /**
     * Size of the internal and external cache directories, formatted (e.g. "0K", "1.25MB").
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = FileUtils.getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, so that directory
        // is then skipped instead of counted.
        File external = context.getExternalCacheDir();
        if (external != null) {
            cacheSize += FileUtils.getFolderSize(external);
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Empties the internal and external cache directories (they themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteChildren(external);
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles gives null on an I/O error. Each child is removed recursively by
        // FileUtils.deleteFile, and its result is ignored.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value reaches 1, rounding
     * half-up to two places. For example, 1536 bytes gives 1.5 and prints "1.50KB", while anything
     * under 1024 bytes is "0K".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }
}
