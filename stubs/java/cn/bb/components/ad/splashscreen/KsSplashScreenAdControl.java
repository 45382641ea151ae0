package cn.bb.components.ad.splashscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.bb.sdk.api.KsSplashScreenAd;

/**
 * Stand-in for the KS SDK's splash ad (the SDK is not in the tree). Its view posts onAdShowStart
 * when made and onAdShowEnd SHOW_MILLIS later, on the main looper; a tap on it is a click.
 */
public class KsSplashScreenAdControl implements KsSplashScreenAd {
    public static final long SHOW_MILLIS = 5000L;

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        TextView view = new TextView(context);
        view.setText("AD");
        view.setOnClickListener(v -> main.post(listener::onAdClicked));
        main.post(listener::onAdShowStart);
        main.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        return view;
    }
}
