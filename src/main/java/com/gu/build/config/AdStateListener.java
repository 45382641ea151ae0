/*
 * Callback pair through which an outcome is reported as either success or failure.
 */
package com.gu.build.config;

public interface AdStateListener {
    void onSuccess();

    void onFailed();
}
