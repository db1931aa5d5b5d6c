package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for Google Mobile Ads. The served SDK (play-services-ads 19.0.1) loads under
 * Robolectric but never answers an ad request there, so every request of this stand-in answers,
 * on the main thread, that no ad was filled.
 */
final class NoAd {
    static final int ERROR_CODE_NO_FILL = 3;

    private NoAd() {}

    static void answer(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
