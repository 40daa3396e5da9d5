/*
 * Opens a day's exercise list the way the main screen's adapter does, then taps a row and Start.
 * openDay makes the list deterministic: frames are paused, the loading AsyncTask runs inline, and
 * the clock runs before the rows are read. tapRow sends real touch events so that the list's item
 * touch listener, not a click listener, opens the tutorial dialog. openDay and tapRow are
 * package-visible, and PlayerTest reaches the player through openDay.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.AppTest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.custom_dialog.cls_dialog_tutorial;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A day's exercise list, its tutorial dialog and Start. */
public class ExerciseListTest extends AppTest {

    /** The list as cls_adapter_Main opens a day of the level the main screen has set. */
    static Activity_menu_Exercise openDay(int day, Const.type_step level) {
        ShadowChoreographer.setPaused(true); // the rows' frame animations loop for ever
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the list loads in an AsyncTask
        // Const.typeStepValue is static state the main screen sets before opening a day, so it is
        // set here as well as passed in the extras.
        Const.typeStepValue = level;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_menu_Exercise.class)
                .putExtra("day", day).putExtra("type", level.toString());
        Activity_menu_Exercise menu = Robolectric.buildActivity(Activity_menu_Exercise.class, intent).setup().get();
        // 1300 ms of clock pass after setup, so the rows are laid out before any test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return menu;
    }

    /** A finger's tap on a row, which the list reads through its item touch listener. */
    static cls_dialog_tutorial tapRow(Activity_menu_Exercise menu, int position) {
        RecyclerView rec = menu.findViewById(R.id.my_recycler_view);
        View row = rec.getChildAt(position);
        // The down and up events go to the centre of the row, 50 ms apart, which forms a tap. The
        // 600 ms then let the dialog show. The cast fails if the latest dialog is of another
        // class.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return (cls_dialog_tutorial) ShadowDialog.getLatestDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void dayListsItsExercisesTapOpensTheTutorialAndStartOpensThePlayer() {
        Activity_menu_Exercise menu = openDay(6, Const.type_step.INTERMEDIATE);
        RecyclerView rec = menu.findViewById(R.id.my_recycler_view);
        // Day 6 of INTERMEDIATE has four rows. A held exercise shows seconds (30S) and a counted
        // one repetitions (12X).
        assertEquals(4, rec.getAdapter().getItemCount());
        assertEquals("Wall Sit", text(rec.getChildAt(0), R.id.txt_name_row));
        assertEquals("30S", text(rec.getChildAt(0), R.id.txt_repead_row));
        assertEquals("Squats", text(rec.getChildAt(2), R.id.txt_name_row));
        assertEquals("12X", text(rec.getChildAt(2), R.id.txt_repead_row));
        assertEquals("Start", text(menu.getWindow().getDecorView(), R.id.txt_startExercis));

        cls_dialog_tutorial dialog = tapRow(menu, 1);
        assertTrue(dialog.isShowing());
        assertEquals("Plank", dialog.txt_dialog_title.getText().toString());
        assertTrue(dialog.txt_dialog_content.getText().toString().startsWith("On forearms"));
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_TutorDialog)).getDrawable());
        // The dialog's own button closes it.
        dialog.findViewById(R.id.txt_btnTutorDialog).performClick();
        assertFalse(dialog.isShowing());

        menu.findViewById(R.id.txt_startExercis).performClick();
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(Activity_Play_Motion.class.getName(), play.getComponent().getClassName());
        // The player receives the whole list as the parcelable "arr", with the day and the level
        // name, and the list screen finishes behind it.
        ArrayList<cls_var> arr = play.getParcelableArrayListExtra("arr");
        assertEquals(4, arr.size());
        assertEquals("Glute Bridge", arr.get(3).name_action);
        assertEquals(6, play.getIntExtra("day", 0));
        assertEquals("INTERMEDIATE", play.getStringExtra("type"));
        assertTrue(menu.isFinishing());
    }
}
