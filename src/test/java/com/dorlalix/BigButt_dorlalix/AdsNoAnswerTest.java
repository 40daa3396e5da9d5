/*
 * Checks that, when the ad-config fetch gets no answer, the ids already stored in preferences end
 * up in get_codeAdmob.
 */
package com.dorlalix.BigButt_dorlalix;

import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad ids, with nothing answering at the ad-config address: the stored ids serve. */
public class AdsNoAnswerTest extends AppTest {

    @Test
    public void theStoredIdsServeAndTheFetchIsTriedAgain() throws Exception {
        cls_Prefs pr = new cls_Prefs(RuntimeEnvironment.getApplication());
        // Stored before waitFor runs the main looper, where the failed reply is handled, so the
        // failure path reads these values.
        pr.Set_AppID("stored-app");
        pr.Set_Banner("stored-banner");
        pr.Set_Inter("stored-inter");
        AdsTest.waitFor(() -> "stored-app".equals(get_codeAdmob.MobilId));
        assertEquals("stored-banner", get_codeAdmob.banner_ad_unit_idMe);
        assertEquals("stored-inter", get_codeAdmob.Interstitial_ad_unit_idMe);
        // The fetch flag stays raised, so the fetch is made again later.
        assertTrue(pr.Get_House24());
    }
}
