package cn.bb.sdk.service.api;

/**
 * Stand-in for the KS SDK's bootstrap service (the SDK is not in the tree): init only counts its
 * calls in {@link #initCalls}.
 */
public class BootstrapService {
    public static int initCalls;

    public void init() {
        initCalls++;
    }
}
