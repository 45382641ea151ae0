/*
 * Base for native ad views: the constructor inflates a layout found by name into a
 * VivoNativeAdContainer, and subclasses pull typed child views out of it by resource name.
 * bindAdInfo fills the shared ad-mark image or tag text, bindButton styles an action button by app
 * status, and release tears the container down. The base bindView, setCloseListener, onShow and
 * recycle only return the container or do nothing, leaving real behavior to overrides. adContainer
 * is the one piece of shared state, and every lookup needs it inflated and not yet released.
 */
package com.gu.vivo2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gu.ads.AdStringCipher;
import com.qq.e.comm.util.ResourceUtil;
import com.squareup.picasso.Picasso;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/**
 * Base native template: inflates a named layout into a VivoNativeAdContainer and offers typed
 * lookups of its child views. The base bindView returns the bare container.
 */
public class NativeAdTemplate {
    /**
     * View-type constants for the ad types that bindView checks: 1 and 8.
     */
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_8 = 8;

    /**
     * Set only by the two-argument constructor and cleared by release. While it is null, the find
     * helpers return null and the base bindView returns null.
     */
    protected VivoNativeAdContainer adContainer = null;

    private static void initDefaults() {}

    /**
     * Leaves adContainer null, so any later lookup yields null.
     */
    public NativeAdTemplate() {
    }

    public NativeAdTemplate(Context context, String layoutName) {
        this();

        // A null or empty layout name fails at once with a RuntimeException, before any inflation.
        if (TextUtils.isEmpty(layoutName)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51f6f258df3f59c0c4336b27e1f1fadcd99deb55a0c4871dc7f4f36a18f010c617a968107ca979fbf3085ee9"));
        }

        int layoutId = ResourceUtil.getLayoutId(context, layoutName);

        // Inflating with a null root means the XML root's own layout params are not applied; the
        // adapters set layout params on the returned view before adding it. The cast requires the
        // layout's root element to be a VivoNativeAdContainer, otherwise a ClassCastException is
        // thrown.
        adContainer = (VivoNativeAdContainer) LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View bindView(Context context, NativeResponse nativeResponse, AdClickConfig adClickConfig, AdClickListener clickListener) {
        return adContainer;
    }

    /**
     * Chooses one of three background drawables by getAPPStatus. Status 0 and status 1 each get
     * their own drawable, and any other value, such as 2 or -1, gets the third. The drawable id is
     * resolved by name through ResourceUtil on every call.
     */
    protected static void bindButton(Context context,NativeResponse nativeResponse,Button button) {
        int appStatus = nativeResponse.getAPPStatus();
        switch (appStatus) {
            case 0:
                button.setBackgroundDrawable(context.getResources().getDrawable( ResourceUtil.getDrawableId(context, AdStringCipher.decode("c08af618f4e055d12641bfc82668"))));
                break;
            case 1:
                button.setBackgroundDrawable(context.getResources().getDrawable( ResourceUtil.getDrawableId(context, AdStringCipher.decode("c08af61eeaf64fef28598e"))));
                break;
            default:
                button.setBackgroundDrawable(context.getResources().getDrawable( ResourceUtil.getDrawableId(context, AdStringCipher.decode("c08af615ffe740d9267282de3c"))));
                break;
        }
    }

    /**
     * Pattern shared by all the find helpers. An empty id throws and a null container returns
     * null. Otherwise the view found by resource name is cast to the requested type. A view of
     * another type makes the cast throw ClassCastException, while a null result passes through the
     * cast as null.
     */
    protected final ImageView findImageView(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51f3fe40d72f0d93de206f2ca6b2f8d390cebf17a781c906def4bf2505a255ce0aad65492abe74e2e3435ee976"));
        }

        if (adContainer != null) {
            int findId = ResourceUtil.getId(context, id);
            View view = adContainer.findViewById(findId);

            ImageView imageView = (ImageView) view;
            return imageView;
        } else {
            return null;
        }

    }

    /**
     * Same lookup pattern as findImageView, cast to Button.
     */
    protected final Button findButton(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51f8e74fef244c8dcf727536b3fbf5d5de8aaa59e290c90aceb8bd7006bc55c415fd745d7abc6caee0471cb23dd066ff"));
        }

        if (adContainer != null) {
            int findId = ResourceUtil.getId(context, id);
            View view = adContainer.findViewById(findId);
            Button button = (Button) view;
            return button;
        } else {
            return null;
        }
    }


    /**
     * Same lookup pattern as findImageView, cast to LinearLayout.
     */
    protected final LinearLayout findLinearLayout(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51ecfa44c7154381c7372631b5e0f2dc99c9a856abc39d48c9fdf36b1fbc198b08af315567b861f7b65011ab2d9b66ff53"));
        }

        if (adContainer != null) {
            int findId =  ResourceUtil.getId(context, id);
            View view = adContainer.findViewById(findId);

            LinearLayout v = (LinearLayout) view;
            return v;
        } else {
            return null;
        }
    }

    /**
     * Same lookup pattern as findImageView, cast to RelativeLayout.
     */
    protected final RelativeLayout findRelativeLayout(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51ecfa44c7154381c7372631b5e0f2dc99c9a856abc39d48c9fdf36b1fbc198b08af315567b861f7b65011ab2d9b66ff53"));
        }

        if (adContainer != null) {
            int findId =  ResourceUtil.getId(context, id);
            View view = adContainer.findViewById(findId);

            RelativeLayout v = (RelativeLayout) view;
            return v;
        } else {
            return null;
        }
    }

    /**
     * Same lookup pattern as findImageView, cast to TextView.
     */
    protected final TextView findTextView(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException(AdStringCipher.decode("d685cc51eeeb7ede2b40858a217230a8fcfc929d88a510b1c48b0d8bf6a66906f01ad947b87c407eb135f8f74a05a276d066"));
        }

        if (adContainer != null) {

            int findId =  ResourceUtil.getId(context, id);
            View view = adContainer.findViewById(findId);

            TextView textView = (TextView) view;
            return textView;
        } else {
            return null;
        }
    }

    /**
     * No-op default, so a template that does not override it never reports close taps.
     */
    public void setCloseListener(Context context, CloseClickListener closeClickListener) {

    }

    /**
     * adContainer is dereferenced without a check, so this must run before release. A non-empty
     * mark URL shows the mark image and hides the tag. Otherwise the tag text comes from
     * getAdMarkText, then getAdTag, then a fixed fallback, and the mark image is hidden. Each
     * missing view is simply skipped.
     */
    public final void bindAdInfo(Context context, NativeResponse nativeResponse) {
        ImageView adMarkView = adContainer.findViewById(ResourceUtil.getId(context, AdStringCipher.decode("cb9bf610fecc4cd13846bfc63d612d")));

        TextView adTagView = adContainer.findViewById(ResourceUtil.getId(context, AdStringCipher.decode("d69bf610fecc4cd13846bfde377e36")));

        if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            if (adMarkView != null) {
                adMarkView.setVisibility(View.VISIBLE);
                Picasso.with(context).load(nativeResponse.getAdMarkUrl()).into(adMarkView);
            }

            if (adTagView != null) {
                adTagView.setVisibility(View.GONE);
            }
        } else {
            String adTag;
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                adTag = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                adTag = nativeResponse.getAdTag();
            } else {
                adTag = AdStringCipher.decode("475416940b19");
            }

            if (adTagView != null) {
                adTagView.setVisibility(View.VISIBLE);
                adTagView.setText(adTag);
            }

            if (adMarkView != null) {
                adMarkView.setVisibility(View.GONE);
            }
        }
    }

    public void onShow() {

    }

    public void recycle() {
    }

    /**
     * After the first call adContainer is null, so later calls do nothing. An exception during
     * teardown is swallowed; in that case the null assignment is skipped and adContainer keeps its
     * reference.
     */
    public final void release() {

        if (adContainer != null) {
            try {
                adContainer.destroyDrawingCache();
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);

                adContainer = null;
            } catch (Exception ex) {

            }
        }
    }
}
