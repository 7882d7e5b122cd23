/*
 * Robolectric test of the daily reminder. Starting main schedules a repeating alarm, and the test
 * fires that alarm's PendingIntent by hand. The notification it posts must carry the app name and
 * open MainwaActivity. cancelReminder must then remove the alarm.
 */
package com.ralnodor.makecashmoney;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralnodor.makecashmoney.utilswa.NotificationwaScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppwaTestBase {

    @Test
    public void mainSchedulesTheDailyReminderWhichPostsTheNotification() throws Exception {
        startMain();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm repeats once per day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertFalse(new MyPrefsManager(app).isSetNotiAlarm());

        // Fires the alarm directly instead of waiting a day, then idles so the receiver can post
        // its notification.
        alarm.operation.send();
        idle(100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainwaActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationwaScheduler.cancelReminder(app, AlarmwaReceiver.class);
        // After cancelling, no alarm is left scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
