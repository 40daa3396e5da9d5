package com.dorlalix.BigButt_dorlalix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlalix.BigButt_dorlalix.activity.ActivityDialog_Network;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.finishAlertDialog;

/**
 * Offline: opens the network warning, as a new task since the context may be the Application.
 * Online: closes the warning if it is showing.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Const.isOnline()) {
            finishAlertDialog.FinishAlertDialog();
        } else if (!ActivityDialog_Network.isActivityVisible()) {
            context.startActivity(new Intent(context, ActivityDialog_Network.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
