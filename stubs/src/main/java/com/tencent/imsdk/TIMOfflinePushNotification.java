/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service that is not rebuilt: a
   plain in-process service with only the members this app calls (see TIMManager). */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** A message that arrived while the app was in the background. */
public class TIMOfflinePushNotification {
    private static final String CHANNEL_ID = "im_offline_push";

    private final String title;
    private final String content;
    private final TIMGroupReceiveMessageOpt receiveOpt;

    TIMOfflinePushNotification(String title, String content, TIMGroupReceiveMessageOpt receiveOpt) {
        this.title = title;
        this.content = content;
        this.receiveOpt = receiveOpt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return receiveOpt;
    }

    /** Shows the message as a system notification with the given small icon. */
    public void doNotify(Context context, int iconResId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconResId).setContentTitle(title).setContentText(content).setAutoCancel(true);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
