/*
 * When the ad dialog is dismissed, cancels the loader's pending auto-close task so it no longer
 * fires later.
 */
package com.gu.ads;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final NativeAdCallback owner;

    DialogDismissListener(NativeAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.handler.removeCallbacks(owner.loader.dismissRunnable);
    }
}
