package com.google.android.gms.ads.formats;

/**
 * Plain stand-in for Google Mobile Ads: a loaded native ad (none is ever loaded here).
 */
public abstract class UnifiedNativeAd extends NativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getBody();
}
