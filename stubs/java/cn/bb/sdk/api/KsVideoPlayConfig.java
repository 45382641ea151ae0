package cn.bb.sdk.api;

import android.content.pm.ActivityInfo;

/**
 * Stand-in for the KS SDK's full-screen play options (the SDK is not in the tree): the screen
 * orientation the video is shown in, and its sound.
 */
public class KsVideoPlayConfig {
    final int orientation;
    final boolean videoSoundEnable;

    KsVideoPlayConfig(int orientation, boolean videoSoundEnable) {
        this.orientation = orientation;
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        private boolean videoSoundEnable;

        public Builder showLandscape(boolean landscape) {
            orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(orientation, videoSoundEnable);
        }
    }
}
