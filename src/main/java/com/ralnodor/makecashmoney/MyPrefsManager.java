/*
 * Keeps a single boolean in the private WaPrefs file; it reads true until setNotiAlarm(false) is
 * stored.
 */
package com.ralnodor.makecashmoney;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App preferences: whether the daily reminder still has to be scheduled.
 */
public class MyPrefsManager {
    private static final String NOTI_ALARM = "NotiAlarm";
    private final SharedPreferences pref;

    public MyPrefsManager(Context context) {
        pref = context.getSharedPreferences("WaPrefs", Context.MODE_PRIVATE);
    }

    public boolean isSetNotiAlarm() {
        return pref.getBoolean(NOTI_ALARM, true);
    }

    public void setNotiAlarm(boolean set) {
        // apply() saves in the background, but the new value is visible to the next read at once.
        pref.edit().putBoolean(NOTI_ALARM, set).apply();
    }
}
