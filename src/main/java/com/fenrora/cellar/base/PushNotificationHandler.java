/*
 * Controls how the Umeng push library shows an incoming message. Both icons come from the app
 * logo. getNotification builds a NotificationCompat notification whose content is a custom layout
 * holding the message title, text and the two icons.
 */
package com.fenrora.cellar.base;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;
import com.umeng.message.UmengMessageHandler;

final class PushNotificationHandler extends UmengMessageHandler
{

    @Override
    public Bitmap getLargeIcon(Context context, com.umeng.message.entity.UMessage msg)
    {
        Drawable draw = context.getResources().getDrawable(R.drawable.logo);
        // Converted because the large icon is set with setImageViewBitmap, which takes a Bitmap.
        return ToastUtils.drawableToBitmap(draw);
    }


    @Override
    public int getSmallIconId(Context context, com.umeng.message.entity.UMessage msg)
    {
        return R.drawable.logo;
    }

    @Override
    public Notification getNotification(Context context, com.umeng.message.entity.UMessage msg)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The layout is inflated by the notification system, so only the view ids set below are
        // filled.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.cellar_notifiation_view);

        mRemoteViews.setTextViewText(R.id.notification_title, msg.title);
        mRemoteViews.setTextViewText(R.id.notification_text, msg.text);
        mRemoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
        mRemoteViews.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
        builder.setContent(mRemoteViews);
        Notification mNotification = builder.build();
        // Assigned again after build so the returned notification carries the custom layout as its
        // content view.
        mNotification.contentView = mRemoteViews;
        return mNotification;
    }
}
