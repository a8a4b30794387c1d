/*
 * User-facing helpers built on the application and current activity that AppContext provides:
 * toasts routed to the main thread, an OK dialog, connectivity and screen queries,
 * drawable-to-bitmap conversion, URL encoding, date formatting through DateUtils, and the version
 * name. show, showMessage, showError and showSuccess all end in the same short toast.
 */
package com.fenrora.cellar.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenrora.cellar.base.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Toasts and dialogs for the user, and small device and text helpers.
 */
public class ToastUtils extends AppContext {

    /**
     * Toasts may be asked for from timer threads; they are always shown on the main thread.
     */
    public static void showToast(String message) {
        // Off the main thread a ToastTask is posted to the main looper; when it runs it calls back
        // here and takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getApp(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastTask(message));
        }
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showError(String message) {
        showToast(message);
    }

    public static void showSuccess(String message) {
        showToast(message);
    }

    /**
     * A message with an OK button on the current screen.
     */
    public static void showDialog(String message) {
        // Built on getCurrentActivity rather than the application, because a dialog needs an
        // activity window; the OK button has no listener and only closes it.
        new AlertDialog.Builder(getCurrentActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which counts as offline.
        return info != null && info.isConnected();
    }

    public static int getScreenWidth() {
        return getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(double dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int getColumnCount() {
        return 1;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, so drawing on it changes the drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is at least 1 pixel; a ColorDrawable becomes a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * URL-encodes a value for a query string; null gives "".
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform supports, so this fallback is not expected to
            // run.
            return value;
        }
    }

    /**
     * seconds: a Unix time in seconds.
     */
    public static String formatDate(long seconds) {
        // Example: 0 gives 1970-01-01 in UTC, but the device's time zone decides the day shown, so
        // zones west of UTC show 1969-12-31.
        return DateUtils.format(seconds, "yyyy-MM-dd");
    }

    public static String formatDate(long seconds, String pattern) {
        return DateUtils.format(seconds, pattern);
    }

    public static String formatTime(long seconds) {
        return DateUtils.format(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String getVersionName() {
        try {
            return getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    static class ToastTask implements Runnable {
        private final String message;

        ToastTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            showToast(message);
        }
    }
}
