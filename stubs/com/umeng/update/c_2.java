// Stand-in for UMeng update (not served): UmengUpdateAgent; a check always reports "no newer version" (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class c_2 {
    private static k updateListener;

    /** setUpdateAutoPopup */
    public static void d(boolean autoPopup) {
    }

    /** setUpdateListener */
    public static void a(k listener) {
        updateListener = listener;
    }

    /** setDownloadListener: nothing is ever downloaded */
    public static void a(b_2 listener) {
    }

    /** update */
    public static void c(Context context) {
        reportNoUpdate();
    }

    /** silentUpdate */
    public static void b(Context context) {
        reportNoUpdate();
    }

    private static void reportNoUpdate() {
        final k listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.a(1, null);
                }
            });
        }
    }

    /** downloadedFile: no update is ever downloaded */
    public static File c(Context context, o updateInfo) {
        return null;
    }

    /** startInstall */
    public static void a(Context context, File apk) {
    }

    /** startDownload */
    public static void b(Context context, o updateInfo) {
    }

    /** ignoreUpdate */
    public static void f(Context context, o updateInfo) {
    }
}
