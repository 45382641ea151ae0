package com.vivo.mobilead.nativead;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ads SDK's native request parameters (the SDK is not available here).
 */
public class NativeAdParams extends AdParams {
    NativeAdParams(String positionId) {
        super(positionId);
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
