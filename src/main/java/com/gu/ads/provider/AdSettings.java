/*
 * A plain holder for one ad slot's id, tag and extra parameters.
 */
package com.gu.ads.provider;

public class AdSettings {

    public static class Config {
        public String adId;
        public String tag;
        public String extraParams;
    }
}
