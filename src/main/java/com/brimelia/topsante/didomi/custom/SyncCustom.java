/*
 * Consent handler for the "sync" vendor, which is checked as "c:sync". Granting or refusing
 * consent only records the outcome as a boolean preference.
 */
package com.brimelia.topsante.didomi.custom;

import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.didomi.BaseCustomSDK;

public class SyncCustom extends BaseCustomSDK {

    private static final String NAME = "sync";
    /**
     * Preference key for the stored flag, which enableSDK sets to true and disableSDK sets to
     * false.
     */
    public static String SYNC2AD_ENABLE_ACR = "SyncCustom.SYNC2AD_ENABLE_ACR";

    public SyncCustom() {
        super(NAME);
    }

    @Override
    public void enableSDK() {
        startSync2Ad(true);
    }

    @Override
    public void disableSDK() {
        startSync2Ad(false);
    }

    private void startSync2Ad(boolean enable) {
        Log.i("SyncCustom", "startSync2Ad : " + enable);
        Prefs.putBoolean(SyncCustom.SYNC2AD_ENABLE_ACR, enable);
    }
}
