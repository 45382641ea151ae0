/*
 * Runnable posted with a delay; only when its flag is set does it hand the privacy dialog to the
 * current activity's UI thread.
 */
package com.gu.build.config;

public final class DelayedPrivacyTask implements Runnable {
    final VivoSdkManager outer;
    final boolean showPrivacy;

    public DelayedPrivacyTask(VivoSdkManager owner, boolean isPrivacy) {
        this.outer = owner;
        this.showPrivacy = isPrivacy;
    }

    public final void run() {
        if (showPrivacy)
            VivoSdkManager.currentActivity.runOnUiThread(new ShowPrivacyDialogTask(this));
    }
}
