package com.brimelia.topsante.application;

import android.app.Activity;
import android.content.res.Configuration;

public class Constant {

    /**
     * The backend's base URL; the "topsante.backend" system property points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("topsante.backend", "http://127.0.0.1:8089/");

    public static boolean IS_TABLET;
    public static int SCREEN_WIDTH;

    /**
     * A tablet is a screen whose smallest side is at least 600dp, as the sw600dp resources.
     */
    public static void initScreen(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        IS_TABLET = configuration.smallestScreenWidthDp >= 600;
        SCREEN_WIDTH = activity.getResources().getDisplayMetrics().widthPixels;
    }
}
