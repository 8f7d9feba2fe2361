/*
 * Sets and cancels one-shot broadcast alarms through AlarmManager; both paths build the same
 * PendingIntent from a request code, so cancelling with setAlarm's code removes that alarm.
 */
package com.belnonor.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

// Schedules the reminder of a favourite agenda item; the request code is the favourite's id.
public class AlarmManagerNotification {
    public static final String ACTION_AGENDA_REMINDER = "com.belnonor.ACTION_AGENDA_REMINDER";
    AlarmManager alarmManager;

    public AlarmManagerNotification(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(ACTION_AGENDA_REMINDER);
        // FLAG_UPDATE_CURRENT makes a repeated code reuse one PendingIntent, so a second setAlarm
        // replaces the first; FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // delay is in milliseconds from now.
    public void setAlarm(Context context, int requestCode, long delay) {
        // RTC_WAKEUP counts wall-clock time and wakes the device; a delay of 60000 fires about a
        // minute later, as set() may defer delivery.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, getPendingIntent(context, requestCode));
    }

    public void cancelAlarm(Context context, int requestCode) {
        alarmManager.cancel(getPendingIntent(context, requestCode));
    }
}
