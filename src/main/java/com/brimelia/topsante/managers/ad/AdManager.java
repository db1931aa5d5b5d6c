package com.brimelia.topsante.managers.ad;

/**
 * The providers tried, in order, for each kind of ad.
 */
public class AdManager {

    public static AdProviderHelper getAdProviderHelper() {
        return new AdProviderHelper(AdProvider.GOOGLE_AD);
    }

    public static AdProviderHelper getAdProviderHelperForThumbnails() {
        return new AdProviderHelper(AdProvider.OGURY);
    }
}
