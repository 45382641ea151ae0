/*
 * Receives play events for a shown reward video and forwards them to its RewardVideoCallback.
 * Clicks, starts and failures go to the owner's base methods, a verified reward goes to
 * onRewardEarned, and page dismissal reports CLOSE on the caller's callback. The play state is
 * written into the loader's shared extraData as true on start and false on dismiss, error and end,
 * then pushed through Guda.setOtherAdJsonObect.
 */
package com.gu.ads;

import cn.bb.sdk.api.KsRewardVideoAd;

import com.android.support.sdk.Guda;
import com.guks.KsAd;
import com.guks.KsAdResult;

import org.json.JSONException;

final class RewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoCallback owner;

    /**
     * Makes the owner see at most one click per listener, which means one per shown ad.
     */
    boolean clicked;

    RewardAdListener(RewardVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {

        if (!clicked) {
            clicked = true;
            owner.onAdClick();
        }
    }

    @Override
    public void onPageDismiss() {

        // The not-playing state is pushed before CLOSE is reported.
        try {
            owner.loader.extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
            Guda.setOtherAdJsonObect(owner.loader.extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }

        // CLOSE is sent even if the JSON update threw.
        owner.callback.result(KsAdResult.CLOSE);
    }

    @Override
    public void onVideoPlayError(int i, int i1) {

        // The failure message carries both error codes from the SDK.
        owner.onAdFailed(AdStringCipher.decode("c182cd14a0") + i + AdStringCipher.decode("8e88d105e8f21b") + i1);

        try {
            owner.loader.extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
            Guda.setOtherAdJsonObect(owner.loader.extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }
    }

    @Override
    public void onVideoPlayStart() {
        owner.onPlayStart();

        try {
            owner.loader.extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), true);
            Guda.setOtherAdJsonObect(owner.loader.extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onVideoPlayEnd() {

        try {
            owner.loader.extraData.put(AdStringCipher.decode("cb9efa19f5e477d92e488f"), false);
            Guda.setOtherAdJsonObect(owner.loader.extraData, KsAd.mClassLoader);
        } catch (JSONException ignore) {
        }
    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onRewardVerify() {
        // The reward is reported only here; the step and extra reward callbacks above ignore their
        // values.
        owner.onRewardEarned();
    }
}
