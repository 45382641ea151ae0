package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo union SDK (billing and exit; not available here). pay answers unpaid on
 * the main looper, unless a test has set paidTransNo; exit asks with a confirm/cancel dialog.
 */
public final class VivoUnionSDK {
    /** The code pay answers when no payment was made. */
    public static final int UNPAID = -2;
    /** Set only by a test's own call: the next pay answers paid (0) with this trans no. */
    public static String paidTransNo;
    public static int payCalls;
    /** Every trans no handed to reportOrderComplete, in order. */
    public static final List<String> completedOrders = new ArrayList<>();

    public static void pay(Activity activity, String productName, String amount, final VivoPayCallback callback) {
        payCalls++;
        final String transNo = paidTransNo;
        paidTransNo = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(transNo == null ? UNPAID : 0, new OrderResultInfo(transNo));
            }
        });
    }

    public static void reportOrderComplete(List<String> transNos, boolean ignored) {
        completedOrders.addAll(transNos);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        // As Android does, no window is given to an activity that is finishing.
        if (activity.isFinishing()) throw new WindowManager.BadTokenException("activity is finishing");
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
