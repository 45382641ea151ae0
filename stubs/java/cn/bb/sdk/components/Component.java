package cn.bb.sdk.components;

/**
 * Stand-in for the KS SDK's component marker interface (the SDK is not in the tree).
 */
public interface Component {
}
