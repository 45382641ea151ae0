package com.gu.build.config;

/**
 * Outcome of a payment: paid, failed or cancelled.
 */
public interface PayResultListener {
    void onSuccess();

    void onFailed();

    void onCancel();
}
