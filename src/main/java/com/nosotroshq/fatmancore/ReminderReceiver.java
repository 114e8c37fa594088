/*
 * Posts notifications that open the app through its launcher entry. A daily reminder alarm posts
 * one with the app's label as title and an "activity" extra that makes the dispatcher open the
 * list. The shared notify helper is also used for cloud messages, with their own title, text and
 * extras.
 */
package com.nosotroshq.fatmancore;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Fired by the daily alarms: a notification, titled with the app's label, that opens the list. */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = new Bundle();
        // The enum name is what DispatcherActivity matches, so the tap leads to the list even if
        // another screen was last.
        extras.putString("activity", DispatcherActivity.Activity.LIST.toString());
        // Reminders use id 1 and cloud messages 2, so a new reminder replaces the old one but
        // leaves a message.
        notify(context, 1, null, null, extras);
    }

    /** Posts a notification that opens the launcher activity with the given extras. */
    static void notify(Context context, int id, String title, String text, Bundle extras) {
        // The launcher intent goes to the dispatcher, which reads the extras merged in on the next
        // line.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.putExtras(extras);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
