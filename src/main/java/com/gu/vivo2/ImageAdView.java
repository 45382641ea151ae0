package com.gu.vivo2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gu.ads.AdStringCipher;
import com.squareup.picasso.Picasso;
import com.vivo.ad.nativead.NativeResponse;

/**
 * 极简图片模版
 */
public final class ImageAdView extends NativeAdTemplate {

    public static final String TEMPLATE_TYPE = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592ea0e0fcd7a180a656a281b60acaf6bd60188f03dd11");

    private ImageView imageView = null;
    private ImageView closeView = null;
    private TextView titleView = null;
    private RelativeLayout rootLayout = null;

    /**
     * The no-argument form always uses TEMPLATE_TYPE as the layout.
     */
    private ImageAdView(Context context) {
        this(context, TEMPLATE_TYPE);
    }

    /**
     * All child views are looked up once, here, by decoded id names. bindView and recycle reuse
     * these fields rather than searching again.
     */
    public ImageAdView(Context context, String templateType) {
        super(context, templateType);
        imageView = findImageView(context,
                AdStringCipher.decode("cb9bf618f7f246d5"));
        titleView = findTextView(context,
                AdStringCipher.decode("d69bf605f3e74dd5"));
        closeView = findImageView(context,
                AdStringCipher.decode("c181c602ffa2"));
        rootLayout = findRelativeLayout(context,
                AdStringCipher.decode("ce81f605f3fd58ef234081cd375921aefcefd7909d"));
    }

    /**
     * Only the first image URL is used, so the image list must hold at least one entry. An empty
     * URL leaves the image view as it was.
     */
    @Override
    public View bindView(Context context,
            final NativeResponse nativeResponse,
            AdClickConfig adClickConfig,
            final AdClickListener clickListener) {
        // 渲染图文广告
        if (!TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))) {
            Picasso.with(context).load(nativeResponse.getImgUrl().get(0))
                    .into(imageView);
        }
        titleView.setText(nativeResponse.getTitle());

        // Runs after the title is set, so the base class fills in its shared ad info last.
        bindAdInfo(context, nativeResponse);

        // 将view注册到sdk
        nativeResponse.registerView(adContainer, imageView);

        // 广告点击回调代码
        if (adClickConfig.adClickable) {
            // The SDK registration above happens whatever the config says. This listener only adds
            // the caller's callback when adClickable is true.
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
            // When closing is disabled the close view ignores taps, but any listener set earlier
            // by setCloseListener stays attached.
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
     * Looks the close view up again by id instead of using the field. A layout without that view
     * returns quietly and attaches no listener.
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
