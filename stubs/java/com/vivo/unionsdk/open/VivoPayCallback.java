package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's pay callback (not available here): 0 is paid.
 */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
