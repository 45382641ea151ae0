/*
 * Receives each outcome of a KS ad started through KsAd.
 */
package com.guks;

public interface KsAdCallBack {
    void result(KsAdResult result);
}
