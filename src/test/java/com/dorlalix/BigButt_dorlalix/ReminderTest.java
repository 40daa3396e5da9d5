/*
 * Checks the daily reminder: the reminder screen, its switch and time picker, the repeating alarm
 * they set in AlarmManager, the notification that alarm posts, and the setting of the stored alarm
 * again on boot and on App start. The stored reminder lives in LocalData, which the second test
 * fills directly before each start path reads it. Alarms are checked through the shadow
 * AlarmManager, and assertDailyAt holds the timing rule checked for each alarm found.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_StartLogo;
import com.dorlalix.BigButt_dorlalix.reminder.Activity_remember;
import com.dorlalix.BigButt_dorlalix.reminder.LocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily reminder. */
public class ReminderTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shadow serves the whole test, so alarms set by the screen, the boot broadcast and
     * App.onCreate all show here.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

    @Test
    public void onAtATimeSetsTheDailyAlarmWhichPostsTheNotificationAndOffCancelsIt() {
        Activity_remember screen = Robolectric.buildActivity(Activity_remember.class).setup().get();
        TextView time = screen.findViewById(R.id.txt_time);
        // Without a stored time the screen shows 18:00 and sets no alarm.
        assertEquals("18:00", time.getText().toString());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        screen.findViewById(R.id.switch_reminder).performClick();
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked time is shown with a two-digit hour and minute.
        assertEquals("07:30", time.getText().toString());

        List<ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(1, set.size());
        assertDailyAt(set.get(0), 7, 30);

        // Firing the alarm and idling runs whatever it targets, which must post exactly one
        // notification.
        alarms.fireAlarm(set.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Time for your workout!", shadowOf(posted.get(0)).getContentText().toString());
        // The notification's tap opens the logo screen.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Activity_StartLogo.class.getName(), tap.getComponent().getClassName());

        screen.findViewById(R.id.switch_reminder).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootAndAppStartSetTheStoredAlarmAgain() throws Exception {
        LocalData data = new LocalData(app);
        data.setReminderStatus(true);
        data.set_hour(21);
        data.set_min(5);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // A stored reminder at 21:05 is set again after boot.
        assertDailyAt(alarms.getNextScheduledAlarm(), 21, 5);

        startAppAgain();
        // Starting the App again replaces the alarm rather than adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDailyAt(alarms.getNextScheduledAlarm(), 21, 5);
        data.setReminderStatus(false);
        startAppAgain();
        // With the reminder off, App start leaves no alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** App.onCreate as at a new process start (what it sets once a process is undone first). */
    private void startAppAgain() throws Exception {
        // onCreate runs again in the same process, so what App.onCreate sets once a process, such
        // as Glide's tag, is cleared first.
        resetProcessState();
        app.onCreate();
    }

    /** The alarm repeats daily from the next hour:min to come. */
    private static void assertDailyAt(ScheduledAlarm alarm, int hour, int min) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The hour and minute are read in the default time zone.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(min, at.get(Calendar.MINUTE));
        // The trigger is the next such time to come: at 22:00 with a 21:05 reminder it is the next
        // day's 21:05, 23 h 5 min ahead, so it is never in the past and never more than a day off.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
    }
}
