package com.gu.vivo2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gu.ads.AdStringCipher;
import com.squareup.picasso.Picasso;
import com.vivo.ad.nativead.NativeResponse;

/**
 * 多张图片广告模版
 */
public final class MultiImageAdView extends NativeAdTemplate {

    public static final String LAYOUT_TYPE_A = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592fb4feefdba180a656a281b609");
    public static final String LAYOUT_TYPE_B = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592fb4feefdba180a656a281b601c5ebb6771e8f05c415a9635163bc");
    public static final String LAYOUT_TYPE_C = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f592fb4feefdba180a656a281b601c5ebb6771e8f19ca09ae72517aad");

    private LinearLayout imageLayout = null;
    private ImageView imageView = null;
    private ImageView closeView = null;
    private ImageView imageViewSideOne = null, imageViewSideTwo = null;
    private LinearLayout infoLayout = null;
    private TextView titleView = null;
    private Button actionButton = null;
    private RelativeLayout bottomLayout = null;

    private MultiImageAdView(Context context) {
        this(context, LAYOUT_TYPE_A);
    }

    /**
     * Side views and the info area are looked up by their own ids. The close view here uses a
     * different id from the one setCloseListener searches for.
     */
    public MultiImageAdView(Context context, String layoutType) {
        super(context, layoutType);
        imageLayout = findLinearLayout(context,
                AdStringCipher.decode("ce81f61cefff55d915448dcb3563"));
        imageView = findImageView(context,
                AdStringCipher.decode("cb9bf618f7f246d5"));
        imageViewSideOne = findImageView(context,
                AdStringCipher.decode("cb9bf618f7f246d57b"));
        imageViewSideTwo = findImageView(context,
                AdStringCipher.decode("cb9bf618f7f246d578"));
        infoLayout = findLinearLayout(context,
                AdStringCipher.decode("ce81f610eae37ed9244b8f"));
        titleView = findTextView(context,
                AdStringCipher.decode("d69bf610eae37ec423598ccf"));
        actionButton = findButton(context,
                AdStringCipher.decode("c099c72ef3fd52c42b418c"));
        closeView = findImageView(context,
                AdStringCipher.decode("c181c602ffcc43c424"));
        bottomLayout = findRelativeLayout(context,
                AdStringCipher.decode("ce81f61cefff7ed9274c87cf0d652dafe6fedc8a"));
    }

    /**
     * Converts density-independent pixels to whole pixels for this display, truncating toward
     * zero. At density 2.0, 12.5 dp gives 25 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Images fill slots in list order: index 0 goes to the main view, 1 to the first side view, 2
     * to the second. A shorter or null list leaves the remaining slots untouched. noFade shows
     * each image without the fade-in animation.
     */
    @Override
    public View bindView(Context context,
                         final NativeResponse nativeResponse,
                         AdClickConfig adClickConfig,
                         final AdClickListener clickListener) {
        // 渲染图文广告
        if (nativeResponse.getImgUrl() != null
                && nativeResponse.getImgUrl().size() > 0) {
            if (!TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))) {
                Picasso.with(context).load(nativeResponse.getImgUrl().get(0))
                        .noFade().into(imageView);
            }
        }
        if (nativeResponse.getImgUrl() != null
                && nativeResponse.getImgUrl().size() >= 2) {
            if (!TextUtils.isEmpty(nativeResponse.getImgUrl().get(1))) {
                Picasso.with(context).load(nativeResponse.getImgUrl().get(1))
                        .noFade().into(imageViewSideOne);
            }
        }
        if (nativeResponse.getImgUrl() != null
                && nativeResponse.getImgUrl().size() >= 3) {
            if (!TextUtils.isEmpty(nativeResponse.getImgUrl().get(2))) {
                Picasso.with(context).load(nativeResponse.getImgUrl().get(2))
                        .noFade().into(imageViewSideTwo);
            }
        }
        // Ad type 1 hides the whole info area, title included. Type 8 keeps the title but hides
        // the action button. Any other type binds the button through the base class.
        if (nativeResponse.getAdType() == 1) {
            infoLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                actionButton.setVisibility(View.GONE);
            } else {
                bindButton(context, nativeResponse, actionButton);
            }
        }

        bindAdInfo(context, nativeResponse);

        // 将view注册到sdk
        nativeResponse.registerView(adContainer, imageView);

        // 广告点击回调代码
        if (adClickConfig.adClickable) {
            // With adClickable set, the container is registered a second time with no extra views,
            // after the image-based registration above.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAdClick();
                    }
                }
            });

            nativeResponse.registerView(adContainer, null, null);
        }

        // 广告关闭按钮代码
        if (!adClickConfig.closeClickable && closeView != null) {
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
     * Searches for a close view by an id that differs from the one the constructor uses. If no
     * such view exists, nothing is attached.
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
