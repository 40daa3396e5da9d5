/*
 * Checks the screen that takes the body profile: the first-run help panel, the choice of sex, the
 * height and weight rulers read from their scroll offsets, and the save and cancel paths with the
 * screens they lead to. The rulers are scroll views whose offsets become the shown values. A save
 * stores both the values and the raw offsets, which a later start scrolls back to. open builds the
 * screen from an intent, saveThroughDialog answers its save dialog, and drawn stands in for the
 * draw pass that would tell scroll listeners.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_GetHeight_Weight;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.dorlalix.BigButt_dorlalix.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The body profile screen. */
public class ProfileTest extends AppTest {

    private static void idle(long ms) {
        // The clock goes forward in 100 ms steps, idling the looper after each, rather than in one
        // jump.
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Android tells scroll listeners on its next draw pass, which Robolectric never makes. */
    private static void drawn(Activity a) {
        // dispatchOnScrollChanged is not public, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getViewTreeObserver(),
                "dispatchOnScrollChanged");
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(Activity_GetHeight_Weight.class, intent).setup().get();
    }

    private static void saveThroughDialog(Activity a, boolean yes) {
        a.findViewById(R.id.lin_save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The save button only asks; the dialog's own buttons decide whether anything is stored.
        d.findViewById(yes ? R.id.lin_btn_save : R.id.lin_btn_cancel).performClick();
        idle(10);
    }

    @Test
    public void firstRunHelpThenBoyAndRulersSavedOpensMain() {
        ShadowChoreographer.setPaused(true); // the help repeats for ever on a first run
        Activity a = open(null);
        View help = a.findViewById(R.id.relMain_helps);
        assertEquals(View.VISIBLE, help.getVisibility());
        a.findViewById(R.id.img_btn_ok).performClick();
        assertEquals(View.GONE, help.getVisibility());
        a.findViewById(R.id.img_boy).performClick();
        assertEquals("boy", prefs().Get_MenOrWomens());
        idle(3000); // the rulers roll in
        ((ScrollView) a.findViewById(R.id.scrollview_Height)).scrollTo(0, 150);
        ((HorizontalScrollView) a.findViewById(R.id.scrollview_weight)).scrollTo(350, 0);
        // Without this the labels would keep their values from before the scroll.
        drawn(a);
        // A height scroll of 150 reads as 160, and a weight scroll of 350 reads as 75.
        assertEquals("160", ((TextView) a.findViewById(R.id.txt_height)).getText().toString());
        assertEquals("75", ((TextView) a.findViewById(R.id.txt_weight_value)).getText().toString());

        saveThroughDialog(a, true);
        assertEquals(160f, prefs().Get_Height(), 0);
        assertEquals(75, prefs().Get_Weight());
        // The offsets are stored as strings, the weight's horizontal one first, then the height's
        // vertical one.
        assertEquals(Arrays.asList("350", "150"), prefs().Get_PositionWeightHeight());
        assertEquals(Activity_Main.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Cancel while the first-run help still plays: once gone, the screen leaves nothing running. */
    @Test
    public void cancelDuringTheHelpLeavesNothingRunning() {
        ShadowChoreographer.setPaused(true);
        ActivityController<Activity_GetHeight_Weight> controller =
                Robolectric.buildActivity(Activity_GetHeight_Weight.class).setup();
        controller.get().findViewById(R.id.img_cancle).performClick();
        controller.pause().stop().destroy();
        idle(6000);
        // A zero next task time means the looper has nothing left scheduled, so no repeating help
        // step outlived the screen.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void rulersComeBackToStoredPositions() {
        prefs().Set_tutorShow(false);
        prefs().Set_PositionWeightHeight(new ArrayList<>(Arrays.asList("700", "0")));
        Activity a = open(null);
        idle(2500);
        // The stored weight offset is scrolled back as it was.
        assertEquals(700, a.findViewById(R.id.scrollview_weight).getScrollX());
        // a stored 0 takes the default height offset (300 px, here clamped to the ruler's end)
        ScrollView height = a.findViewById(R.id.scrollview_Height);
        assertEquals(height.getChildAt(0).getHeight() - height.getHeight(), height.getScrollY());
    }

    @Test
    public void cancelsStoreNothingAndLeaveToMainOrSettings() {
        prefs().Set_tutorShow(false);
        Activity a = open(null);
        saveThroughDialog(a, false);
        // 180 is the height stored before any save, and the offsets list stays empty.
        assertEquals(180f, prefs().Get_Height(), 0);
        assertTrue(prefs().Get_PositionWeightHeight().isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.img_cancle).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity_Main.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Opened with page set to settings, back just finishes and starts nothing, leaving the
        // settings screen below it.
        Activity fromSettings = open(new Intent().putExtra("page", "settings"));
        fromSettings.onBackPressed();
        assertTrue(fromSettings.isFinishing());
        assertNull(shadowOf(fromSettings).getNextStartedActivity());
    }
}
