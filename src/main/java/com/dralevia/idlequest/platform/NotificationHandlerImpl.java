/*
 * Schedules local notifications through AlarmManager and keeps their text and cancel state in the
 * default SharedPreferences, keyed by each channel's id. inject stores the activity and calls
 * createNotificationChannel, which loads the preferences and registers one channel per
 * NotificationTypes value. Cancel and register both use those preferences, so they need inject to
 * have run first. registerNotification writes the title, the text and a cleared cancel flag, then
 * sets an alarm that broadcasts to AlarmReceiver.
 */
package com.dralevia.idlequest.platform;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dralevia.idlequest.AlarmReceiver;
import com.dralevia.idlequest.baseline.AndroidLauncher;

import java.util.Calendar;

public class NotificationHandlerImpl implements INotificationHandler<AndroidLauncher> {

    private Activity activity;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private final String LOG = "ANDROID_NOTIFICATION";

    @Override
    public void cancelNotification(NotificationTypes channel) {
        editor = preferences.edit();
        editor.putBoolean(channel.getChannelId() + "_is_canceled", true);
        editor.apply();
    }

    @Override
    public void registerNotification(NotificationTypes channel, int delayInSeconds, String title, String message) {

        editor = preferences.edit();
        editor.putString(channel.getChannelId() + "_title", title);
        editor.putString(channel.getChannelId() + "_text", message);
        editor.putBoolean(channel.getChannelId() + "_is_canceled", false);
        editor.apply();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, AlarmReceiver.class);
        intent.putExtra(channel.name(), channel.getNotificationId());
        // The request code is the current time cut down to an int, so calls made in different
        // milliseconds get separate PendingIntents instead of updating a single one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The alarm fires delayInSeconds after now in wall-clock time; with 3600 it fires one hour
        // after the call, and RTC_WAKEUP lets it wake the device.
        calendar.add(Calendar.SECOND, delayInSeconds);

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

    }

    @Override
    public void dispose() {

    }

    @Override
    public void didBecomeActive(Object postNotificationName) {

    }

    public void createNotificationChannel() {
        // Loaded before the version check, so preferences exist on every API level and not only
        // where channels are created.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        //From Android O on, notifications need channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationTypes type : NotificationTypes.values()) {
                CharSequence name = type.getName();
                String description = type.getDescription();
                String channelId = type.getChannelId();
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);

                NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }


    @Override
    public void inject(AndroidLauncher injectable) {
        this.activity = injectable;

        createNotificationChannel();
    }

    @Override
    public void updateNotification(NotificationTypes type, int delayInSeconds, String title, String text) {
        // Delegates to NotificationUpdater, passing this handler along with the arguments.
        NotificationUpdater.updateNotification(this, type, delayInSeconds, title, text);
    }
}
