/*
 * Reads the app's versionCode and versionName from the package manager, looked up by the app's own
 * package name.
 */
package net.valrovex.edr.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class VersionUtils {

    /**
     * The versionCode of the installed app, 0 if it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the stack trace is printed and 0 is returned instead of the
            // exception propagating.
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Unlike getVersionCode, a failure here yields an empty string; a successful lookup
            // may still return null when no version name is set.
            return "";
        }
    }
}
