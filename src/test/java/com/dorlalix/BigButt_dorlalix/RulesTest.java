/*
 * Checks the pure rules the screens rely on, calling the model and chart helpers directly with no
 * activity running: the ad-config reply parser, BMI values and bands, the distance to the normal
 * weight range, and a level's per-day progress. The progress test writes steps and percentages
 * through cls_Prefs and then reads the list that Const.get_ListProgress builds from the same
 * stored values. Each test begins from the state AppTest prepares, so the values written here are
 * the only ones present.
 */
package com.dorlalix.BigButt_dorlalix;

import android.content.Context;

import com.dorlalix.BigButt_dorlalix.bmi_chart.Utility;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_progress;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on (state true with an ad type off goes through AdsTest). */
public class RulesTest extends AppTest {

    /**
     * The application context that Robolectric provides, shared by the band labels and the prefs
     * store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parseAllTokenGivesNoIdsForStateOffAndNullForABadReply() {
        // The three shared ad types carry state as the string "true", while the top-level state is
        // a JSON boolean. The first reply turns ads off as a whole, so the parser returns an empty
        // list rather than ids. The second reply lacks native and gives null, the same result as a
        // reply that is not JSON.
        String types = "\"banner\":{\"state\":\"true\",\"ads_key\":\"b\"},"
                + "\"interstitial\":{\"state\":\"true\",\"ads_key\":\"i\"},"
                + "\"rewarded\":{\"state\":\"true\",\"ads_key\":\"r\"}";
        assertTrue(get_codeAdmob.parseAllToken("{\"state\":false,\"app_key\":\"a\"," + types
                + ",\"native\":{\"state\":\"true\",\"ads_key\":\"n\"}}").isEmpty());
        assertNull("an ad type missing", get_codeAdmob.parseAllToken("{\"state\":true,\"app_key\":\"a\"," + types + "}"));
        assertNull("not JSON", get_codeAdmob.parseAllToken("<html>502</html>"));
    }

    @Test
    public void bmiValuesAndBands() {
        assertEquals(22, Const.bmicalculate(65, 170)); // 22.49, weight first

        // The report's bar packs BMI as 20 x (BMI - 14) on 0..620, and reads it back.
        assertEquals(170, Utility.calBMI(170, 65, true, true));
        assertEquals("22.5", Utility.bmiString(170));
        // 40 kg at 170 cm is BMI 13.84, packed as 20 x (13.84 - 14) = -3.2 and rounded to -3. Read
        // back, -3 / 20 + 14 = 13.85, shown as 13.9. A value below 14 therefore goes negative and
        // is not held at 0.
        assertEquals(-3, Utility.calBMI(170, 40, true, true));
        assertEquals("13.9", Utility.bmiString(-3));

        // Each band starts at its lower bound: 18.5 is Normal, 25 Overweight and 30 class I. 40
        // still counts as class II, and only a value above 40 is class III.
        String[] bands = {"Severely underweight", "Underweight", "Underweight", "Normal", "Normal",
                "Overweight", "Obese, class I", "Obese, class II", "Obese, class II", "Obese, class III"};
        double[] bmis = {16.4, 16.5, 18.4, 18.5, 24.9, 25, 30, 35, 40, 40.1};
        for (int i = 0; i < bmis.length; i++)
            assertEquals("BMI " + bmis[i], bands[i], Utility.getBmiStyle(bmis[i], context));

        // Distance to the normal band (18.5 to 25) at 170 cm: 53.5 to 72.25 kg.
        assertEquals("-3.5 kg", Utility.getDiff(170, 50, true, true));
        // 60 kg lies inside 53.5 to 72.25 kg and gets an empty string. 80 kg is 7.75 kg over the
        // top of the range, shown rounded as +7.8.
        assertEquals("", Utility.getDiff(170, 60, true, true));
        assertEquals("+7.8 kg", Utility.getDiff(170, 80, true, true));
    }

    @Test
    public void dayProgressOfALevel() {
        cls_Prefs pr = new cls_Prefs(context);
        // Day 1 at 2 of 3 exercises gives 66.7, rounded to 67. Day 3's 5 steps are held at 100.
        // Day 4 reads 0 whatever steps are stored, and the BEGINNER entry does not reach the
        // TEENAGER list.
        pr.Set_Steps(1, "TEENAGER", 2);       // 2 of its 3 exercises
        pr.Set_ProgressAll(2, "TEENAGER", 100); // finished
        pr.Set_Steps(3, "TEENAGER", 5);       // more steps than exercises
        pr.Set_Steps(4, "TEENAGER", 3);       // a rest day
        pr.Set_Steps(1, "BEGINNER", 3);       // another level

        List<cls_var_progress> list = Const.get_ListProgress(context, "TEENAGER");
        List<Float> days = list.get(0).getList();
        assertEquals(30, days.size());
        assertEquals(67f, days.get(0), 0);
        assertEquals(100f, days.get(1), 0);
        assertEquals(100f, days.get(2), 0);
        assertEquals(0f, days.get(3), 0);
        assertEquals(0f, days.get(4), 0);
        // 267 over the 23 training days
        assertEquals(12f, list.get(0).getProgress_all(), 0);
        assertEquals(12f, pr.Get_AllProgressTop("TEENAGER"), 0);
    }
}
