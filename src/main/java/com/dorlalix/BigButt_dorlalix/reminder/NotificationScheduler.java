/*
 * Sets, cancels and shows the daily reminder. setReminder and cancelReminder both go through
 * pending, which builds the same broadcast intent with REMINDER_ID, so a cancel matches the alarm
 * that was set and a new setting replaces the old one. showNotification is what the alarm's
 * receiver calls when the alarm fires.
 */
package com.dorlalix.BigButt_dorlalix.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_StartLogo;

import java.util.Calendar;

public class NotificationScheduler {

    /**
     * Serves as the request code of both pending intents and as the notification id, so each
     * reminder posted replaces the previous one.
     */
    public static final int REMINDER_ID = 100;
    private static final String CHANNEL_ID = "reminder";

    /**
     * Daily alarm at hour:min for the receiver, from tomorrow when that time has passed today.
     * The same request code replaces an earlier alarm.
     */
    public static void setReminder(Context context, Class<?> cls, int hour, int min) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // For example, at 19:30 a time of 18:00 is already past, so the first alarm is tomorrow at
        // 18:00; an exactly equal time also moves a day.
        if (c.getTimeInMillis() <= System.currentTimeMillis())
            c.add(Calendar.DATE, 1);
        alarm(context).setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending(context, cls));
    }

    public static void cancelReminder(Context context, Class<?> cls) {
        alarm(context).cancel(pending(context, cls));
    }

    /**
     * Posts the reminder; a tap opens the app at its logo screen.
     */
    public static void showNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification is not shown without a channel; creating it again
        // with the same id on each post does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.label_reminder), NotificationManager.IMPORTANCE_DEFAULT));
        // NEW_TASK is needed since the context here comes from a receiver, not an activity.
        Intent intent = new Intent(context, Activity_StartLogo.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        nm.notify(REMINDER_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.str_reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, REMINDER_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }

    private static AlarmManager alarm(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pending(Context context, Class<?> cls) {
        return PendingIntent.getBroadcast(context, REMINDER_ID, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
