/*
 * Holds the process-wide Application, sets up preferences and tracks the activity in front through
 * its own lifecycle callbacks. onCreate configures Prefs before any manager reads preferences, and
 * registering itself is what keeps getActivity current. initMobileAdsDidomi starts the ad SDK and
 * applies vendor consent, carrying on when the consent SDK is not ready.
 */
package com.brimelia.topsante.application;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.activities.LauncherActivity;
import com.brimelia.topsante.didomi.BaseCustomSDK;
import com.brimelia.topsante.didomi.custom.OguryCustom;
import com.brimelia.topsante.didomi.custom.SyncCustom;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App sInstance;
    private static Activity sActivity;

    public static App get() {
        return sInstance;
    }

    /**
     * The activity resumed last, until it is destroyed.
     */
    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so get() already returns this instance for code run during
        // startup.
        sInstance = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        // Without this registration, onActivityResumed and onActivityDestroyed are never called
        // and getActivity stays null.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Starts the app again from the launcher, on a new task.
     */
    public void restartApp() {
        Intent intent = new Intent(this, LauncherActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task before the launcher
        // starts, so no old screen stays beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Called once the consent is known: starts the ad SDK and lets each consent-driven SDK read
     * its vendor's consent.
     */
    public void initMobileAdsDidomi() {
        MobileAds.initialize(this);
        for (BaseCustomSDK sdk : new BaseCustomSDK[]{new OguryCustom(), new SyncCustom()}) {
            try {
                // Each SDK has its own try, so a DidomiNotReadyException only logs, and the next
                // SDK is still checked.
                sdk.checkPurpose(Didomi.getInstance());
            } catch (DidomiNotReadyException e) {
                Log.d("App", "initMobileAdsDidomi - " + e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Overwritten on every resume, so it is the activity in front; pausing or stopping does
        // not clear it.
        sActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if the destroyed activity is still the recorded one, so destroying an older
        // activity after a newer one has resumed keeps the newer one.
        if (sActivity == activity) {
            sActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
