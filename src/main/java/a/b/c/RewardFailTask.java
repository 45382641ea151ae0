/*
 * Runnable posted to the UI thread when a rewarded video fails: reports false to the game
 * callback, then shows a short failure toast.
 */
package a.b.c;

import android.widget.Toast;

final class RewardFailTask implements Runnable {

    final VideoAdCallbackAdapter adapter;

    RewardFailTask(VideoAdCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.ADreward(false);
        Toast.makeText(middleClass.activity, "获取广告失败", Toast.LENGTH_SHORT).show();
    }

}
