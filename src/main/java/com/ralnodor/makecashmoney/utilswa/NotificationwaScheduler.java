/*
 * Schedules and cancels a daily repeating broadcast to the receiver class passed in, enabling that
 * receiver component while the reminder is set and disabling it on cancel. Both methods build the
 * same intent and request code, so cancelReminder finds the alarm setReminder made.
 */
package com.ralnodor.makecashmoney.utilswa;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class NotificationwaScheduler {
    private static long ALARM_INTERVAL = AlarmManager.INTERVAL_DAY;
    private static final int NOTIFICATION_REQUEST_CODE = 100;

    public static void setReminder(Context context, Class<?> cls) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // First delivery is 300 seconds, five minutes, after the call.
        calendar.add(Calendar.SECOND,300);

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT with the fixed request code means calling setReminder again reuses
        // the same PendingIntent, so the new alarm replaces the old one rather than adding a
        // second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ALARM_INTERVAL = AlarmManager.INTERVAL_DAY;
        // Inexact repeating lets the system shift deliveries to batch them; RTC_WAKEUP wakes the
        // device for each one.
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ALARM_INTERVAL, pendingIntent);

    }

    public static void cancelReminder(Context context, Class<?> cls) {
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // Must match the intent used in setReminder so the scheduled alarm is found
        Intent alarmIntent = new Intent(context, cls);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_REQUEST_CODE, alarmIntent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
        // Also drops the PendingIntent itself once the alarm is cleared.
        pendingIntent.cancel();
    }
}
