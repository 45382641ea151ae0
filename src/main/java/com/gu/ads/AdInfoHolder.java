package com.gu.ads;

/**
 * What a loader learns of one loaded ad: its app, how it acts on a click, its action text and
 * where it leads.
 */
public final class AdInfoHolder {
    public String packageName;
    public String appName;
    public int interactionType;
    public boolean appAd;
    public String description;
    public String jumpUrl;

    public AdInfoHolder() {
    }

    public AdInfoHolder(String packageName, String appName, int interactionType) {
        this.packageName = packageName;
        this.appName = appName;
        this.interactionType = interactionType;
    }
}
