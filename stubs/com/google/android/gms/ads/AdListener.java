package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads (see NoAd): the callbacks of an ad's life.
 */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}

    public void onAdClicked() {}

    public void onAdImpression() {}
}
