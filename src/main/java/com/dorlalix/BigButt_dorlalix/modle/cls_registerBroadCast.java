/*
 * Registers a NetworkChangeReceiver on the given Context as soon as it is constructed, for
 * connectivity-change and boot-completed broadcasts. It unregisters the receiver later through
 * that same Context. The registration belongs to that Context, so unregisterNetworkBroadcast has
 * to run on it.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorlalix.BigButt_dorlalix.ads.NetworkChangeReceiver;

public class cls_registerBroadCast {
    public BroadcastReceiver mNetworkReceiver;
    private Context context;
    public cls_registerBroadCast(Context context) {
        this.context = context;
        mNetworkReceiver = new NetworkChangeReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("android.intent.action.BOOT_COMPLETED");
            // Any failure here is swallowed, which leaves the receiver created but not registered.
            context.registerReceiver(mNetworkReceiver, intentFilter);
        }catch (Exception ignored){}
    }
    public void registerNetworkBroadcastForNougat() {
        // Registers the same receiver again with a connectivity-only filter, on top of the
        // constructor's registration.
        context.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    public void unregisterNetworkBroadcast() {
        if(mNetworkReceiver!=null){
            // The null check only guards the field. Android throws IllegalArgumentException when
            // the receiver is not registered with this Context.
            context.unregisterReceiver(mNetworkReceiver);
        }
    }
}
