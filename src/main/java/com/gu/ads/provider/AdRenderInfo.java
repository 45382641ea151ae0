package com.gu.ads.provider;

/**
 * The creative that reportAdReady sends with its config request.
 */
public class AdRenderInfo {
    public String key;
    public String description;
    public String actionType;
}
