package cn.bb.sdk.api;

/**
 * Stand-in for the KS SDK's ad image (the SDK is not in the tree).
 */
public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
