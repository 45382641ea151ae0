package com.gu.ads.provider;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDMarketingTextView;
import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.gu.ads.AdStringCipher;
import com.gu.util.FullScreenDialogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds native ad views with the SDK's response data and connects close handling to the parsed
 * config flags.
 */
public abstract class NativeAdAdapter extends BaseAdAdapter {
    public NativeAdAdapter(String type, AdManager manager) {
        super(type, manager);
    }

    public final View inflateView(ViewGroup root, NativeResponse adResponse, NativeResponse.AdInteractionListener listener) {
        int layoutId;
        // The template layouts differ by orientation and by material type; the non-template path
        // uses a single layout.
        if (this.nativeTemplate) {
            int orientation = activity.getResources().getConfiguration().orientation;
            boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (landscape) {
                if (adResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                    layoutId = ResourceLookup.getLayoutId(activity, AdStringCipher.decode("ce8cd01eefe77ed22e7296c336632d9efefadc9a9aa856b581"));
                } else {
                    layoutId = ResourceLookup.getLayoutId(activity, AdStringCipher.decode("ce8cd01eefe77ed22e7293c33c612ea4cdf7d3908db854a4948c"));
                }
            } else if (adResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                layoutId = ResourceLookup.getLayoutId(activity, AdStringCipher.decode("ce8cd01eefe77ed22e7296c336632d9ee2f4c08a9baa5eb1"));
            } else {
                layoutId = ResourceLookup.getLayoutId(activity, AdStringCipher.decode("ce8cd01eefe77ed22e7293c33c612ea4cdebdd8c9db956ac90"));
            }
        } else {
            layoutId = ResourceLookup.getLayoutId(activity, AdStringCipher.decode("c089f61ffbe748c62f7293c33c612ea4"));
        }
        // Inflated with attachToRoot false so that the caller adds the view with its own layout
        // params.
        View view = LayoutInflater.from(activity).inflate(layoutId, root, false);
        bindView(view, adResponse, listener);
        return view;
    }

    private void bindView(View root, NativeResponse adData, NativeResponse.AdInteractionListener interactionListener) {
        ImageView baiduLogo = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("cb9bf618f9fc4f")));
        Picasso.with(activity).load(adData.getBaiduLogoUrl()).into(baiduLogo);

        // Video material renders into the video view muted; any other type loads a static image
        // instead.
        if (adData.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            XNativeView videoView = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("c089f607f3f744df")));
            videoView.setVisibility(View.VISIBLE);
            videoView.setNativeItem(adData);
            videoView.setVideoMute(true);
            videoView.render();
        } else {
            ImageView image = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("cb9bf618f7f246d5")));
            Picasso.with(activity).load(adData.getImageUrl()).into(image);
        }

        ImageView adLabel = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("cb9bf610fecc4cd13846bfc63d612d")));
        Picasso.with(activity).load(adData.getAdLogoUrl()).into(adLabel);

        TextView desc = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("d69bf612f5fd55d52459")));
        String descString = adData.getDesc();
        // An empty description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(descString)) {
            desc.setText(descString);
        }

        BDMarketingTextView title = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("d69bf605f3e74dd5")));
        title.setTextFontSizeSp(12);
        title.setTextMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setAdData(adData, adData.getTitle());

        BDRefinedActButton refinedActButton = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("c38edd18f5fd7ed23f5994c53c")));
        refinedActButton.setAdData(adData);

        View view = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("c181c602ffa2")));
        // With a template and shieldClick set, only the close button dismisses the dialog and the
        // view is made non-clickable; without shieldClick, tapping the view releases the ad and
        // closes the dialog.
        if (nativeTemplate) {
            View closeBtn = root.findViewById(ResourceLookup.getIdentifier(activity, AdStringCipher.decode("d08ecb05f4c548d53d")));
            if (shieldClick) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        FullScreenDialogUtil.getInstance().closeClickableDialog();
                    }
                });
                view.setClickable(false);
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        release();
                        FullScreenDialogUtil.getInstance().closeClickableDialog();
                    }
                });
            }
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    release();
                }
            });
        }

        registerInteraction(root, adData, interactionListener);
    }

    private static void registerInteraction(View root, NativeResponse adData, NativeResponse.AdInteractionListener interactionListener) {
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The entire root counts as the click area, and no creative views are registered.
        clickableViews.add(root);
        adData.registerViewForInteraction(root, clickableViews, creativeViews, interactionListener);
    }
}
