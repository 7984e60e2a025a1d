/*
 * Handles the broadcast sent by a scheduled alarm. It posts one notification for each notification
 * type whose name appears as an extra in the intent. Tapping a notification relaunches
 * AndroidLauncher with that type's name, so the game can tell which notification opened it.
 */
package com.dralevia.idlequest;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.platform.NotificationTypes;

/**
 * Shows the notification of the channel named in the alarm's intent, with the title and text that
 * NotificationHandlerImpl saved, unless that channel was cancelled since.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Extra key under which the launch intent carries the type name;
     * AndroidLauncher.getNotificationId reads it back.
     */
    public static final String NOTIFICATION_ID = "notification_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        for (NotificationTypes type : NotificationTypes.values()) {
            // One intent can name several types; the loop does not stop at the first match, so
            // each named type gets its own notification.
            if (!intent.hasExtra(type.name())) continue;
            String channelId = type.getChannelId();
            // Preference keys are the channel id plus a suffix, e.g. "<channel>_is_canceled"; a
            // missing flag counts as not cancelled.
            if (preferences.getBoolean(channelId + "_is_canceled", false)) continue;

            Intent open = new Intent(context, AndroidLauncher.class);
            open.putExtra(NOTIFICATION_ID, type.name());
            // Using the type's notification id as request code gives each type its own pending
            // intent, and FLAG_UPDATE_CURRENT replaces that intent's extras instead of keeping old
            // ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, type.getNotificationId(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(preferences.getString(channelId + "_title", ""))
                    .setContentText(preferences.getString(channelId + "_text", ""))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posts under the int stored in the type's extra; if that extra is not an int, the
            // type's own id is used. Posting again with the same id replaces the earlier
            // notification.
            manager.notify(intent.getIntExtra(type.name(), type.getNotificationId()), notification);
        }
    }
}
