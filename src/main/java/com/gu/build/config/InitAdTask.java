/*
 * Deferred step that initializes the SdkHelper singleton with the activity captured at
 * construction. VivoSdkManager posts it five seconds after launch.
 */
package com.gu.build.config;

import android.app.Activity;

public final class InitAdTask implements Runnable {
    final VivoSdkManager outer;
    final Activity activity;

    public InitAdTask(VivoSdkManager owner, Activity activity) {
        this.outer = owner;
        this.activity = activity;
    }

    public final void run() {
        SdkHelper.getInstance().init(activity);
    }
}
