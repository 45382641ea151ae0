package com.example.vivo_csj_qq;

/**
 * Receives the outcome of an ad that AdUnite showed.
 */
public interface UniteCallBack {
    void callResult(UnitAdResult result);
}
