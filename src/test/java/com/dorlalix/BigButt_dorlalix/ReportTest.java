/*
 * Checks the report tab: the totals, weight and BMI read from the preferences, the daily line
 * chart and weekly bar chart of calories, and the BMI dialog opened by tapping the weight. That
 * dialog either saves new values or refuses an empty field. After each save the report view is
 * fetched again. The dialog opens only after a 700 ms flash, and the second test checks that
 * leaving the screen within that time opens none.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The report tab, its totals, BMI bar and charts, and the BMI dialog. */
public class ReportTest extends AppTest {

    @Test
    public void reportShowsStoredValuesAndFollowsTheBmiDialog() {
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        pr.Set_tutorShow(false);
        pr.Set_Height(170);
        pr.Set_Weight(65);
        pr.Set_WeightMiness("+2");
        pr.Set_CounterMotion(12);
        // The time is kept in milliseconds as a string: 3725000 ms is 3725 s, that is 1 h 2 min 5
        // s.
        pr.Set_CounterTime("3725000");
        // Calories are stored per day of a level, here for days 1, 10 and 30.
        pr.Set_Cal(2.5, 1, "TEENAGER");
        pr.Set_Cal(4.0, 10, "TEENAGER");
        pr.Set_Cal(3.0, 30, "TEENAGER");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.tab_chart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment three = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        View report = three.getView();

        assertEquals("12", text(report, R.id.txt_countCalores));
        // The total is the sum of the stored days: 2.5 + 4.0 + 3.0 = 9.5.
        assertEquals("9.5", text(report, R.id.txt_Allcalores));
        assertEquals("01:02:05", text(report, R.id.txt_time));
        assertEquals("65Kg", text(report, R.id.txt_Weight));
        assertEquals("+2Kg", text(report, R.id.txt_changeWeight));
        // The BMI bar's progress is set to the height.
        assertEquals(170, ((SeekBar) report.findViewById(R.id.seekBarBmi)).getProgress());
        // 65 kg over 1.70 m squared is 22.49, shown to one decimal as 22.5, and labelled Normal.
        assertEquals("BMI : 22.5", text(report, R.id.hr_value));
        assertEquals("Normal", text(report, R.id.txt_style_lineChart));

        List<? extends Entry> days = chart(report, R.id.lin_chart_top).getData().getLineData()
                .getDataSets().get(0).getEntries();
        // One entry for each of the 30 days, day n at index n - 1.
        assertEquals(30, days.size());
        assertEquals(2.5f, days.get(0).getY(), 0);
        assertEquals(4.0f, days.get(9).getY(), 0);
        assertEquals(3.0f, days.get(29).getY(), 0);
        List<? extends Entry> weeks = chart(report, R.id.lin_chart_bottom).getData().getBarData()
                .getDataSets().get(0).getEntries();
        assertEquals(4, weeks.size());
        // Day 1 goes to the first bar and day 10 to the second; the third week is empty, and day
        // 30 falls in the fourth and last bar.
        float[] perWeek = {2.5f, 4.0f, 0f, 3.0f};
        for (int i = 0; i < 4; i++) assertEquals(perWeek[i], weeks.get(i).getY(), 0);

        Dialog dialog = openBmiDialog(report);
        ((EditText) dialog.findViewById(R.id.bmi_edt_weight)).setText("60");
        report = save(dialog, three);
        assertEquals(60, pr.Get_Weight());
        // The change is the new weight less the old one, 60 - 65 = -5, and it replaces the stored
        // +2.
        assertEquals("-5", pr.Get_WeightMiness());
        assertEquals(20f, pr.Get_Bmi(), 0);
        assertEquals("60Kg", text(report, R.id.txt_Weight));
        assertEquals("-5Kg", text(report, R.id.txt_changeWeight));
        // 60 kg over 1.70 m squared is 20.76, shown as 20.8.
        assertEquals("BMI : 20.8", text(report, R.id.hr_value));

        // A change that keeps the bar's step still shows on every line.
        dialog = openBmiDialog(report);
        ((EditText) dialog.findViewById(R.id.bmi_edt_height)).setText("177");
        ((EditText) dialog.findViewById(R.id.bmi_edt_weight)).setText("65");
        report = save(dialog, three);
        assertEquals("BMI : 20.8", text(report, R.id.hr_value));
        assertEquals("177.0 CM", text(report, R.id.txt_height_lineChart));
        assertEquals("65 Kg", text(report, R.id.txt_weight_lineChart));
        // The change is 65 - 60 = +5, measured from the weight saved just before; 65 over 1.77
        // squared is 20.75, the same 20.8 as before, yet the height and weight lines still update.
        assertEquals("+5KG change", text(report, R.id.imageView2));

        // An empty field is refused: nothing changes.
        dialog = openBmiDialog(report);
        ((EditText) dialog.findViewById(R.id.bmi_edt_height)).setText("");
        dialog.findViewById(R.id.txt_bmi_save).performClick();
        assertEquals("Empty Field !! ", ShadowToast.getTextOfLatestToast());
        assertEquals(177f, pr.Get_Height(), 0);
        assertEquals(65, pr.Get_Weight());
        // The dialog closes even though nothing was stored.
        assertFalse(dialog.isShowing());
    }

    /** A tap on the weight and a leave within the 700 ms of its flash open no dialog. */
    @Test
    public void reportLeftRightAfterATapOpensNoDialog() {
        new cls_Prefs(RuntimeEnvironment.getApplication()).Set_tutorShow(false);
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        main.get().findViewById(R.id.tab_chart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog before = ShadowDialog.getLatestDialog();
        main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2")
                .getView().findViewById(R.id.txt_Weight).performClick();
        // The Activity is gone before the 700 ms pass.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // The latest dialog is still the one from before the tap.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private static Dialog openBmiDialog(View report) {
        report.findViewById(R.id.txt_Weight).performClick();
        // The dialog shows only after the 700 ms flash of the tapped weight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the dialog and returns the report as it then shows. */
    private static View save(Dialog dialog, Fragment three) {
        dialog.findViewById(R.id.txt_bmi_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return three.getView();
    }

    private static CombinedChart chart(View report, int holder) {
        // Each chart is the first child of its holder layout.
        return (CombinedChart) ((LinearLayout) report.findViewById(holder)).getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
