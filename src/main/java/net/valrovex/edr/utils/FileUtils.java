package net.valrovex.edr.utils;

import android.content.Context;

import net.valrovex.edr.base.App;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * The app's private files directory; the JVM temp directory when no application is running.
     */
    public static String getFilesPath() {
        Context context = App.getContext();
        if (context != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        return System.getProperty("java.io.tmpdir");
    }

    /**
     * Deletes a file, or a directory with everything in it. True when nothing is left at path.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Total size in bytes of a file, or of everything under a directory.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
