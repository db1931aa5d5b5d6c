/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package com.brimelia.topsante.tools;

import android.util.Log;

public class MyLog {
    private static final String TAG = "TopSante";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
