/*
 * Builds and posts status-bar notifications in two separate steps. build turns a title, a message,
 * a tap intent and a delete intent into a big-text notification whose tap launches the given
 * activity intent once. post hands a finished notification to the system NotificationManager under
 * a tag and an id, so a caller can build once and post or replace later.
 */
package com.garvonia.androidpermissions.f;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class Notifier {
    private final Context context;
    private final NotificationManager notificationManager;

    public Notifier(Context context) {
        this(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
    private Notifier(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public Notification build(String title, String message, Intent intent, PendingIntent deleteIntent) {
        // The request code is the message hash. Equal messages therefore share one PendingIntent,
        // while different messages usually get separate ones.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, message.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        // The channel id is fixed, so every notification built here goes to that one channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "android-permissions");
        builder.setContentTitle(title);
        builder.setContentText(message);
        // Auto-cancel removes the notification when it is tapped, and FLAG_ONE_SHOT above lets its
        // PendingIntent be used only once.
        builder.setAutoCancel(true);
        builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        // BigTextStyle shows the full message when the notification is expanded, while the
        // builder's short text and title stay for the collapsed view.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(title);
        return bigTextStyle.build();
    }

    /**
     * Tag and id together identify the notification; posting again with the same pair replaces the
     * shown one.
     */
    public void post(String tag, int id, Notification notification) {
        this.notificationManager.notify(tag, id, notification);
    }
}
