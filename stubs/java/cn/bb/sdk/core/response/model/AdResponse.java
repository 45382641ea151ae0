package cn.bb.sdk.core.response.model;

/**
 * Stand-in for the KS SDK's ad response model (the SDK is not in the tree); no member is called.
 */
public class AdResponse {
}
