/*
 * Covers the launch path: the logo screen, the language it stores, and which screen it opens after
 * its timer. launch resolves and builds the launcher activity the way the platform would, and
 * prefs, used by other test classes as well, reads the stored preferences through the application
 * context. after lets the main looper run a number of seconds and returns what the observed
 * activity started. Device languages are chosen per test with Config qualifiers, and the lang
 * prefs and Const.RightApp are checked after the timer.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.dorlalix.BigButt_dorlalix.activity.Activity_GetHeight_Weight;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.activity.Activity_StartLogo;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows the logo, stores the device language and opens the next screen. */
public class StartTest extends AppTest {

    /** Starts the launcher activity from the launcher intent, as Android does. */
    static Activity launch() throws Exception {
        // Asks the package manager for activities answering MAIN with LAUNCHER in this package and
        // takes the first. An empty result throws from get(0).
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name)
                .asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * Each call makes a new wrapper on the application context, yet every one reads the same
     * stored preferences the app writes.
     */
    static cls_Prefs prefs() {
        return new cls_Prefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null when the activity started nothing during that time.
     */
    private static Intent after(Activity activity, long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsLogoThenProfileAndStoresLanguage() throws Exception {
        Activity logo = launch(); // its logo animation has run the clock about 1.4 s already
        assertTrue(logo instanceof Activity_StartLogo);
        assertNotNull(((ImageView) logo.findViewById(R.id.img_logo_text_two)).getDrawable());
        // Setup already ran about 1.4 s, so 1.4 + 4 = 5.4 s is short of 6 s and nothing has opened
        // yet. One more second passes 6 s, and the profile screen opens while the logo finishes.
        assertNull(after(logo, 4));
        Intent next = after(logo, 1);
        assertEquals(Activity_GetHeight_Weight.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
        assertEquals("en", prefs().Get_Lan());
        assertFalse(Const.RightApp);
    }

    /** A pause takes the 6 s back and the resume starts them anew, so the next screen opens once. */
    @Test
    public void pausedAndResumedLogoOpensTheNextScreenOnce() {
        // Two seconds in, the logo is paused and resumed. The 6 s now count from the resume, so
        // nothing opens after 5 s, the next screen opens at 6 s, and a further 6 s start nothing
        // more.
        ActivityController<Activity_StartLogo> logo = Robolectric.buildActivity(Activity_StartLogo.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        logo.pause().resume();
        assertNull(after(logo.get(), 5));
        assertNotNull(after(logo.get(), 1));
        assertNull(after(logo.get(), 6));
    }

    @Test
    public void laterStartOpensMainScreen() throws Exception {
        // With tutorShow false the launcher goes to the main screen, and the stored fa is still
        // there afterwards rather than being replaced by the device language.
        prefs().Set_tutorShow(false);
        prefs().Set_Lan("fa");
        Intent next = after(launch(), 6);
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("fa", prefs().Get_Lan());
    }

    /** A device language the app has is kept with its index and direction; any other gives English. */
    @Test
    @Config(qualifiers = "fa")
    public void deviceLanguagePersianIsKeptRightToLeft() throws Exception {
        after(launch(), 6);
        assertEquals("fa", prefs().Get_Lan());
        assertEquals(1, prefs().Get_indexLang());
        assertTrue(Const.RightApp);
    }

    @Test
    @Config(qualifiers = "de")
    public void unknownDeviceLanguageFallsBackToEnglish() throws Exception {
        // Index 1 is stored first, so the test shows that the fallback rewrites it to 0.
        prefs().Set_indexLang(1);
        after(launch(), 6);
        assertEquals("en", prefs().Get_Lan());
        assertEquals(0, prefs().Get_indexLang());
        assertFalse(Const.RightApp);
    }
}
