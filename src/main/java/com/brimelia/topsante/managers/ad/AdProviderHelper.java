package com.brimelia.topsante.managers.ad;

/**
 * Walks an ordered list of ad providers, one per failed attempt.
 */
public class AdProviderHelper {
    private final AdProvider[] mProviders;
    private int mNext;

    public AdProviderHelper(AdProvider... providers) {
        mProviders = providers;
    }

    public void reset() {
        mNext = 0;
    }

    /**
     * The next provider to try, or null when every one has been tried.
     */
    public AdProvider getNextProvider() {
        return mNext < mProviders.length ? mProviders[mNext++] : null;
    }
}
