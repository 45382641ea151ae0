/*
 * Outcomes that a Baidu adapter passes to BdAdCallBack.result, one value per call.
 */
package com.gubd.sdk;

public enum BdAdResult {
    READY_AD, OPEN, CLICK, CLOSE, REWARD, SHIELD, TIMEOUT, ERROR
}
