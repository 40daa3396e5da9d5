/*
 * Runs a local HTTP server that answers the ad-config request with a fixed reply, then checks that
 * the App, on its own start, stores the ids in preferences and copies them into get_codeAdmob.
 * waitFor drives the main looper until the App clears the daily fetch flag, which marks the reply
 * as handled; AdsNoAnswerTest reuses waitFor.
 */
package com.dorlalix.BigButt_dorlalix;

import android.os.Looper;

import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start the App fetches the ad ids from the ad-config address (R.string.url_ads_config),
 * here answered by a server on this machine, stores them and uses them.
 */
public class AdsTest extends AppTest {

    /**
     * The rewarded unit is marked off, so its key should not be kept; the other three units and
     * the app key should be.
     */
    static final String REPLY = "{\"state\":true,\"app_key\":\"app-1\","
            + "\"banner\":{\"state\":\"true\",\"ads_key\":\"banner-1\"},"
            + "\"interstitial\":{\"state\":\"true\",\"ads_key\":\"inter-1\"},"
            + "\"rewarded\":{\"state\":\"false\",\"ads_key\":\"rewarded-1\"},"
            + "\"native\":{\"state\":\"true\",\"ads_key\":\"native-1\"}}";

    private static HttpServer server;

    /** Up before the App of the test starts and asks. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Host, port and path of the server all come from this one URL, which must match the
        // resource; the test checks that match first, so a changed resource fails there instead of
        // as a timeout.
        URL url = new URL("http://127.0.0.1:8642/ads"); // as R.string.url_ads_config names it
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] body = REPLY.getBytes(StandardCharsets.UTF_8);
            // A fixed length is sent, and closing the body ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void theAnsweredIdsAreStoredAndUsed() throws Exception {
        assertEquals("http://127.0.0.1:8642/ads",
                RuntimeEnvironment.getApplication().getString(R.string.url_ads_config));
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        waitFor(() -> !pr.Get_House24());
        assertEquals("app-1", pr.Get_AppID());
        assertEquals("banner-1", pr.Get_Banner());
        assertEquals("inter-1", pr.Get_Inter());
        // A unit whose state is off is stored as the text null, not as its key.
        assertEquals("null", pr.Get_Rewarder());
        assertEquals("native-1", pr.Get_Native());
        assertEquals("app-1", get_codeAdmob.MobilId);
        assertEquals("banner-1", get_codeAdmob.banner_ad_unit_idMe);
        assertEquals("inter-1", get_codeAdmob.Interstitial_ad_unit_idMe);
        assertEquals("null", get_codeAdmob.Rewarded_ad_unit_idMe);
        assertEquals("native-1", get_codeAdmob.Native_advanced);
    }

    /** The reply comes on the main looper: run it until done holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 100 ms give the 10 s limit; the final assert fails the test if done never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
