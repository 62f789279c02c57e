/*
 * Stand-in for the AppUpdate library (com.azhon.appupdate), which no registry serves. Follows an
 * apk download; DownloadManager calls it on the main thread. cancel() belongs to the library's
 * notification/dialog, which the stand-in does not have, so it is never called.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the apk's size in bytes (-1 when the server does not say), progress the bytes so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
