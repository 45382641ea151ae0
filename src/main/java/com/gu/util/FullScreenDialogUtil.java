package com.gu.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * Holds the one clickable ad dialog: callers show it, then set its content and listeners on
 * mDialog.
 */
public final class FullScreenDialogUtil {

    private static final FullScreenDialogUtil instance = new FullScreenDialogUtil();

    public Dialog mDialog;

    public static FullScreenDialogUtil getInstance() {
        return instance;
    }

    /**
     * A dialog still showing is closed first, so only one is ever open.
     */
    public void showClickableDialog(Activity activity) {
        closeClickableDialog();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void closeClickableDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
