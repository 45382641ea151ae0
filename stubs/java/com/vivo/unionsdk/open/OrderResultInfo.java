package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's order result (not available here).
 */
public final class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
