/*
 * Drives the main screen through Robolectric: the bottom tabs and their pager, the top pager that
 * picks the level, the day list of that level, the rest-day screen, the first-run tutorial and the
 * toolbar buttons. Tests seed and read state through StartTest.prefs. They check results through
 * the shadow's queue of started intents, the latest dialog and the statics in Const. Waiting is
 * done by moving the main looper's clock, so delayed work in the screen only runs when a test
 * idles long enough. The idle and main helpers are package-visible, so other tests can use them.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.activity.Activity_RestDay;
import com.dorlalix.BigButt_dorlalix.activity.Activity_menu_Exercise;
import com.dorlalix.BigButt_dorlalix.custom_dialog.CustomBaseDialog;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.CustomBaseDialog_restProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.rd.PageIndicatorView;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dorlalix.BigButt_dorlalix.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the days of a level and the rest day. */
@Config(qualifiers = "h2000dp") // tall enough for the day list to lay out every row
public class MainScreenTest extends AppTest {

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that span; anything the screen posts with a delay only takes effect through this.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The tutorial flag is cleared before the screen is built so its help dialogs do not open over
     * it; setup takes the Activity through create, start and resume.
     */
    static Activity_Main main() {
        prefs().Set_tutorShow(false);
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    /**
     * Rows are zero-based, so day n is position n - 1. The row must be scrolled into view and laid
     * out (the 100 ms idle) before its holder exists; a row never laid out would give a null
     * holder here.
     */
    private static View day(Activity a, int day) {
        RecyclerView list = a.findViewById(R.id.my_recycler_view);
        list.scrollToPosition(day - 1);
        idle(100);
        return list.findViewHolderForAdapterPosition(day - 1).itemView;
    }

    @Test
    public void tabsSwitchPagesTopPagerChangesLevelBackAsksToExit() {
        // Tab clicks and pager changes stay in step both ways. Page 3 of the top pager is the
        // advanced level, the only one checked here to show the ads bar. Two presses of back first
        // return to the first tab, then open the exit dialog.
        Activity_Main a = main();
        BottomBar bar = a.findViewById(R.id.bottomBar);
        ViewPager pages = a.findViewById(R.id.viewpager);
        bar.getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(1);
        assertEquals(1, bar.getCurrentTabPosition());

        ViewPager top = a.findViewById(R.id.viewpager_top);
        top.setCurrentItem(3);
        // The level change is read only after the clock has moved on.
        idle(1500);
        assertEquals(Const.type_step.ADVANCED, Const.typeStepValue);
        assertEquals(3, prefs().Get_postion_selectTopPageView());
        assertEquals(3, ((PageIndicatorView) a.findViewById(R.id.pageIndicatorView)).getSelection());
        assertEquals(a.getString(R.string.string_advanced),
                ((TextView) a.findViewById(R.id.txt_typeSport)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.navigation_ads).getVisibility());

        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, bar.getCurrentTabPosition()); // back first returns to the first tab
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof CustomBaseDialog && exit.isShowing());
    }

    @Test
    public void dayRingsShowProgressRestDayOpensRestScreenOtherDayItsList() {
        prefs().Set_Steps(1, "TEENAGER", 2); // two of day 1's three exercises
        Activity_Main a = main();
        idle(1500);
        DonutProgress ring = day(a, 1).findViewById(R.id.donut_progress);
        // Two of three steps is 66.7 %, which the ring shows as 67.
        assertEquals(67f, ring.getProgress(), 0);
        // Day 4 is a rest day, and its row shows the same icon view that marks a finished day.
        assertEquals(View.VISIBLE, day(a, 4).findViewById(R.id.cofee).getVisibility());

        // getNextStartedActivity takes the intent off the queue, so each click is checked against
        // only the Activity it started.
        day(a, 4).performClick();
        assertEquals(Activity_RestDay.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        day(a, 2).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_menu_Exercise.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("day", 0));
        assertEquals("TEENAGER", list.getStringExtra("type"));
    }

    @Test
    public void restDayScreenSaysRestAndCloses() {
        Activity rest = Robolectric.buildActivity(Activity_RestDay.class).setup().get();
        assertEquals(rest.getString(R.string.str_rest_day_title),
                ((TextView) rest.findViewById(R.id.txt_toolbar_title)).getText().toString());
        rest.findViewById(R.id.img_back).performClick();
        assertTrue(rest.isFinishing());
    }

    /** A day's ring: 100 once finished, else its share of steps (at most 100); the level's mean skips rest days. */
    @Test
    public void dayProgressAndLevelMeanOnTopPage() {
        prefs().Set_ProgressAll(1, "TEENAGER", 100);
        prefs().Set_Steps(2, "TEENAGER", 5);  // more than day 2's two exercises
        prefs().Set_Steps(3, "TEENAGER", 1);  // one of three
        prefs().Set_Steps(4, "TEENAGER", 3);  // a rest day
        // Day 1 counts 100, day 2's five steps over two exercises are held at 100, day 3 is one
        // third, and day 4, a rest day, is left out of the mean; together over the level's workout
        // days they show as 10.0%.
        Activity_Main a = main();
        ViewPager top = a.findViewById(R.id.viewpager_top);
        idle(100);
        View page0 = null;
        // The pager keeps several pages as children in no set order, so the first level's page is
        // found by its title.
        for (int i = 0; i < top.getChildCount(); i++) {
            TextView title = top.getChildAt(i).findViewById(R.id.txt_title_main);
            if (title.getText().toString().equals(a.getString(R.string.string_teenger)))
                page0 = top.getChildAt(i);
        }
        assertEquals("10.0%", ((TextView) page0.findViewById(R.id.txt_title_progress)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.navigation_ads).getVisibility()); // not ADVANCED
    }

    /** The level pages show on first show without a touch, and follow a finished day on coming back. */
    @Test
    public void topPagerShowsStoredLevelOnFirstShowAndAfterADay() throws Exception {
        prefs().Set_postion_selectTopPageView(2);
        prefs().Set_ProgressAll(1, "INTERMEDIATE", 100); // 1 of its 23 workout days: 4 %
        ActivityController<Activity_Main> main = fromLauncher();
        ViewPager top = main.get().findViewById(R.id.viewpager_top);
        // All four level pages are kept as children; the stored page 2 is the intermediate level.
        assertEquals(4, top.getChildCount());
        // 100 over 23 days is 4.3, shown as 4.0%; 200 over 23 is 8.7, shown as 9.0%, so the mean
        // is rounded to a whole number before it is shown.
        assertEquals("4.0%", shownProgress(top));
        prefs().Set_ProgressAll(2, "INTERMEDIATE", 100);
        // Leaving and coming back runs onRestart and onResume; the page only changes if the screen
        // reads the stored progress again then.
        main.pause().stop().restart().start().resume();
        idle(100);
        assertEquals("9.0%", shownProgress(top)); // 2 of 23
    }

    /** No ad ever fills here: the tapped panel waits, then says there is no video. */
    @Test
    public void rewardedPanelTappedOnAdvancedEndsOnNoVideo() throws Exception {
        // Stored page 3 opens the screen on the advanced level.
        prefs().Set_postion_selectTopPageView(3);
        Activity_Main a = fromLauncher().get();
        TextView panel = a.findViewById(R.id.txt_adsRewarded);
        panel.performClick();
        // The panel's text first turns to the wait message, then 100 ms later to the failure one,
        // with its spinner hidden.
        assertEquals(a.getString(R.string.str_please_wait), panel.getText().toString());
        idle(100);
        assertEquals(a.getString(R.string.str_failedAds), panel.getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progess_ad).getVisibility());
    }

    /**
     * Starts the app as a launcher would: the logo screen runs, the clock moves 6 s so it starts
     * the main screen, and that very intent builds the main screen, so any extras it carries are
     * kept. The last 1.5 s lets the main screen's own delayed work run.
     */
    private static ActivityController<Activity_Main> fromLauncher() throws Exception {
        prefs().Set_tutorShow(false);
        Activity logo = StartTest.launch();
        idle(6000);
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class,
                shadowOf(logo).getNextStartedActivity()).setup();
        idle(1500);
        return main;
    }

    /** The progress on the page in view, which must be the stored level's. */
    private static String shownProgress(ViewPager top) {
        // Only the page in view has its left edge at the pager's scroll offset.
        View page = null;
        for (int i = 0; i < top.getChildCount(); i++)
            if (top.getChildAt(i).getLeft() == top.getScrollX()) page = top.getChildAt(i);
        assertEquals(top.getContext().getString(R.string.string_inter),
                ((TextView) page.findViewById(R.id.txt_title_main)).getText().toString());
        return ((TextView) page.findViewById(R.id.txt_title_progress)).getText().toString();
    }

    @Test
    public void finishedDayAsksAndResetsOnlyOnYes() {
        // Day 2 is stored as finished, with its steps, so its row shows the tick and a click asks
        // before resetting.
        prefs().Set_ProgressAll(2, "TEENAGER", 100);
        prefs().Set_Steps(2, "TEENAGER", 2);
        Activity_Main a = main();
        idle(1500);
        assertEquals(View.VISIBLE, day(a, 2).findViewById(R.id.cofee).getVisibility()); // the tick
        day(a, 2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomBaseDialog_restProgress);
        // Cancel starts nothing and leaves the stored progress as it was.
        ask.findViewById(R.id.tv_info_cancle).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(100, prefs().Get_ProgressAll(2, "TEENAGER"));

        day(a, 2).performClick();
        // OK clears both the progress and the steps of that day, then opens the day's list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_info_ok).performClick();
        assertEquals(0, prefs().Get_ProgressAll(2, "TEENAGER"));
        assertEquals(0, prefs().Get_Steps(2, "TEENAGER"));
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("day", 0));
    }

    @Test
    public void firstRunTutorialWalksThreeStepsOnce() {
        // Built without main(), so the tutorial flag is as a first run leaves it; building the
        // screen already clears it, which is what keeps the tutorial to one showing.
        Activity_Main a = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertFalse(prefs().Get_tutorShow());
        for (int title : new int[]{R.string.str_title_help_one, R.string.str_title_help_two,
                R.string.str_title_help_three}) {
            android.app.AlertDialog step = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(step.isShowing());
            assertEquals(a.getString(title), shadowOf(step).getTitle().toString());
            // Each positive button closes its step; the 10 ms idle lets the next step's dialog
            // open.
            step.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            idle(10);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toolbarAndRoutineButtonsOpenTheirScreens() {
        Activity_Main a = main();
        // The share button is paired with null: instead of a screen it opens a chooser.
        int[] buttons = {R.id.img_toolbar_Settings, R.id.img_clock_toolbar, R.id.lin_itemsDay,
                R.id.lin_itemsNight, R.id.img_share_top};
        String[] opened = {"Activity_settings", "Activity_remember", "Activity_menu_Exercise",
                "Activity_menu_Exercise", null};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            // Each button plays a short flash first, so nothing starts until the 500 ms idle.
            assertNull(shadowOf(a).getNextStartedActivity()); // after its flash
            idle(500);
            Intent next = shadowOf(a).getNextStartedActivity();
            if (opened[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, next.getAction());
                Intent share = next.getParcelableExtra(Intent.EXTRA_INTENT);
                // The shared text ends with this package's id, so the link points to the app
                // itself.
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + a.getPackageName()));
            } else {
                assertTrue(next.getComponent().getClassName().endsWith(opened[i]));
            }
        }
        // The night routine was the last routine opened, so it is the one left in Const.
        assertEquals(Const.type_step.night, Const.typeStepValue);
    }
}
