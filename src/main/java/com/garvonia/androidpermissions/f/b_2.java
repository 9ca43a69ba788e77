package com.garvonia.androidpermissions.f;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class b_2 {
    private final Context context;
    private final NotificationManager notificationManager;

    public b_2(Context context) {
        this(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
    private b_2(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public Notification a(String title, String message, Intent intent, PendingIntent pendingIntent) {
        // The request code is the message hash. Equal messages therefore share one PendingIntent,
        // while different messages usually get separate ones.
        PendingIntent activity = PendingIntent.getActivity(this.context, message.hashCode(), intent, 1073741824);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "android-permissions");
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
        builder.setContentIntent(activity);
        builder.setDeleteIntent(pendingIntent);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(message);
        bigTextStyle.setBigContentTitle(title);
        return bigTextStyle.build();
    }

    /**
     * Tag and id together identify the notification; posting again with the same pair replaces the
     * shown one.
     */
    public void a(String tag, int i, Notification notification) {
        this.notificationManager.notify(tag, i, notification);
    }
}
