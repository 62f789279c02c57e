package net.valrovex.edr.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device identifiers sent with requests and reports.
 */
public class DeviceIdUtil {

    /**
     * A stable id for this device: the MD5 of the Android id, IMEI (when readable) and the
     * hardware description. Stays the same across launches.
     */
    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getAndroidId(context));
        sb.append(getIMEI(context));
        sb.append(Build.BRAND).append(Build.MANUFACTURER).append(Build.MODEL)
                .append(Build.DEVICE).append(Build.HARDWARE);
        return MD5Utils.strToMd5By32(sb.toString());
    }

    /**
     * Settings.Secure.ANDROID_ID, or "" when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The IMEI where the app may read it (READ_PHONE_STATE granted, before Android 10), else "".
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
