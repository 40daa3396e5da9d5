/*
 * Checks the connectivity watch the App sets up at start. When the active network goes down, a
 * warning Activity is started from the application, and when it comes back the warning finishes.
 * The warning's visibility is a static flag, which the After method clears so one test's warning
 * does not hold back the next. setNetwork changes the shadow network and sends the connectivity
 * broadcast, and goOffline builds the warning from the intent the App started.
 */
package com.dorlalix.BigButt_dorlalix;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorlalix.BigButt_dorlalix.activity.ActivityDialog_Network;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network watch the App registers at start. */
public class NetworkWatchTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void warningGone() {
        ActivityDialog_Network.activityPaused(); // its visibility is static, once a process
    }

    @Test
    public void goingOfflineOpensTheWarningAndComingBackOnlineClosesIt() {
        ActivityDialog_Network warning = goOffline();
        assertTrue(ActivityDialog_Network.isActivityVisible());
        assertFalse(warning.isFinishing());

        setNetwork(true);
        assertTrue(warning.isFinishing());
    }

    @Test
    public void offlineYesKeepsTheWarningNoGoesToTheMainScreenToExit() {
        ActivityDialog_Network warning = goOffline();
        setNetwork(false);
        // While the warning is showing, a second offline broadcast starts no second one.
        assertNull("one warning at a time", shadowOf(app).getNextStartedActivity());

        warning.findViewById(R.id.img_yes).performClick();
        assertFalse(warning.isFinishing());

        warning.findViewById(R.id.img_no).performClick();
        assertTrue(warning.isFinishing());
        Intent main = shadowOf(warning).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), main.getComponent().getClassName());
        // No leads to the main screen with Exit_me set, and the main screen given that extra
        // finishes at once; the tutorial is turned off first so that only the exit is seen.
        assertTrue(main.getBooleanExtra("Exit_me", false));
        new cls_Prefs(app).Set_tutorShow(false);
        assertTrue(Robolectric.buildActivity(Activity_Main.class, main).setup().get().isFinishing());
    }

    private ActivityDialog_Network goOffline() {
        setNetwork(false);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDialog_Network.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDialog_Network.class, open).setup().get();
    }

    private void setNetwork(boolean online) {
        // The shadow's active network is replaced first, then the broadcast is sent and the looper
        // idled so the registered receiver reads the new state.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                        online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true,
                        online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
