/*
 * Loads a vivo unified splash ad sized to the current screen orientation and shows it full screen
 * in a FrameLayout laid over the activity's content. Before loading, loadAd scans the build config
 * text for a keyed value. The listener adds the splash view when ready and reports show, click and
 * failure to BaseAdLoader. Failure, skip and time-over all call clearAd, which empties the overlay
 * and destroys the SDK ad.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.ads.AdStringCipher;
import com.gu.build.config.ConfigReader;
import com.gu.mobilead.GudaAdCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public final class VivoSplashAdapter extends BaseAdLoader {

    FrameLayout splashContainer;
    private UnifiedVivoSplashAd splashAd;

    public VivoSplashAdapter(AdManager adManager) {
        super(AdStringCipher.decode("c588dd27f3e54ee33a4181d93a"), adManager);
    }

    @Override
    public final void loadAd(
            final Activity activity,
            ViewGroup parent,
            GudaAdCallback adCallback,
            AdConfig.AdSettings settings
    ) {
        super.loadAd(activity, parent, adCallback, settings);

        String startToken = AdStringCipher.decode("c39dd93ffbfe44");
        // The key is wrapped in a delimiter on each side, so a longer key that merely contains it
        // does not match.
        String startTokenSub = AdStringCipher.decode("80") + startToken + AdStringCipher.decode("80");
        String config = ConfigReader.readConfig(activity);
        int keyIndex = config.indexOf(startTokenSub);
        // Only a match past index 0 is parsed, since the check is strictly greater than zero. The
        // value starts one character after the first separator found after the key.
        if (keyIndex > 0) {
            int valueStart = config.indexOf(AdStringCipher.decode("98"), keyIndex) + 1;
            int terminatorIndex = config.indexOf(AdStringCipher.decode("8e"), keyIndex);
            int otherTerminatorIndex = config.indexOf(AdStringCipher.decode("df"), keyIndex);
            // With no terminator the value runs to the end of the text.
            if (terminatorIndex < 0) {
                terminatorIndex = config.length();
            }
            if (otherTerminatorIndex < 0) {
                otherTerminatorIndex = config.length();
            }
            // The value ends at whichever terminator comes first after the key; for example,
            // terminators at 40 and 35 end it at 35.
            int valueEnd = Math.min(terminatorIndex, otherTerminatorIndex);
            String dspShow = config.substring(valueStart, valueEnd);
            // Strips at most one delimiter character from each end of the extracted value.
            if (dspShow.startsWith(AdStringCipher.decode("80"))) {
                dspShow = dspShow.substring(1);
            }
            if (dspShow.endsWith(AdStringCipher.decode("80"))) {
                dspShow = dspShow.substring(0, dspShow.length() - 1);
            }
        }

        final AdParams.Builder builder = new AdParams.Builder(settings.adUnitId);

        // Fetch timeout in milliseconds handed to the SDK.
        int timeoutMs = 4000;
        builder.setFetchTimeout(timeoutMs);
        // Reads the orientation from the current configuration, so the splash matches the screen
        // as held at load time.
        int currentOrientation = currentActivity.getResources().getConfiguration().orientation;
        builder.setSplashOrientation(currentOrientation);

        splashAd = new UnifiedVivoSplashAd(currentActivity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View splashAdView) {
                // The overlay is created and attached once per adapter and reused afterwards,
                // covering the whole content area.
                if (splashContainer == null) {
                    splashContainer = new FrameLayout(currentActivity);
                    currentActivity.addContentView(splashContainer, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    );
                }
                // Clearing first keeps only the newest splash view in the overlay.
                splashContainer.removeAllViews();
                splashAdView.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
                splashContainer.addView(splashAdView);
            }

            @Override
            public void onAdShow() {
                handleShow();
            }

            @Override
            public void onAdClick() {
                handleClick();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                AdStringCipher.decode("ce94ca");
                String errorReason = AdStringCipher.decode("c79fdb1ee8b34cc32d17") + vivoAdError.getMsg();
                handleFailure(vivoAdError.getCode() + "");
                // The failure is reported first, then the overlay is emptied and the ad destroyed.
                clearAd();
            }

            @Override
            public void onAdSkip() {
                clearAd();
            }

            @Override
            public void onAdTimeOver() {
                clearAd();
            }
        }, builder.build());

        splashAd.loadAd();
    }

    @Override
    protected final void clearAd() {
        // Empties the overlay but leaves it attached to the activity, where a later onAdReady
        // reuses it.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
