/*
 * Loads one vivo native ad, chooses a template view for it by material mode, binds the response
 * into that template and places the result in the container. The adapter serves as both the
 * template's close listener and its click listener, so close taps and template-level clicks end in
 * manager.destroyAds. The SDK's own show and click callbacks go to handleShow and handleClick.
 * Each load starts by destroying existing ads, and template and nativeResponse keep the latest
 * result between callbacks.
 */
package com.gu.vivo2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gu.ads.AdStringCipher;
import com.gu.mobilead.GudaAdCallback;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public final class VivoNativeAdapter extends BaseAdLoader implements CloseClickListener, AdClickListener {

    private VivoNativeAd nativeAd;
    public NativeAdTemplate template;
    NativeResponse nativeResponse;

    public VivoNativeAdapter(AdManager adManager) {
        super(AdStringCipher.decode("d484df1ed8f24fde2f5f"), adManager);
    }

    /**
     * Maps material mode to a template: -1 gives IconTitleAdView, 1 gives MultiImageAdView and 2
     * gives ImageAdView. Any other value, such as 0 or 3, gives TitleImageAdView. Each template
     * gets its own layout name, and the close listener is attached before the template is
     * returned.
     */
    private NativeAdTemplate createTemplate(Activity activity, NativeResponse response) {
        NativeAdTemplate adTemplate;
        if (response.getMaterialMode() == -1) {
            AdStringCipher.decode("ee94ca");
            AdStringCipher.decode("efa2ed34c5c66ffb0462b7");
            adTemplate = new IconTitleAdView(activity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592caecdf2df9f8eae68b38d9f07"));
        } else if (response.getMaterialMode() == 1) {
            AdStringCipher.decode("ee94ca");
            AdStringCipher.decode("efa2ed34c5d473ff1f7d");
            adTemplate = new MultiImageAdView(activity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592fb4feefdba180a656a281b609"));
        } else if (response.getMaterialMode() == 2) {
            AdStringCipher.decode("ee94ca");
            AdStringCipher.decode("efa2ed34c5df60e20d68");
            adTemplate = new ImageAdView(activity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592ea0e0fcd7a180a656a281b60acaf6bd60188f03dd11"));
        } else {
            AdStringCipher.decode("ee94ca");
            AdStringCipher.decode("eeacf03ecfc77efe0b60a5");
            adTemplate = new TitleImageAdView(activity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f5936a8fce2ed9784aa50a0bb9f01ddf7"));
        }
        adTemplate.setCloseListener(activity, this);
        return adTemplate;
    }

    @Override
    public final void loadAd(
            Activity activity,
            final ViewGroup parent,
            GudaAdCallback adCallback,
            AdConfig.AdSettings settings
    ) {
        super.loadAd(activity, parent, adCallback, settings);

        AdStringCipher.decode("ce94ca");
        AdStringCipher.decode("cb83da18fef601de2b5989dc37");

        // Tears down the manager's current ads before requesting a new one.
        manager.destroyAds();

        final NativeAdParams.Builder builder = new NativeAdParams.Builder(settings.adUnitId);

        nativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List list) {
                // Only the first item is used. A null or empty list, or a null first item, falls
                // through to handleFailure below.
                if (list != null && list.size() > 0) {
                    Object obj = list.get(0);
                    if (obj != null) {
                        // The cast expects the SDK to deliver NativeResponse items; any other type
                        // throws ClassCastException.
                        nativeResponse = (NativeResponse) obj;

                        parent.removeAllViews();
                        parent.setVisibility(View.VISIBLE);

                        // Captured as locals so the template built below uses this callback's
                        // activity and response.
                        final Activity vActivity = currentActivity;
                        final NativeResponse vNativeResponse = nativeResponse;

                        // Uses the same material-mode mapping as createTemplate; for example, mode
                        // 2 builds ImageAdView with its own layout.
                        if (vNativeResponse.getMaterialMode() == -1) {
                            AdStringCipher.decode("ee94ca");
                            AdStringCipher.decode("efa2ed34c5c66ffb0462b7");
                            template = new IconTitleAdView(vActivity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592caecdf2df9f8eae68b38d9f07"));
                        } else if (vNativeResponse.getMaterialMode() == 1) {
                            AdStringCipher.decode("ee94ca");
                            AdStringCipher.decode("efa2ed34c5d473ff1f7d");
                            template = new MultiImageAdView(vActivity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592fb4feefdba180a656a281b609"));
                        } else if (vNativeResponse.getMaterialMode() == 2) {
                            AdStringCipher.decode("ee94ca");
                            AdStringCipher.decode("efa2ed34c5df60e20d68");
                            template = new ImageAdView(vActivity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592ea0e0fcd7a180a656a281b60acaf6bd60188f03dd11"));
                        } else {
                            AdStringCipher.decode("ee94ca");
                            AdStringCipher.decode("eeacf03ecfc77efe0b60a5");
                            template = new TitleImageAdView(vActivity, AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f5936a8fce2ed9784aa50a0bb9f01ddf7"));
                        }
                        // The adapter itself is the close listener, so a close tap reaches
                        // onCloseClick and destroys the ads.
                        template.setCloseListener(vActivity, VivoNativeAdapter.this);

                        // A freshly constructed AdClickConfig is passed, so its field defaults
                        // decide whether container taps and close-view taps reach onAdClick.
                        View adView = template.bindView(currentActivity, nativeResponse, new AdClickConfig(), VivoNativeAdapter.this);
                        // When bindView yields null, nothing is added and no failure is reported.
                        if (adView == null) { return; }
                        // The template inflates its layout without a parent, so layout params are
                        // applied here before adding.
                        adView.setLayoutParams(getLayoutParams());

                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(adView);

                        // Returns early so the success path does not fall through to
                        // handleFailure.
                        return;
                    }
                }
                handleFailure(AdStringCipher.decode("447a0994232cc421c0c95f0bb487ed292d0f576577"));
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                handleShow();
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                handleClick();
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure text joins the SDK's message and numeric code between fixed labels.
                handleFailure(AdStringCipher.decode("cf9ece51f3e01b") + adError.getErrorMsg() + AdStringCipher.decode("828ec615ffb348c36a17") + adError.getErrorCode());
            }
        });

        nativeAd.loadAd();
    }

    @Override
    protected final void clearAd() {
        manager.destroyAds();
    }

    @Override
    public final void onCloseClick() {
        // Both close paths, onCloseClick from the close button and onAdClick from clicks, only
        // destroy ads. No reward is granted.
        manager.destroyAds();
    }

    @Override
    public final void onAdClick() {
        manager.destroyAds();
    }
}
