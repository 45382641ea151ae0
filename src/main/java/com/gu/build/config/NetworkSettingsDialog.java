/*
 * Singleton that watches connectivity and shows a hint, which cannot be cancelled, asking the user
 * to keep the network up; its button opens system Settings. registerReceiver binds it to one
 * activity and registers a NetworkChangeReceiver, which drives showDialogTask through the shared
 * main-thread handler. The dialog field is shared by the task and the receiver, so either one can
 * dismiss it.
 */
package com.gu.build.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

public class NetworkSettingsDialog {
    Activity activity;
    /**
     * Bound to the main looper so the delayed task builds and shows the dialog on the UI thread,
     * whichever thread delivers the broadcast.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    AlertDialog dialog;
    Runnable showDialogTask = new Runnable() {
        public final void run() {
            // Dismissing an earlier copy before building a new one keeps at most one hint on
            // screen.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            dialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("为游戏更好的体验，请您确保网络畅通!")
                    .setPositiveButton("设置", null).setCancelable(false).create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public final void onShow(DialogInterface dialogInterface) {
                    // The click listener is attached in onShow because getButton has a button to
                    // return only after the dialog is shown. Replacing the default handler keeps
                    // the dialog open while Settings is opened.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            activity.runOnUiThread(new Runnable() {
                                public final void run() {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    });
                }
            });
            dialog.show();
        }
    };

    public void registerReceiver(Activity activity) {
        // Only the first call registers. Later calls, even with another activity, return at once
        // and keep the first activity.
        if (this.activity != null) return;
        this.activity = activity;
        NetworkChangeReceiver netWorkChangeReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    private static NetworkSettingsDialog instance;

    public static NetworkSettingsDialog getInstance() {
        if (instance == null) {
            synchronized (NetworkSettingsDialog.class) {
                // The second null check under the lock stops two threads that both saw null from
                // creating separate instances.
                if (instance == null) instance = new NetworkSettingsDialog();
            }
        }
        return instance;
    }
}
