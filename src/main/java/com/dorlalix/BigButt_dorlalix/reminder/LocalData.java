/*
 * Keeps the reminder's on/off state, hour and minute in one private preferences file; each getter
 * supplies its default when nothing is stored.
 */
package com.dorlalix.BigButt_dorlalix.reminder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminder's on/off state and time. Off at 18:00 until the user changes it.
 */
public class LocalData {

    private SharedPreferences sp;

    public LocalData(Context context) {
        sp = context.getSharedPreferences("reminderBigButt", Context.MODE_PRIVATE);
    }

    public boolean getReminderStatus() {
        return sp.getBoolean("status", false);
    }

    public void setReminderStatus(boolean b) {
        // apply updates the in-memory values at once and writes to disk later, so a schedule call
        // right after reads the new value.
        sp.edit().putBoolean("status", b).apply();
    }

    public int get_hour() {
        return sp.getInt("hour", 18);
    }

    public void set_hour(int h) {
        sp.edit().putInt("hour", h).apply();
    }

    public int get_min() {
        return sp.getInt("min", 0);
    }

    public void set_min(int m) {
        sp.edit().putInt("min", m).apply();
    }
}
