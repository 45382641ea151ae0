package cn.bb.sdk.core.response.model;

/**
 * Stand-in for the KS SDK's ad info model (the SDK is not in the tree): the conversion links its
 * callers read.
 */
public class AdInfo {
    public AdConversionInfo adConversionInfo = new AdConversionInfo();

    public static class AdConversionInfo {
        public String marketUrl;
        public String deeplinkUrl;
    }
}
