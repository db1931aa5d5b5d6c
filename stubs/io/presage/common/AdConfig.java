package io.presage.common;

/**
 * Plain stand-in for Ogury's ad unit configuration.
 */
public class AdConfig {
    private final String mAdUnitId;

    public AdConfig(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }
}
