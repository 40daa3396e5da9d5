package com.dorlalix.BigButt_dorlalix.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

/**
 * The alarm posts the reminder; after boot the alarm is set again from LocalData.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            schedule(context);
        } else {
            Const.setLocale(context, new cls_Prefs(context).Get_Lan());
            NotificationScheduler.showNotification(context);
        }
    }

    /**
     * Sets or cancels the daily alarm after the stored state and time.
     */
    public static void schedule(Context context) {
        LocalData data = new LocalData(context);
        if (data.getReminderStatus())
            NotificationScheduler.setReminder(context, AlarmReceiver.class, data.get_hour(), data.get_min());
        else
            NotificationScheduler.cancelReminder(context, AlarmReceiver.class);
    }
}
