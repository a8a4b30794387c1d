// Stand-in for UMeng push (not served): builds the notification for a push message; null/0 = the SDK's default.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {
    public Bitmap getLargeIcon(Context context, a_2 msg) {
        return null;
    }

    public int getSmallIconId(Context context, a_2 msg) {
        return 0;
    }

    public Notification getNotification(Context context, a_2 msg) {
        return null;
    }
}
