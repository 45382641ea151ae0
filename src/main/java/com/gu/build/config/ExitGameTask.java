/*
 * Asks VivoUnionSDK to show its exit flow for the current activity. If that call throws, it falls
 * back to a double-press rule: the first press shows a toast and records the time, and a press
 * within two seconds ends the process.
 */
package com.gu.build.config;

import android.widget.Toast;

import com.vivo.unionsdk.open.VivoUnionSDK;

public final class ExitGameTask implements Runnable {
    final VivoSdkManager outer;

    public ExitGameTask(VivoSdkManager owner) {
        this.outer = owner;
    }

    public final void run() {
        try {
            VivoUnionSDK.exit(VivoSdkManager.currentActivity, VivoSdkManager.exitCallback);
        } catch (Exception e) {
            // Fallback: a second back press within 2 seconds ends the game
            if (System.currentTimeMillis() - outer.lastBackPressTime < 2000) System.exit(0);
            else {
                // The time is stored on the shared manager, so it carries over between separate
                // task instances.
                outer.lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(VivoSdkManager.currentActivity, "再按一次后退键，即可结束游戏。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
