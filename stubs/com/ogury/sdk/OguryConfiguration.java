package com.ogury.sdk;

import android.content.Context;

/**
 * Plain stand-in for Ogury's start configuration.
 */
public class OguryConfiguration {
    final String assetKey;

    private OguryConfiguration(String assetKey) {
        this.assetKey = assetKey;
    }

    public static class Builder {
        private final String mAssetKey;

        /**
         * The context is ignored in this stub, whereas the real Ogury builder keeps it for
         * starting the SDK.
         */
        public Builder(Context context, String assetKey) {
            mAssetKey = assetKey;
        }

        public OguryConfiguration build() {
            return new OguryConfiguration(mAssetKey);
        }
    }
}
