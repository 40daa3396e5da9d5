/*
 * Lets the user switch the daily reminder on or off and pick its time. onCreate fills the switch
 * and the time text from LocalData; each change is written back to LocalData first, and then
 * AlarmReceiver.schedule reads it to set or cancel the alarm, so the stored values and the alarm
 * stay in step.
 */
package com.dorlalix.BigButt_dorlalix.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Reminder on/off and its time; every change is stored and sets or cancels the daily alarm.
 */
public class Activity_remember extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TimePickerDialog.OnTimeSetListener {

    private LocalData localData;
    private TextView txt_time;

    @Override
    protected void attachBaseContext(Context newBase) {
        Const.setLocale(newBase, new cls_Prefs(newBase).Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        localData = new LocalData(this);

        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(R.string.label_reminder);
        findViewById(R.id.img_back).setOnClickListener(this);

        SwitchCompat switch_reminder = findViewById(R.id.switch_reminder);
        // Checked before the listener is attached, so loading the stored state does not store it
        // again or reschedule the alarm.
        switch_reminder.setChecked(localData.getReminderStatus());
        switch_reminder.setOnCheckedChangeListener(this);

        txt_time = findViewById(R.id.txt_time);
        txt_time.setOnClickListener(this);
        showTime();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else {
            // The picker opens at the stored time and reports back to onTimeSet; the only other
            // view with this listener is the back image.
            new TimePickerDialog(this, this, localData.get_hour(), localData.get_min(),
                    DateFormat.is24HourFormat(this)).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        localData.setReminderStatus(isChecked);
        AlarmReceiver.schedule(this);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Both parts are stored before schedule runs, since schedule reads the time from LocalData
        // rather than from these arguments.
        localData.set_hour(hourOfDay);
        localData.set_min(minute);
        showTime();
        AlarmReceiver.schedule(this);
    }

    private void showTime() {
        // Always two-digit 24-hour text, for example 7:05 PM shows as 19:05, whatever format the
        // picker used.
        txt_time.setText(String.format("%02d:%02d", localData.get_hour(), localData.get_min()));
    }
}
