package com.gu.vivo2;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

/**
 * Base of the vivo adapters: keeps the request and reports the ad's show, click and failure to
 * the GudaAd callback.
 */
public abstract class BaseAdLoader {
    final String name;
    final AdManager manager;
    Activity currentActivity;
    ViewGroup container;
    GudaAdCallback callback;
    AdConfig.AdSettings settings;

    BaseAdLoader(String name, AdManager manager) {
        this.name = name;
        this.manager = manager;
    }

    /**
     * A request with no container is full screen: the loading dialog shows until it shows or fails.
     */
    public void loadAd(Activity activity, ViewGroup parent, GudaAdCallback adCallback, AdConfig.AdSettings settings) {
        currentActivity = activity;
        container = parent;
        callback = adCallback;
        this.settings = settings;
        if (parent == null) {
            AdManager.showLoadingDialog(activity);
        }
    }

    protected abstract void clearAd();

    final void report(GudaAdResult result, String extra) {
        if (callback != null) {
            callback.result(result, extra);
        }
    }

    protected final void handleShow() {
        manager.loaded = true;
        AdManager.dismissLoadingDialog();
        report(GudaAdResult.OPEN, "");
    }

    protected final void handleClick() {
        report(GudaAdResult.CLICK, "");
    }

    protected final void handleFailure(String error) {
        manager.loaded = false;
        AdManager.dismissLoadingDialog();
        report(GudaAdResult.ERROR, error);
    }

    /**
     * Ad views fill the container's width and sit at its centre.
     */
    protected final FrameLayout.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
