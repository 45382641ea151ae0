/*
 * Shows the Privacy dialog on the current activity, passing false and null. DelayedPrivacyTask
 * runs it on the UI thread.
 */
package com.gu.build.config;

import com.example.mylibrary.Privacy;

final class ShowPrivacyDialogTask implements Runnable {
    final DelayedPrivacyTask outer;

    ShowPrivacyDialogTask(DelayedPrivacyTask owner) {
        this.outer = owner;
    }

    public final void run() {
        Privacy.getInstance().showDialog(VivoSdkManager.currentActivity, false, null);
    }
}
