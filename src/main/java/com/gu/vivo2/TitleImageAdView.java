package com.gu.vivo2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gu.ads.AdStringCipher;
import com.squareup.picasso.Picasso;
import com.vivo.ad.nativead.NativeResponse;

/**
 * 标题+图模板
 */
public final class TitleImageAdView extends NativeAdTemplate {

    public static final String TEMPLATE_TYPE = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f5936a8fce2ed9784aa50a0bb9f01ddf7");
    public static final String LAYOUT_TYPE_B = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f5936a8fce2ed9784aa50a0bb8006d8fda17135a01ad913af70597e");
    public static final String LAYOUT_TYPE_C = AdStringCipher.decode("ce8cd01eefe77ec33e5f85cb3f5936a8fce2ed9784aa50a0bb8006d8fda17135bc14c514be70406f");
    private ImageView imageView = null;
    private ImageView closeView = null;
    private TextView titleView = null;
    private ViewGroup rootLayout = null;

	private TitleImageAdView(Context context) {
		this(context, TEMPLATE_TYPE);
	}
	
	/**
	 * Looks up the same view ids as ImageAdView, so the layouts must provide those ids.
	 */
	public TitleImageAdView(Context context, String templateType) {
		super(context, templateType);
		imageView = findImageView(context, AdStringCipher.decode("cb9bf618f7f246d5"));
		titleView = findTextView(context, AdStringCipher.decode("d69bf605f3e74dd5"));
		closeView = findImageView(context, AdStringCipher.decode("c181c602ffa2"));
		rootLayout = (ViewGroup) findRelativeLayout (context, AdStringCipher.decode("ce81f605f3fd58ef234081cd375921aefcefd7909d"));
	}

    /**
     * Uses only image index 0, so the list must not be empty. An empty URL skips loading.
     */
    @Override
    public View bindView(Context context, final NativeResponse nativeResponse, AdClickConfig adClickConfig,
    final AdClickListener clickListener){
        //渲染图文广告
        if (!nativeResponse.getImgUrl().isEmpty() && !TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))) {
            Picasso.with(context).load(nativeResponse.getImgUrl().get(0)).into(imageView);
        }
        titleView.setText(nativeResponse.getTitle());

        // Shared ad info is bound after the image and title.
        bindAdInfo(context,nativeResponse);

        //将view注册到sdk
        nativeResponse.registerView(adContainer,imageView);

        //广告点击回调代码
        if(adClickConfig.adClickable){
            // Registered only when adClickable is true. The SDK registration happens regardless.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                      if(clickListener != null){
                          clickListener.onAdClick();
                      }
                }
            });
        }

        //广告关闭按钮代码
        if(!adClickConfig.closeClickable){
            // Disabling keeps any listener attached earlier through setCloseListener.
            closeView.setClickable(false);
        } else {
            closeView.setClickable(true);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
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
     * The close view is looked up again. If it is absent, the method returns without attaching
     * anything.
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
