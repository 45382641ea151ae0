package com.gu.build.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system dialogs close: the home key marks a back-to-game ad for the next resume, the
 * recents key marks it pending.
 */
public final class CloseDialogReceiver extends BroadcastReceiver {
    final AdManager outer;

    public CloseDialogReceiver(AdManager owner) {
        this.outer = owner;
    }

    public final void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) AdManager.showBackAd = true;
        else if ("recentapps".equals(reason)) AdManager.showBackAdPending = true;
    }
}
