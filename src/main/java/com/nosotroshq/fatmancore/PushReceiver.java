package com.nosotroshq.fatmancore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A cloud message: its text as a notification that opens the app with the message's extras. */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Id 2 keeps cloud messages apart from reminders, which use 1; a missing title falls back
        // to the app label.
        ReminderReceiver.notify(context, 2, intent.getStringExtra("title"), intent.getStringExtra("text"), intent.getExtras());
    }
}
