/*
 * Handles connectivity broadcasts for its NetworkSettingsDialog. When a network is active, it
 * cancels any pending hint and closes an open one. Otherwise it schedules the hint on the dialog's
 * main-thread handler.
 */
package com.gu.build.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkSettingsDialog outer;

    NetworkChangeReceiver(NetworkSettingsDialog owner) {
        this.outer = owner;
    }

    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Removing the queued task first cancels a hint scheduled during an earlier drop, so a
            // short outage that recovers within the delay never shows it.
            outer.handler.removeCallbacks(outer.showDialogTask);
            if (outer.dialog != null && outer.dialog.isShowing()) outer.dialog.dismiss();
        } else {
            // Show the network hint only if the connection stays down for a while
            outer.handler.postDelayed(outer.showDialogTask, 10000);
        }
    }
}
