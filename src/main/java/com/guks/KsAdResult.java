/*
 * Outcomes of a KS ad that are passed to KsAdCallBack.result.
 */
package com.guks;

public enum KsAdResult {
    READY_AD, OPEN, CLICK, CLOSE, REWARD, ERROR
}
