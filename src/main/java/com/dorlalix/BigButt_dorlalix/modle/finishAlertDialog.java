/*
 * FinishAlertDialog calls the static result callback with true, but only while
 * ActivityDialog_Network reports itself visible. res must be assigned before that happens.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import com.dorlalix.BigButt_dorlalix.activity.ActivityDialog_Network;

public class finishAlertDialog {
    public static result res;

    public static void FinishAlertDialog() {
        if(ActivityDialog_Network.isActivityVisible()){
            res.finish(true);
        }
    }

    public interface result {
        void finish(boolean finishres);
    }
}
