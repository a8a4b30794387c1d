// Stand-in for UMeng push (not served): builds the notification for a push message; null/0 = the SDK's default.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return null;
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return 0;
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
