/*
 * Tests the screen shown after a workout. finishDay reaches it through the real player: it stores
 * a resume point at the day's last exercise, skips the countdown, taps next, and builds the end
 * screen from the intent the player started. The bmi helper fills the height and weight fields,
 * taps the button and returns the band label. The tests then compare what is shown with what
 * cls_Prefs stores, and check the reset of a whole level once its last training day is finished.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorlalix.BigButt_dorlalix.AppTest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.dorlalix.BigButt_dorlalix.activity.PlayerTest.idle;
import static com.dorlalix.BigButt_dorlalix.activity.PlayerTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The end of a workout. */
public class EndScreenTest extends AppTest {

    /**
     * Reads the same stored preferences the player and the end screen write.
     */
    private final cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());

    /** Resumes the day at its last exercise, skips the countdown, taps next: the end screen. */
    private Activity_end_exercise finishDay(int day, Const.type_step level, int lastStep) {
        // The stored step makes the player resume at that exercise index. The caller passes the
        // day's last index, so a single skip and next reach the end screen.
        pr.Set_Steps(day, level.toString(), lastStep);
        Activity_Play_Motion player = PlayerTest.openPlayer(day, level);
        player.findViewById(R.id.txt_skip).performClick();
        idle(2);
        player.findViewById(R.id.txt_next).performClick();
        idle(2);
        Intent end = shadowOf(player).getNextStartedActivity();
        // The end screen is built from the player's own intent, so it receives the player's
        // extras.
        return Robolectric.buildActivity(Activity_end_exercise.class, end).setup().get();
    }

    private String bmi(Activity_end_exercise end, String height, String weight) {
        ((EditText) end.findViewById(R.id.edt_height)).setText(height);
        ((EditText) end.findViewById(R.id.edt_weight)).setText(weight);
        end.findViewById(R.id.btn_bmi).performClick();
        return text(end, R.id.txt_result_Bmi);
    }

    @Test
    public void bmiGivesValueAndBandAndIsStoredAndAnEmptyFieldClearsIt() {
        Activity_end_exercise end = finishDay(2, Const.type_step.BEGINNER, 2);
        assertEquals("Day : 2", text(end, R.id.txt_day));
        // The time and the count match the full day's figures in PlayerTest, while 3.50 kcal is
        // one exercise's worth.
        assertEquals("02:00", text(end, R.id.txt_timeAll));
        assertEquals("30", text(end, R.id.txt_ExerCise));
        assertEquals("3.50", text(end, R.id.txt_Kcal));
        assertEquals(100, pr.Get_ProgressAll(2, "BEGINNER")); // other days undone: no restart

        // 65 / 1.7^2 = 22.49, which is Normal weight, and the height, weight, BMI and band are all
        // stored.
        assertEquals("Normal weight", bmi(end, "170", "65"));
        assertEquals(22.49, Double.parseDouble(text(end, R.id.txt_result_bmi)), 0.01);
        assertEquals(170f, pr.Get_Height(), 0.01f);
        assertEquals(65, pr.Get_Weight());
        assertEquals(22.49f, pr.Get_Bmi(), 0.01f);
        assertEquals("Normal weight", pr.Get_resultBmi());

        // An empty weight clears the value and the band to "..." and stores zeros in place of the
        // earlier figures.
        assertEquals("...", bmi(end, "170", ""));
        assertEquals("...", text(end, R.id.txt_result_bmi));
        assertEquals(0f, pr.Get_Height(), 0f);
        assertEquals(0, pr.Get_Weight());
        assertEquals(0f, pr.Get_Bmi(), 0f);
        assertEquals("...", pr.Get_resultBmi());
    }

    @Test
    public void finishingTheLastTrainingDayOfALevelStartsTheLevelOver() {
        // Days 1 to 29, apart from the multiples of 4, are marked done with steps and calories.
        // Finishing day 30 then completes the level and resets all 30 days to zero, rest days
        // included.
        for (int day = 1; day < 30; day++) {
            if (day % 4 == 0) continue;
            pr.Set_ProgressAll(day, "TEENAGER", 100);
            pr.Set_Steps(day, "TEENAGER", 3);
            pr.Set_Cal(7.5, day, "TEENAGER");
        }
        finishDay(30, Const.type_step.TEENAGER, 1);
        for (int day = 1; day <= 30; day++) {
            assertEquals(0, pr.Get_ProgressAll(day, "TEENAGER"));
            assertEquals(0, pr.Get_Steps(day, "TEENAGER"));
            assertEquals(0.0, Double.parseDouble(pr.Get_Cal(day, "TEENAGER")), 0);
        }
    }

    @Test
    public void bmiBandsMeetAtTheirBoundsAndOverlongFieldsAreIgnored() {
        Activity_end_exercise end = finishDay(2, Const.type_step.BEGINNER, 2);
        // At 200 cm the BMI is weight / 4, and 18.5, 25 and 30 each start a higher band. 150 cm
        // and 160 kg give 71.1, which stays Obese because there is no higher band.
        assertEquals("Underweight", bmi(end, "200", "73"));   // 18.25
        assertEquals("Normal weight", bmi(end, "200", "74")); // 18.5
        assertEquals("Normal weight", bmi(end, "200", "99")); // 24.75
        assertEquals("Overweight", bmi(end, "200", "100"));   // 25.0
        assertEquals("Overweight", bmi(end, "200", "119"));   // 29.75
        assertEquals("Obese", bmi(end, "200", "120"));        // 30.0
        assertEquals("Obese", bmi(end, "150", "160"));        // 71.1
        // A five-digit height is refused. The label keeps the previous Obese, and the stored
        // weight stays 160 from the last accepted tap.
        assertEquals("Obese", bmi(end, "17000", "65"));       // five digits: the tap does nothing
        assertEquals(160, pr.Get_Weight());
    }
}
