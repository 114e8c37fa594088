/*
 * Edits two reminder times kept in the shared preferences. onCreate loads them, and each arrow
 * changes one field and redraws every time text. Save stores the fields, turns the morning time
 * and the evening time into hours of the day and sets one repeating alarm for each. The morning
 * time has a meridian; the evening one is always taken as PM.
 */
package com.nosotroshq.fatmancore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Settings: the morning reminder time (hour, minute and meridian) and the evening one (always PM),
 * changed with arrows and kept as two daily alarms that fire ReminderReceiver.
 */
public abstract class ConfigActivity extends BaseActivity {

    public enum Meridian { AM, PM }

    /**
     * Hours are kept on a 1..12 clock face and minutes in 0..59; the arrows keep them in those
     * ranges.
     */
    protected int hour, minute;
    protected Meridian meridian;
    protected int eveningHour, eveningMinute;

    public abstract int getDefaultHour();

    public abstract int getDefaultMinute();

    public abstract String getDefaultMeridian();

    protected abstract int getSaveId();

    protected abstract Class<?> getInfoClass();

    protected abstract int getInfoId();

    protected abstract int getMerBottomId();

    protected abstract int getMerUpId();

    protected abstract int getMMUpId();

    protected abstract int getMMBottomId();

    protected abstract int getMMUpEveningId();

    protected abstract int getMMBottomEveningId();

    protected abstract int getHHBottomId();

    protected abstract int getHHUpId();

    protected abstract int getHHBottomEveningId();

    protected abstract int getHHUpEveningId();

    public abstract void restoreConfig();

    protected abstract int getMerTextId();

    protected abstract int getMMTextId();

    protected abstract int getHHTextId();

    protected abstract int getMMEveningTextId();

    protected abstract int getHHEveningTextId();

    public abstract Class getBackClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        hour = preferences.getInt("hour", getDefaultHour());
        minute = preferences.getInt("minute", getDefaultMinute());
        String savedMeridian = preferences.getString("meridian", getDefaultMeridian());
        // A null default gives AM; a saved string that is not AM or PM makes valueOf throw.
        meridian = savedMeridian == null ? Meridian.AM : Meridian.valueOf(savedMeridian);
        // With nothing saved, the evening time starts from the same default hour and minute as the
        // morning.
        eveningHour = preferences.getInt("evening_hour", getDefaultHour());
        eveningMinute = preferences.getInt("evening_minute", getDefaultMinute());
        // Runs after all five fields are loaded, so the subclass sees the stored values.
        restoreConfig();
        showEvening();

        // Up wraps 12 back to 1: 12 % 12 + 1 = 1, and 11 % 12 + 1 = 12.
        onArrow(getHHUpId(), () -> hour = hour % 12 + 1);
        // Down wraps 1 to 12: (1 + 10) % 12 + 1 = 12, and (12 + 10) % 12 + 1 = 11.
        onArrow(getHHBottomId(), () -> hour = (hour + 10) % 12 + 1);
        onArrow(getMMUpId(), () -> minute = (minute + 1) % 60);
        // Adding 59 mod 60 steps back one and wraps 0 to 59 without going negative.
        onArrow(getMMBottomId(), () -> minute = (minute + 59) % 60);
        // Both meridian arrows toggle, since there are only two values.
        onArrow(getMerUpId(), this::switchMeridian);
        onArrow(getMerBottomId(), this::switchMeridian);
        onArrow(getHHUpEveningId(), () -> eveningHour = eveningHour % 12 + 1);
        onArrow(getHHBottomEveningId(), () -> eveningHour = (eveningHour + 10) % 12 + 1);
        onArrow(getMMUpEveningId(), () -> eveningMinute = (eveningMinute + 1) % 60);
        onArrow(getMMBottomEveningId(), () -> eveningMinute = (eveningMinute + 59) % 60);
        findViewById(getSaveId()).setOnClickListener(v -> save());
        findViewById(getInfoId()).setOnClickListener(v -> startActivity(new Intent(this, getInfoClass())));
    }

    private void switchMeridian() {
        meridian = meridian == Meridian.AM ? Meridian.PM : Meridian.AM;
    }

    private void onArrow(int id, Runnable change) {
        findViewById(id).setOnClickListener(v -> {
            // Every arrow redraws all five time texts, not only the one it changed.
            change.run();
            ((TextView) findViewById(getHHTextId())).setText(String.format("%02d", hour));
            ((TextView) findViewById(getMMTextId())).setText(String.format("%02d", minute));
            ((TextView) findViewById(getMerTextId())).setText(meridian.toString());
            showEvening();
        });
    }

    private void showEvening() {
        ((TextView) findViewById(getHHEveningTextId())).setText(String.format("%02d", eveningHour));
        ((TextView) findViewById(getMMEveningTextId())).setText(String.format("%02d", eveningMinute));
    }

    private void save() {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit()
                .putInt("hour", hour).putInt("minute", minute).putString("meridian", meridian.toString())
                .putInt("evening_hour", eveningHour).putInt("evening_minute", eveningMinute).apply();
        // Converts to 24-hour time: 12 AM gives 12 % 12 + 0 = 0, 12 PM gives 12, and 9 PM gives
        // 21.
        setAlarm(0, hour % 12 + (meridian == Meridian.PM ? 12 : 0), minute);
        // The evening time is always read as PM: 8 gives 20, and 12 gives 12 (noon).
        setAlarm(1, eveningHour % 12 + 12, eveningMinute);
        // finish() removes the settings screen, so back from the next screen does not return to
        // it.
        startActivity(new Intent(this, getBackClass()));
        finish();
    }

    /** A daily alarm at the next occurrence of the time: today, or tomorrow when it has passed. */
    private void setAlarm(int requestCode, int hourOfDay, int minuteOfHour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hourOfDay);
        at.set(Calendar.MINUTE, minuteOfHour);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time equal to now counts as passed, so midnight set at any moment always goes to the
        // next day.
        if (!at.after(Calendar.getInstance())) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request codes 0 and 1 keep the two alarms apart. Saving again with the same code makes
        // an equal PendingIntent, which replaces that alarm instead of adding a third.
        PendingIntent reminder = PendingIntent.getBroadcast(this, requestCode, new Intent(this, ReminderReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, reminder);
    }
}
