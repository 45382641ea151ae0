package cn.bb.sdk.api;

/**
 * Stand-in for the KS SDK's native video options (the SDK is not in the tree); the stand-in's
 * video view does not play, so the options are only taken.
 */
public class KsAdVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
