/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport): the real package sends to its maker's
 * hosts, which no run here may reach. It has only the members the app calls and reports nothing anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.d("CrashReport", "init: crash-report stand-in, nothing is reported");
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    /** What the app adds to a crash report; the stand-in makes no report, so it is never called. */
    public abstract static class CrashHandleCallback {

        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                String errorStack);

        public abstract byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage,
                String errorStack);
    }
}
