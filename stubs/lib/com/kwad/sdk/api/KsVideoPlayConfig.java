/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves. How an ad's
 * video plays; the stand-in shows no ad, so it is only kept.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private final boolean videoSoundEnable;

    private KsVideoPlayConfig(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private boolean videoSoundEnable;

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(videoSoundEnable);
        }
    }
}
