package com.gubd.sdk;

/**
 * Receives each outcome of a Baidu ad started through BdSdk.
 */
public interface BdAdCallBack {
    void result(BdAdResult result);
}
