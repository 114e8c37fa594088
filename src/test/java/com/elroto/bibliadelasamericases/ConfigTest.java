/*
 * Drives the settings screen by clicking its arrows and checks the texts, the two daily alarms,
 * the notification that an alarm posts and where that notification leads. It also checks that
 * saved values come back in a new settings screen. The expected texts imply default times of 07:00
 * AM and 07:00 for the evening.
 */
package com.elroto.bibliadelasamericases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with a freshly created
     * screen.
     */
    private ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
    private final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            config.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) config.findViewById(id)).getText().toString();
    }

    /** The alarm set at that time of day, checked to come within the next day and to repeat daily. */
    private ScheduledAlarm alarmAt(String time) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by local time of day, so the checks do not depend on today's
            // date.
            if (new SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs()).equals(time)) {
                // The first trigger must fall within one day from now, which setAlarm's roll-over
                // guarantees.
                assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                return alarm;
            }
        }
        throw new AssertionError("no alarm at " + time);
    }

    @Test
    public void savedTimesBecomeDailyRemindersThatOpenTheList() {
        // 07:00 AM with two ups, one minute down and a meridian switch becomes 09:59 PM, an alarm
        // at 21:59; the evening 7 goes up to 8 and gives 20:00.
        click(R.id.hh_up, 2);
        click(R.id.mm_bottom, 1);
        click(R.id.mer_up, 1);
        click(R.id.hh_up_evening, 1);
        click(R.id.save, 1);
        assertEquals(2, alarms.getScheduledAlarms().size());
        alarmAt("20:00");
        assertEquals(ListActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        assertTrue(config.isFinishing());

        // Firing the morning alarm runs ReminderReceiver; the idle lets the broadcast be delivered
        // before the notification is read.
        alarms.fireAlarm(alarmAt("21:59"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(config.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The reminder has no title of its own, so the app's label is shown.
        assertEquals("Biblia", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent is fed to the dispatcher; its "activity" extra must lead to the list.
        assertEquals(ListActivity.class.getName(), LaunchTest.next(DispatcherActivity.class,
                shadowOf(reminder.contentIntent).getSavedIntent()).getComponent().getClassName());

        // A new screen reads what save stored, not the defaults.
        config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals("09:59 PM 08:00", text(R.id.hh_text) + ":" + text(R.id.mm_text) + " " + text(R.id.mer_text)
                + " " + text(R.id.hh_text_evening) + ":" + text(R.id.mm_text_evening));
    }

    @Test
    public void arrowsWrapAndATimePastTodayWaitsForTomorrow() {
        click(R.id.hh_up, 6);
        assertEquals("01", text(R.id.hh_text));
        click(R.id.hh_bottom, 1);
        click(R.id.mm_bottom, 1);
        assertEquals("12:59", text(R.id.hh_text) + ":" + text(R.id.mm_text));
        click(R.id.mm_up, 1);
        click(R.id.mer_up, 1);
        assertEquals("PM", text(R.id.mer_text));
        click(R.id.mer_bottom, 1);
        click(R.id.hh_bottom_evening, 7);
        click(R.id.mm_bottom_evening, 1);
        assertEquals("AM 12:59", text(R.id.mer_text) + " " + text(R.id.hh_text_evening) + ":" + text(R.id.mm_text_evening));

        // The morning 12:00 AM gives hour 0; the evening 12:59 gives 12 % 12 + 12 = 12, so 12:59.
        click(R.id.save, 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Midnight today is never after now, so its alarm must be exactly the next midnight.
        assertEquals(tomorrow.getTimeInMillis(), alarmAt("00:00").getTriggerAtMs());
        alarmAt("12:59");
    }
}
