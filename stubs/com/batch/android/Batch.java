package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the Batch push SDK: it keeps the calls' state so the app runs without the
 * service; no push is ever received.
 */
public final class Batch {
    private static boolean sOptedOut;

    private Batch() {}

    public static void onStart(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity) {}

    public static void onNewIntent(Activity activity, Intent intent) {}

    public static void optIn(Context context) {
        sOptedOut = false;
    }

    public static void optOut(Context context) {
        sOptedOut = true;
    }

    public static boolean isOptedOut(Context context) {
        return sOptedOut;
    }

    public static final class Messaging {
        private static boolean sDoNotDisturb;

        private Messaging() {}

        public static void setDoNotDisturbEnabled(boolean enabled) {
            sDoNotDisturb = enabled;
        }

        public static boolean isDoNotDisturbEnabled() {
            return sDoNotDisturb;
        }
    }
}
