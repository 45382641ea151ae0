package com.example.mylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The privacy consent dialog. Consent is kept in SharedPreferences; agreeing keeps it and lets the
 * user enter, refusing closes the activity.
 */
public class Privacy {
    private static Privacy instance;

    public static Privacy getInstance() {
        if (instance == null) instance = new Privacy();
        return instance;
    }

    /**
     * With skipIfAgreed (the launcher's call), a user who has agreed before enters at once; without
     * it (the game's delayed call) the dialog shows again.
     */
    public void showDialog(final Activity activity, boolean skipIfAgreed, final EnterCallback callback) {
        final SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (skipIfAgreed && preferences.getBoolean("agreed", false)) {
            callback.enter();
            return;
        }
        new AlertDialog.Builder(activity).setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用本游戏！请您在使用前仔细阅读《用户协议》和《隐私政策》：为提供广告与支付服务，"
                        + "我们会收集设备信息、网络状态和位置信息。点击“同意”即表示您已阅读并同意上述条款。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean("agreed", true).apply();
                        if (callback != null) callback.enter();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
