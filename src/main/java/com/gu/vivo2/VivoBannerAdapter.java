/*
 * Loads a vivo unified banner into the host container and forwards its lifecycle events to
 * BaseAdLoader's handlers. loadAd first destroys any ads the manager holds and hides the parent.
 * It then builds the SDK banner, whose listener swaps the delivered view into the container when
 * ready and reports show, click and failure. Closing the banner and clearing the loader both go
 * through manager.destroyAds.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gu.ads.AdStringCipher;
import com.gu.mobilead.GudaAdCallback;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public final class VivoBannerAdapter extends BaseAdLoader {

    public UnifiedVivoBannerAd bannerAd;

    public VivoBannerAdapter(AdManager adManager) {
        super(AdStringCipher.decode("c684da01f6f258e6235b8fe833682ca4e0"), adManager);
    }

    @Override
    public final void loadAd(
            Activity activity,
            final ViewGroup parent,
            GudaAdCallback adCallback,
            AdConfig.AdSettings settings
    ) {
        super.loadAd(activity, parent, adCallback, settings);

        // Destroys whatever the manager holds before the new banner is built.
        manager.destroyAds();

        final AdParams.Builder builder = new AdParams.Builder(settings.adUnitId);
        // Passed to the SDK as the refresh interval in seconds.
        int interval = 30;
        builder.setRefreshIntervalSeconds(interval);

        parent.setVisibility(View.GONE);
        parent.bringToFront();

        bannerAd = new UnifiedVivoBannerAd(
                activity, builder.build(),
                new UnifiedVivoBannerAdListener() {
                    @Override
                    public void onAdReady(View bannerAdView) {
                        // The container is cleared before adding, so a new banner view replaces
                        // the old one instead of stacking. A null view leaves the container
                        // visible but empty. Exceptions are printed and not rethrown.
                        try {
                            container.setVisibility(View.VISIBLE);
                            container.removeAllViews();
                            if (bannerAdView != null) {
                                bannerAdView.setLayoutParams(getLayoutParams());
                                container.addView(bannerAdView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        handleShow();
                        // Raises the parent again on show, so it sits above siblings added to the
                        // same layout since loadAd.
                        parent.bringToFront();
                    }

                    @Override
                    public void onAdClose() {
                        manager.destroyAds();
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        // 广告加载失败的回调
                        AdStringCipher.decode("ee94ca");
                        String errorReason = AdStringCipher.decode("c79fdb1ee8b34cc32d17") + vivoAdError.getMsg();
                        // Only the numeric code reaches handleFailure, converted to text; for
                        // example, code 402 becomes the string 402.
                        handleFailure(vivoAdError.getCode() + "");
                    }

                    @Override
                    public void onAdClick() {
                        handleClick();
                    }
                });

        bannerAd.loadAd();
    }

    @Override
    protected final void clearAd() {
        manager.destroyAds();
    }
}
