package com.gu.mobilead;

/**
 * Outcomes that GudaAd reports to its callback.
 */
public enum GudaAdResult {
    OPEN, CLOSE, CLICK, REWARD, SHIELD, TIMEOUTAD, ERROR, ADEVENTCHANGEINSERTOPEN
}
