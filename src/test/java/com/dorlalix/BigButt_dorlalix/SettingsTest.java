/*
 * Drives the settings screen and the language dialog as a user would, then checks what the prefs,
 * Const.RightApp and the recreated activities show. tap clicks a view, lets the clock run and
 * returns any started intent. chooseLanguage builds on tap: it picks a row in the dialog and
 * confirms it, which stores the language and recreates the screen that opened the dialog. All
 * tests read the stored state through StartTest.prefs, so they see the same preferences the
 * activities write.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_GetHeight_Weight;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.activity.Activity_settings;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.reminder.Activity_remember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.dorlalix.BigButt_dorlalix.MainScreenTest.idle;
import static com.dorlalix.BigButt_dorlalix.MainScreenTest.main;
import static com.dorlalix.BigButt_dorlalix.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the language choice. */
public class SettingsTest extends AppTest {

    /**
     * Returns the controller rather than only the activity, so a test can call get() again after a
     * recreation.
     */
    private static ActivityController<Activity_settings> settings() {
        return Robolectric.buildActivity(Activity_settings.class).setup();
    }

    /**
     * ms is how long each caller lets the clock run after the click. The method returns the next
     * intent the activity started, or null if it started none.
     */
    private static Intent tap(Activity a, int id, long ms) {
        a.findViewById(id).performClick();
        idle(ms);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the language dialog with the given view and changes to the language at index. */
    private static void chooseLanguage(Activity a, int view, long ms, int index) {
        tap(a, view, ms);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has one row per entry of Const.languages. In these tests index 0 is English
        // and index 1 is Persian.
        assertEquals(Const.languages.length, dialog.getListView().getCount());
        dialog.getListView().setItemChecked(index, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void rowsOpenTheirScreensBackRefreshesReport() {
        // The main screen is created first so that it is alive when settings closes. The counter
        // is set only after it is drawn, so the main screen still shows 0 until the back tap
        // refreshes it to 7.
        Activity_Main a = main();
        prefs().Set_CounterMotion(7);
        Activity s = settings().get();
        assertEquals(Activity_remember.class.getName(),
                tap(s, R.id.lin_ring, 700).getComponent().getClassName());
        Intent profile = tap(s, R.id.lin_weightAndHeight, 700);
        assertEquals(Activity_GetHeight_Weight.class.getName(), profile.getComponent().getClassName());
        assertEquals("settings", profile.getStringExtra("page"));

        assertEquals("0", ((TextView) a.findViewById(R.id.txt_countCalores)).getText().toString());
        tap(s, R.id.img_back, 700);
        assertTrue(s.isFinishing());
        assertEquals("7", ((TextView) a.findViewById(R.id.txt_countCalores)).getText().toString());
    }

    @Test
    public void persianStoredRightToLeftAndShown() {
        ActivityController<Activity_settings> c = settings();
        Activity before = c.get();
        chooseLanguage(before, R.id.lin_lan, 700, 1);
        assertEquals("fa", prefs().Get_Lan());
        assertEquals(1, prefs().Get_indexLang());
        assertTrue(prefs().Get_lang_Setting());
        assertTrue(Const.RightApp);
        // get() now returns a new instance, which shows the language change recreated settings in
        // place; the title then reads in Persian.
        Activity again = c.get();
        assertNotSame(before, again);
        assertEquals("تنظیمات", ((TextView) again.findViewById(R.id.txt_toolbar_title)).getText().toString());
        // Only the RIGHT bit of the gravity is compared, so other gravity flags on the layout do
        // not matter.
        assertEquals(Gravity.RIGHT, ((LinearLayout) again.findViewById(R.id.linSetting_main)).getGravity() & Gravity.RIGHT);
    }

    /** The main toolbar changes the language both ways; back in English the direction is left to right. */
    @Test
    public void mainToolbarChangesLanguageAndBack() {
        ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class);
        prefs().Set_tutorShow(false);
        c.setup();
        // On the main screen the same dialog opens from the toolbar view with this id, and
        // choosing there sets the click_lang flag.
        chooseLanguage(c.get(), R.id.img_toolbar_Rewarded, 500, 1);
        assertTrue(prefs().Get_click_lang());
        assertEquals("fa", prefs().Get_Lan());
        assertTrue(Const.RightApp);
        assertEquals("پیشرفته", c.get().getString(R.string.string_advanced));

        // Choosing index 0 restores "en", index 0 and left-to-right, and the strings resolve in
        // English again.
        chooseLanguage(c.get(), R.id.img_toolbar_Rewarded, 500, 0);
        assertEquals("en", prefs().Get_Lan());
        assertEquals(0, prefs().Get_indexLang());
        assertFalse(Const.RightApp);
        assertEquals("Advanced", c.get().getString(R.string.string_advanced));
    }

    /** A change made in settings makes the main screen come back once in the new language. */
    @Test
    public void mainScreenRecreatesOnceAfterSettingsChange() {
        // The settings flag and the stored language are set before the main screen exists.
        // Creating the screen consumes the flag, leaving it false, and recreates the activity, so
        // get() no longer returns the first instance and the strings are Persian.
        prefs().Set_lang_Setting(true);
        prefs().Set_Lan("fa");
        ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class);
        Activity first = c.get();
        prefs().Set_tutorShow(false);
        c.setup();
        idle(100);
        assertFalse(prefs().Get_lang_Setting());
        assertNotSame(first, c.get());
        assertEquals("پیشرفته", c.get().getString(R.string.string_advanced));
    }
}
