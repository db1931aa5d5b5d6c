package com.ogury.cm;

import android.content.Context;

/**
 * Plain stand-in for Ogury's consent bridge: keeps the last TCF string it was given.
 */
public final class OguryChoiceManagerExternal {
    private OguryChoiceManagerExternal() {}

    public static final class TcfV2 {
        private static String sConsent;

        private TcfV2() {}

        public static void setConsent(Context context, String assetKey, String tcString, Integer[] nonIabVendors) {
            sConsent = tcString;
        }

        public static String getConsent() {
            return sConsent;
        }
    }
}
