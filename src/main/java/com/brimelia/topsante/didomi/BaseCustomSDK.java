/*
 * Base class for per-vendor consent handlers. checkPurpose asks Didomi whether the vendor has
 * consent for all its required purposes, then calls the subclass's enableSDK or disableSDK to
 * match the answer.
 */
package com.brimelia.topsante.didomi;

import android.util.Log;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

public abstract class BaseCustomSDK {

    private static final String LOG_TAG = "DIDOMI_base";
    private String vendorName;

    public BaseCustomSDK(String vendorName) {
        this.vendorName = vendorName;
    }

    public void checkPurpose(Didomi didomi) throws DidomiNotReadyException {
        // If the vendor name is null or empty, the check is skipped and neither enableSDK nor
        // disableSDK runs.
        if (vendorName != null && !vendorName.isEmpty()) {
            if (didomi.getUserConsentStatusForVendorAndRequiredPurposes("c:" + vendorName)) {
                Log.d(LOG_TAG, "loadVendor - "+vendorName+" is Enable");
                enableSDK();
            } else {
                Log.d(LOG_TAG, "loadVendor - "+vendorName+" is Disable");
                disableSDK();
            }
        }
    }

    public abstract void enableSDK();

    public abstract void disableSDK();
}
