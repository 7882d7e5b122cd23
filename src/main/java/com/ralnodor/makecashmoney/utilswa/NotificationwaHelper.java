/*
 * Posts a single expandable notification that opens an activity when tapped, falling back to
 * MainwaActivity when no intent is given.
 */
package com.ralnodor.makecashmoney.utilswa;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.ralnodor.makecashmoney.MainwaActivity;
import com.ralnodor.makecashmoney.R;

public class NotificationwaHelper {

    /**
     * Every call posts under this one id, so a new notification replaces the previous one instead
     * of stacking.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 100;

    public static void showwaNewNotification(Context context, Intent intent, String title, String content) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is created without a channel id.
        Notification.Builder builder = new Notification.Builder(context);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Intent i = null;
        if (intent==null){
            i = new Intent(context, MainwaActivity.class);
        }
        else {
            i = intent;
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras with those of the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // BigTextStyle shows the full content when expanded, and auto-cancel removes the
        // notification once it is tapped.
        notificationManager.notify(NOTIFICATION_REQUEST_CODE, builder.setContentTitle(title).setContentText(content)
                .setTicker(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(alarmSound)
                .setLights(Color.RED,3000,3000)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent).build());
    }
}
