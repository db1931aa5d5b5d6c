package com.brimelia.topsante.didomi.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ogury.cm.OguryChoiceManagerExternal;
import com.ogury.sdk.Ogury;
import com.ogury.sdk.OguryConfiguration;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.didomi.BaseCustomSDK;

import io.didomi.sdk.Didomi;

/**
 * Ogury gets its consent from the stored TCF string, so enable and disable do nothing.
 */
public class OguryCustom extends BaseCustomSDK {

    private final static String NAME  = "ogury";

    public OguryCustom() {
        super(NAME);
    }

    @Override
    public void enableSDK() {
        // Nothing to do for Ogury when accepted.
    }

    /**
     * Overrides the base check, so Ogury starts whatever the user chose. The consent string
     * carries the choice instead.
     */
    @Override
    public void checkPurpose(Didomi didomi) {
        // Forwards the stored TCF consent string to Ogury, then starts it.
        Context context = App.get();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // IAB TCF key in the default shared preferences. If it is missing, the value is an empty
        // string.
        String tcString = sharedPreferences.getString("IABTCF_TCString", "");
        if (tcString != null){
            OguryChoiceManagerExternal.TcfV2.setConsent(context, "YOUR_OGURY_ASSET_KEY", tcString, new Integer[0]);
        }
        // Consent is set before start so Ogury begins with it.
        Ogury.start(new OguryConfiguration.Builder(App.get(), "YOUR_OGURY_ASSET_KEY").build());
    }

    @Override
    public void disableSDK() {
        // Nothing to do for Ogury on block.
    }
}
