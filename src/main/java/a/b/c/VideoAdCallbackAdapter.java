/*
 * Bridges the ad manager's video listener to the game's reward callback by posting a success or
 * failure task onto the owner's uiHandler, so the callback and toast run on the main thread;
 * uiHandler is created in middleClass.init, so init must have run first.
 */
package a.b.c;

import com.gu.build.config.AdStateListener;

final class VideoAdCallbackAdapter implements AdStateListener {

    final middleClass owner;

    final MiddleADCallBack callback;

    VideoAdCallbackAdapter(middleClass owner, MiddleADCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.owner.uiHandler.post(new RewardSuccessTask(this));
    }

    @Override
    public void onFailed() {
        this.owner.uiHandler.post(new RewardFailTask(this));
    }
}
