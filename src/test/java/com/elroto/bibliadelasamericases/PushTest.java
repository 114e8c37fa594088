/*
 * Checks the push path: launching the dispatcher starts a C2DM registration carrying the sender
 * id, and a RECEIVE broadcast with title, text and activity extras posts a notification. The
 * notification's content intent, passed back through the dispatcher, opens InternalActivity
 * showing the text. LaunchTest's launch and next helpers drive the dispatcher.
 */
package com.elroto.bibliadelasamericases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registeredAppShowsAMessageThatOpensItsText() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchTest.next(DispatcherActivity.class, LaunchTest.launch());
        // Registration is started as a service, so it is read from the application's started
        // services.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("YOUR_SENDER_ID", register.getStringExtra("sender"));

        // setPackage limits the broadcast to this app, so its own receiver gets it.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Salmos 23:1").putExtra("text", "Jehová es mi pastor").putExtra("activity", "INTERNAL"));
        // The receiver and notification posting run on the main looper, so it is idled before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification message = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Salmos 23:1", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The PendingIntent's saved intent goes back through the dispatcher, as a tap on the
        // notification would.
        Intent reading = LaunchTest.next(DispatcherActivity.class, shadowOf(message.contentIntent).getSavedIntent());
        InternalActivity internal = Robolectric.buildActivity(InternalActivity.class, reading).setup().get();
        assertEquals("Jehová es mi pastor", ((TextView) internal.findViewById(R.id.internal_text)).getText().toString());
    }
}
