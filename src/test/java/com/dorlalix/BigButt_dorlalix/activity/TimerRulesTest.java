/*
 * Checks Const's timer and calorie helpers against fixed numbers. It then stores a resumed step
 * for day 6 and opens the player on it, to watch the countdown for the rest of the day.
 * PlayerTest's openPlayer, text and idle supply the activity, the view text and the clock.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import com.dorlalix.BigButt_dorlalix.AppTest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.dorlalix.BigButt_dorlalix.activity.PlayerTest.idle;
import static com.dorlalix.BigButt_dorlalix.activity.PlayerTest.text;
import static org.junit.Assert.*;

/** The rules of timers and calories. */
public class TimerRulesTest extends AppTest {

    @Test
    public void timerSplitsMillisecondsAndPadsTwoDigits() {
        // 3723999 ms is 3723 whole seconds, which is 1 h, 2 min and 3 s. The trailing 999 ms are
        // dropped rather than rounded up.
        assertArrayEquals(new int[]{1, 2, 3}, Const.CalculateTimer(3723999));
        // 3599000 ms is one second short of an hour, so the hour field stays 0 and the other two
        // fields are at their maximum, 59 and 59.
        assertArrayEquals(new int[]{0, 59, 59}, Const.CalculateTimer(3599000));
        assertEquals("05:07", Const.timerModle(5, 7));
        assertEquals("01:02:03", Const.timerModle(1, 2, 3));
    }

    @Test
    public void caloriesCountRepsAsThreeSecondsAndTimedExercisesBySecond() {
        assertEquals(2.63, Const.calCalores(1, 10, 60), 1e-9); // 10 reps = 30 s at 60 kg
        assertEquals(2.33, Const.calCalores(7, 20, 80), 1e-9); // 20 s at 80 kg
        // A count of zero gives zero calories whatever the weight.
        assertEquals(0.0, Const.calCalores(2, 0, 80), 1e-9);
    }

    @Test
    public void playerCountsTheRestOfTheDayDownFromAResumedStep() {
        // Day 6: two timed 30 s (0.9 s a second), then two of 12 reps (2 frames: 2 x 2 s a rep).
        new cls_Prefs(RuntimeEnvironment.getApplication()).Set_Steps(6, "INTERMEDIATE", 2);
        // Resuming at step 2 leaves the two 12-rep exercises. Each takes 12 × 2 frames × 2 s = 48
        // s, which fits the right timer's "00:48" and the day total 2 × 48 = 96 s, shown as
        // "01:36".
        Activity_Play_Motion player = PlayerTest.openPlayer(6, Const.type_step.INTERMEDIATE);
        assertEquals("01:36", text(player, R.id.txt_timer_left));
        assertEquals("00:48", text(player, R.id.txt_timer_right));
        player.findViewById(R.id.txt_skip).performClick();
        idle(1);
        // One idle after the skip, the day total must still read 01:36.
        assertEquals("01:36", text(player, R.id.txt_timer_left));
        idle(40);
        // The drop from 01:36 to 00:56 is 40 s, matching idle(40). This ties the left timer to the
        // clock from the resumed step onwards.
        assertEquals("00:56", text(player, R.id.txt_timer_left));
    }
}
