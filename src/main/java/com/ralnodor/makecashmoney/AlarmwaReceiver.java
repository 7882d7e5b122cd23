/*
 * Ignores the intent's contents and posts the same fixed text on each broadcast, titled with the
 * app name, through NotificationwaHelper with a null second argument.
 */
package com.ralnodor.makecashmoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnodor.makecashmoney.utilswa.NotificationwaHelper;

/**
 * Shows the daily reminder when NotificationwaScheduler's alarm fires.
 */
public class AlarmwaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationwaHelper.showwaNewNotification(context, null, context.getString(R.string.app_name),
                "Your daily coins are waiting. Play today's games and earn more!");
    }
}
