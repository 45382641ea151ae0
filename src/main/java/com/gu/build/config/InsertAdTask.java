/*
 * Runs on the UI thread to show an insert ad through AdUnite. It takes the activity and the slot
 * from the shared AdManager singleton.
 */
package com.gu.build.config;

import com.example.vivo_csj_qq.AdUnite;

public final class InsertAdTask implements Runnable {
    final VivoSdkManager outer;

    public InsertAdTask(VivoSdkManager owner) {
        this.outer = owner;
    }

    public final void run() {
        AdManager manager = AdManager.getInstance();
        AdUnite.getInstance(manager.activity).showAdForInsert(manager.insertAdSlot);
    }
}
