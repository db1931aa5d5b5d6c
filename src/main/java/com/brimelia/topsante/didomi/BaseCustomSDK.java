package com.brimelia.topsante.didomi;

import android.util.Log;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

/**
 * One vendor whose SDK is switched on or off by the user's Didomi consent.
 */
public abstract class BaseCustomSDK {

    private static final String LOG_TAG = "DIDOMI_base";
    private String className;

    public BaseCustomSDK(String className) {
        this.className = className;
    }

    public void checkPurpose(Didomi didomi) throws DidomiNotReadyException {
        // A null or empty name skips both callbacks and leaves the SDK as it was.
        if (className != null && !className.isEmpty()) {
            // Vendor ids get a "c:" prefix, so "sync" is looked up as "c:sync".
            if (didomi.getUserConsentStatusForVendorAndRequiredPurposes("c:" + className)) {
                Log.d(LOG_TAG, "loadVendor - "+className+" is Enable");
                enableSDK();
            } else {
                Log.d(LOG_TAG, "loadVendor - "+className+" is Disable");
                disableSDK();
            }
        }
    }

    public abstract void enableSDK();

    public abstract void disableSDK();
}
