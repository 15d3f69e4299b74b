/*
 * Runs when an alarm from Cocos2dxAlarmManager fires: it reads the extras that manager put on the
 * intent and posts one notification. The id does two jobs: it is the notification id and the
 * request code of the tap PendingIntent. So a later firing of the same id replaces both its notice
 * and its tap target.
 */
package com.melrimex.steamcard.baidu.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the notice of an alarm that Cocos2dxAlarmManager set. A tap opens the activity named by packageName.
 */
public class Cocos2dxAlarmReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "notices";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id gives 0, which then shares its notice slot with any other id-less alarm.
        int id = intent.getIntExtra("id", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later drop a notice that has no channel. Creating a channel that
            // already exists does not add a second one, so doing it on every firing is harmless.
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setClassName uses this app's package, so the packageName extra must hold the full class
        // name of an activity here. NEW_TASK is needed because a receiver's context has no task of
        // its own.
        Intent open = new Intent().setClassName(context, intent.getStringExtra("packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setAutoCancel removes the notice once it is tapped.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setTicker(intent.getStringExtra("ticker"))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // Posting with an id already shown replaces that notice.
        manager.notify(id, builder.build());
    }
}
