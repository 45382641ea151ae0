/*
 * Runnable posted to the UI thread after a rewarded video succeeds: reports true to the game
 * callback, then shows a short reward toast.
 */
package a.b.c;

import android.widget.Toast;

final class RewardSuccessTask implements Runnable {

    final VideoAdCallbackAdapter adapter;

    RewardSuccessTask(VideoAdCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.ADreward(true);
        Toast.makeText(middleClass.activity, "观看完成，发放奖励", Toast.LENGTH_SHORT).show();
    }

}
