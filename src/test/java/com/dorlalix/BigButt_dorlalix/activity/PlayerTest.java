/*
 * Drives the workout player the way a user does. openPlayer goes through the day list's Start.
 * player registers the two sound files with ShadowMediaPlayer before building the activity. idle
 * moves the clock in 50 ms steps. Each test then reads the visible counters and what cls_Prefs
 * stored: step resume points, progress, calories, totals and the mute switches. The later tests
 * cover resuming a day left mid-exercise, replaying a finished routine, pausing during an
 * exercise, a rest and the help view, and the text-to-speech engines. One test starts the player
 * from a hand-built intent with a single exercise and checks the teardown.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.AppTest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The workout player. */
public class PlayerTest extends AppTest {

    /** The player as the day's list starts it with Start. */
    static Activity_Play_Motion openPlayer(int day, Const.type_step level) {
        // The Start tap only records the intent, so the player is built from that intent and
        // returned already set up.
        Activity_menu_Exercise menu = ExerciseListTest.openDay(day, level);
        menu.findViewById(R.id.txt_startExercis).performClick();
        return player(shadowOf(menu).getNextStartedActivity()).get();
    }

    /** The player started by intent; its sounds are registered. */
    private static ActivityController<Activity_Play_Motion> player(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Each raw sound gets a registered data source, with 100 ms of duration and no preparation
        // delay, so the shadow media player can play the tick and the countdown.
        for (int raw : new int[]{R.raw.td_tick, R.raw.td_countdown})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                    Uri.parse("android.resource://" + app.getPackageName() + "/" + raw)), new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.buildActivity(Activity_Play_Motion.class, intent).setup();
    }

    /** The clock in steps of a frame or so: each redraw holds the queue until the next frame. */
    static void idle(int seconds) {
        // idle(2), for example, is 2 x 20 = 40 steps of 50 ms, that is 2 s.
        for (int i = 0; i < seconds * 20; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Skips each countdown or rest and passes each exercise with next, up to the end screen. */
    private static Intent skipToTheEnd(Activity_Play_Motion player) {
        // At most 10 rounds, stopping once the player is finishing. If it never finishes the
        // result is null, which lets a test assert that the end was reached.
        for (int i = 0; i < 10 && !player.isFinishing(); i++) {
            player.findViewById(R.id.txt_skip).performClick();
            idle(2);
            player.findViewById(R.id.txt_next).performClick();
            idle(2);
        }
        return shadowOf(player).getNextStartedActivity();
    }

    @Test
    public void runningTheClockThroughADayCountsEveryExerciseStoresItAndEndsOnTheEndScreen() {
        // Day 1 of BEGINNER holds 3 exercises of 10 reps, and the timer starts at the day's full
        // 02:00.
        Activity_Play_Motion player = openPlayer(1, Const.type_step.BEGINNER); // 3 exercises of 10 reps
        assertEquals("10X - Squats", text(player, R.id.txt_NameMotion));
        assertEquals("02:00", text(player, R.id.txt_timer_left));
        idle(70); // countdown and the first exercise
        assertEquals("10/10X", text(player, R.id.txt_allNumber));
        assertEquals("10X - Glute Bridge", text(player, R.id.txt_NameMotion));
        // One finished exercise stores step 1, the point this day resumes from.
        assertEquals(1, new cls_Prefs(player).Get_Steps(1, "BEGINNER"));
        idle(240);

        // The last exercise ends the day on its own, with no tap, and the end screen gets the
        // day's time, number, level and 30 moves (3 x 10).
        Intent end = shadowOf(player).getNextStartedActivity();
        assertEquals(Activity_end_exercise.class.getName(), end.getComponent().getClassName());
        assertEquals("02:00", end.getStringExtra("timeAll"));
        assertEquals(1, end.getIntExtra("Day", 0));
        assertEquals("BEGINNER", end.getStringExtra("type"));
        assertEquals(30, end.getIntExtra("AllMotion", 0));
        assertTrue(player.isFinishing());
        // The shadow engine records speech only once init reports success, so init is fired by
        // hand before reading the last word, "10".
        ShadowTextToSpeech lastSaid = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        lastSaid.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("10", lastSaid.getLastSpokenText());
        cls_Prefs pr = new cls_Prefs(player);
        assertEquals(3, pr.Get_Steps(1, "BEGINNER"));
        assertEquals(100, pr.Get_ProgressAll(1, "BEGINNER"));
        assertEquals(10.5, Double.parseDouble(pr.Get_Cal(1, "BEGINNER")), 1e-9); // 3 x 3.5 kcal at 80 kg
        // Three exercises are added to the running counters, and the stored time equals the
        // millisecond extra sent to the end screen.
        assertEquals(3, pr.Get_CounterMotion());
        assertEquals(String.valueOf(end.getLongExtra("timeMiliSec", 0)), pr.Get_CounterTime());
    }

    @Test
    public void aDayLeftDuringAnExerciseAndResumedCountsEachExerciseOnce() {
        Activity_Play_Motion player = openPlayer(1, Const.type_step.BEGINNER);
        player.findViewById(R.id.txt_skip).performClick();
        // Five seconds into the first exercise the day is left with back, after part of the
        // exercise has run.
        idle(5);
        player.findViewById(R.id.img_back).performClick();
        assertTrue(player.isFinishing());

        // The reopened day resumes and is skipped through. Its totals equal a single full pass, so
        // the partly done exercise is not counted twice, and 120000 ms is the day's 02:00.
        skipToTheEnd(openPlayer(1, Const.type_step.BEGINNER));
        cls_Prefs pr = new cls_Prefs(player);
        assertEquals(10.5, Double.parseDouble(pr.Get_Cal(1, "BEGINNER")), 1e-9);
        assertEquals(3, pr.Get_CounterMotion());
        assertEquals("120000", pr.Get_CounterTime());
    }

    @Test
    public void aFinishedRoutinePlaysAgainFromItsFirstExercise() {
        // The morning routine uses day 0 and keeps its own steps like the numbered days.
        Activity_Play_Motion player = openPlayer(0, Const.type_step.morning);
        String first = text(player, R.id.txt_NameMotion);
        assertNotNull(skipToTheEnd(player));

        player = openPlayer(0, Const.type_step.morning);
        // Once finished, the routine starts again from its first exercise rather than from a
        // stored step past the end.
        assertEquals(first, text(player, R.id.txt_NameMotion));
        Intent end = skipToTheEnd(player);
        assertEquals(Activity_end_exercise.class.getName(), end.getComponent().getClassName());
    }

    @Test
    public void skipStartsTheExerciseNextMovesOnAndPauseStopsTheCount() {
        Activity_Play_Motion player = openPlayer(1, Const.type_step.BEGINNER);
        player.findViewById(R.id.txt_skip).performClick();
        idle(2);
        // Skip ends the countdown, and the read-me panel is hidden while the exercise runs.
        assertEquals(View.GONE, player.findViewById(R.id.lin_readMe).getVisibility());
        idle(5);
        String count = text(player, R.id.txt_allNumber), left = text(player, R.id.txt_timer_left);
        assertNotEquals("0/10X", count);

        // While paused, both the count and the remaining time stay frozen for 10 s.
        player.findViewById(R.id.img_btnAction).performClick(); // pause
        idle(10);
        assertEquals(count, text(player, R.id.txt_allNumber));
        assertEquals(left, text(player, R.id.txt_timer_left));
        player.findViewById(R.id.img_btnAction).performClick(); // go on
        idle(5);
        assertNotEquals(count, text(player, R.id.txt_allNumber));

        player.findViewById(R.id.txt_next).performClick();
        idle(3);
        assertEquals("10X - Glute Bridge", text(player, R.id.txt_NameMotion));
        // After next the read-me panel is back, during the rest before Glute Bridge.
        assertEquals(View.VISIBLE, player.findViewById(R.id.lin_readMe).getVisibility());
        assertEquals(1, new cls_Prefs(player).Get_Steps(1, "BEGINNER"));

        // The 30 s rest, paused at 8 and resumed, goes on at one count a second.
        for (int i = 0; i < 600 && !text(player, R.id.txt_custom_timer).equals("8"); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        player.findViewById(R.id.img_play_bottom).performClick();
        idle(5);
        assertEquals("8", text(player, R.id.txt_custom_timer));
        player.findViewById(R.id.img_play_bottom).performClick();
        idle(3);
        // Paused for 5 s the timer still reads 8; after 3 s of play it reads 5, one count a
        // second.
        assertEquals("5", text(player, R.id.txt_custom_timer));
    }

    @Test
    public void voiceAndBeepSwitchesAreStoredAndHelpPausesUntilClosed() {
        Activity_Play_Motion player = openPlayer(1, Const.type_step.BEGINNER);
        cls_Prefs pr = new cls_Prefs(player);
        // Each tap flips the stored switch, so the test compares with the opposite of whatever was
        // stored before.
        boolean vocal = pr.Get_MuteVocal(), beep = pr.Get_MuteBeep();
        player.findViewById(R.id.img_vocal).performClick();
        player.findViewById(R.id.img_Beep).performClick();
        assertEquals(!vocal, pr.Get_MuteVocal());
        assertEquals(!beep, pr.Get_MuteBeep());

        player.findViewById(R.id.txt_skip).performClick();
        idle(3);
        // The help view pauses the exercise: the count stays the same for 5 s until help is
        // closed.
        player.findViewById(R.id.img_help).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_help_close).getVisibility());
        String count = text(player, R.id.txt_allNumber);
        idle(5);
        assertEquals(count, text(player, R.id.txt_allNumber));
        player.findViewById(R.id.img_help_close).performClick();
        idle(5);
        assertNotEquals(count, text(player, R.id.txt_allNumber));
    }

    /** A word that comes before the last one's engine is ready replaces it. */
    @Test
    public void eachWordGoesToItsOwnEngineAndTheOneBeforeIsShutDown() {
        openPlayer(1, Const.type_step.BEGINNER);
        ShadowTextToSpeech ready = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        idle(3); // the countdown's first words and ticks
        ShadowTextToSpeech next = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Each new word has made a new engine and shut down the one before it. The first engine's
        // late init then speaks nothing on the newer engine.
        assertNotSame(ready, next);
        assertTrue(ready.isShutdown());
        ready.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the first engine is ready late
        assertTrue(next.getSpokenTextList().isEmpty());
    }

    /** A routine of a single held exercise opens, and once destroyed mid-hold leaves nothing running. */
    @Test
    public void aRoutineOfOneHeldExerciseOpensAndLeavesNothingRunningWhenDestroyed() {
        ArrayList<cls_var> one = Const.getJsonConvertToList2(RuntimeEnvironment.getApplication(), 0, Const.type_step.morning);
        // Only the list's last item remains, because clearing the sublist from 0 to size - 1
        // removes all the others.
        one.subList(0, one.size() - 1).clear(); // 20 s of Wall Sit
        ActivityController<Activity_Play_Motion> controller = player(new Intent(RuntimeEnvironment.getApplication(),
                Activity_Play_Motion.class).putExtra("arr", one).putExtra("day", 0).putExtra("type", "morning"));
        Activity_Play_Motion player = controller.get();
        player.findViewById(R.id.txt_skip).performClick();
        idle(5);
        // The count has left 0/20s, so the hold is running when the activity is torn down.
        assertNotEquals("0/20s", text(player, R.id.txt_allNumber));

        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        idle(5);
        // getNextScheduledTaskTime is zero when no task is queued, so after destroy no timer or
        // sound callback is left on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
