package com.gu.vivo2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gu.ads.AdStringCipher;
import com.squareup.picasso.Picasso;
import com.vivo.ad.nativead.NativeResponse;

/**
 * 图标模板
 */
public final class IconTitleAdView extends NativeAdTemplate {

    public static final String LAYOUT_TYPE_A = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592caecdf2df9f8eae68b38d9f07");
    public static final String LAYOUT_TYPE_B = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592caecdf2df9f8eae68ac8a9a0dd9ec8c7505a201d906b465");
    public static final String LAYOUT_TYPE_C = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592caecdf2df9f8eae68ac8a9a0dd9ec8c690bbe06c806ad74");

    private ImageView iconView = null;
    private ImageView closeView = null;
    private TextView titleView = null;
    private Button actionButton = null;
    private TextView descView = null;
    private ViewGroup rootLayout = null;

    private IconTitleAdView(Context context) {
        this(context, LAYOUT_TYPE_A);
    }

    /**
     * rootLayout is kept as a ViewGroup, so no cast to a specific layout class is needed.
     */
    public IconTitleAdView(Context context, String layoutType) {
        super(context, layoutType);
        iconView = findImageView(context,
                AdStringCipher.decode("cb9bf618f9fc4f"));
        titleView = findTextView(context,
                AdStringCipher.decode("d69bf605f3e74dd5"));
        descView = findTextView(context,
                AdStringCipher.decode("d69bf615ffe042"));
        actionButton = findButton(context,
                AdStringCipher.decode("c099c72ef3fd52c42b418c"));
        closeView = findImageView(context,
                AdStringCipher.decode("c181c602ffa2"));
        rootLayout = findRelativeLayout(context,
                AdStringCipher.decode("ce81f61ff5cc48dd2b4a85f531692cb5f7f5c6"));
    }

    /**
     * Title and description are set even when empty. The icon loads only if its URL is non-empty.
     */
    @Override
    public View bindView(Context context,
                         NativeResponse nativeResponse,
                         AdClickConfig adClickConfig,
                         final AdClickListener clickListener) {

        // 渲染图文广告
        titleView.setText(nativeResponse.getTitle());
        descView.setText(nativeResponse.getDesc());
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(context).load(nativeResponse.getIconUrl())
                    .into(iconView);
        }

        // Shared ad info is bound after the template's own fields are filled.
        bindAdInfo(context, nativeResponse);

        // 将view注册到sdk
        nativeResponse.registerView(adContainer, actionButton);

        // 广告点击回调代码
        if (adClickConfig.adClickable) {
            // Adds the caller's callback on container taps only when adClickable is true. The SDK
            // registration above is unconditional.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAdClick();
                    }
                }
            });
        }

        // 广告关闭按钮代码
        if (!adClickConfig.closeClickable) {
            // Disabling leaves in place any listener attached earlier by setCloseListener.
            closeView.setClickable(false);
        } else {
            closeView.setClickable(true);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAdClick();
                    }
                }
            });
        }
        return adContainer;
    }

    @Override
    public void recycle() {
    }

    /**
     * A repeated lookup of the close view. Layouts without it are skipped silently.
     */
    @Override
    public void setCloseListener(Context context,
            final CloseClickListener closeClickListener) {
        ImageView closeButton = findImageView(context,
                AdStringCipher.decode("c181c602ffa2"));
        if (closeButton == null)
            return;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeClickListener != null) {
                    closeClickListener.onCloseClick();
                }
            }
        });
    }
}
