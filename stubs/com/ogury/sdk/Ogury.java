package com.ogury.sdk;

/**
 * Plain stand-in for the Ogury ad SDK: start only records that it was started.
 */
public final class Ogury {
    private static OguryConfiguration sConfiguration;

    private Ogury() {}

    public static void start(OguryConfiguration configuration) {
        sConfiguration = configuration;
    }

    public static boolean isStarted() {
        return sConfiguration != null;
    }
}
