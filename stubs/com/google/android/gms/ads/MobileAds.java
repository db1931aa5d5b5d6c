package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for Google Mobile Ads (see NoAd): initialisation has nothing to start.
 */
public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}
