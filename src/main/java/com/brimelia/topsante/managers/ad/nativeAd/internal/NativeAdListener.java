/*
 * Callback reporting whether a native ad attempt loaded (true) or failed (false).
 */
package com.brimelia.topsante.managers.ad.nativeAd.internal;

public interface NativeAdListener {
    void onNativeAdFinished(boolean success);
}
