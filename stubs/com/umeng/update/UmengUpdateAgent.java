// Stand-in for UMeng update (not served): UmengUpdateAgent; a check always reports "no newer version" (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Nothing is ever downloaded. */
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void update(Context context) {
        reportNoUpdate();
    }

    public static void silentUpdate(Context context) {
        reportNoUpdate();
    }

    private static void reportNoUpdate() {
        final UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onUpdateReturned(1, null);
                }
            });
        }
    }

    /** No update is ever downloaded. */
    public static File downloadedFile(Context context, UpdateResponse updateInfo) {
        return null;
    }

    /**
     * This does nothing, whereas UMeng opens the system installer for the APK.
     */
    public static void startInstall(Context context, File apk) {
    }

    public static void startDownload(Context context, UpdateResponse updateInfo) {
    }

    public static void ignoreUpdate(Context context, UpdateResponse updateInfo) {
    }
}
