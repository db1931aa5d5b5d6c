/*
 * Loads one Ogury thumbnail ad and, once it loads, shows it on the activity, reporting the result
 * through ThumbnailListener. The constructor builds the ad from the application context and
 * attaches the callback, and start() requests the load. onAdLoaded shows the ad if the weakly held
 * activity is still running and reports success. onAdError reports failure, and the other events
 * are only logged.
 */
package com.brimelia.topsante.managers.ad.thumbnail.internal;

import android.app.Activity;
import android.util.Log;

import com.ogury.ed.OguryThumbnailAd;
import com.ogury.ed.OguryThumbnailAdCallback;

import io.presage.common.AdConfig;

import java.lang.ref.WeakReference;

public class OguryThumbnailProcess {
    private final WeakReference<Activity> activityReference;
    private OguryThumbnailAd oguryThumbnailAd;

    private ThumbnailListener callback;

    private OguryThumbnailAdCallback oguryThumbnailAdCallback = new OguryThumbnailAdCallback() {
        @Override
        public void onAdAvailable() {
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad available");
        }

        @Override
        public void onAdNotAvailable() {
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad not available");
        }

        @Override
        public void onAdLoaded() {
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad loaded");

            // Showing needs a live activity; the weak reference may be cleared, or the activity
            // may be finishing, by the time the load completes.
            Activity activity = getActivityIfRunning();
            if (activity != null) {
                // The ad is shown only when the activity is still running.
                oguryThumbnailAd.show(activity, 20, 20);
            }

            // Success is reported even when nothing was shown, so a finished activity ends the
            // provider walk instead of retrying.
            onProcessFinished(true);
        }

        @Override
        public void onAdNotLoaded() {
            // This event does not reach the listener, so the provider walk does not advance on it.
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad not loaded");
        }

        @Override
        public void onAdDisplayed() {
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad displayed");
        }

        @Override
        public void onAdClosed() {
            Log.i("AD_DEBUG", "[OGURY thumbnail] on ad closed");
        }

        @Override
        public void onAdError(int errorCode) {
            Log.i("AD_DEBUG", String.format(
                    "[OGURY thumbnail] on ad error with code %d", errorCode));
            // Reporting false lets ThumbnailProcess try the next provider.
            onProcessFinished(false);
        }
    };

    public OguryThumbnailProcess(Activity activity, String location, ThumbnailListener callback) {
        activityReference = new WeakReference<>(activity);
        this.callback = callback;
        AdConfig adConfig = new AdConfig(location);

        // The ad is built from the application context; the activity is kept only through the weak
        // reference.
        oguryThumbnailAd = new OguryThumbnailAd(activity.getApplicationContext(), adConfig);
        oguryThumbnailAd.setCallback(oguryThumbnailAdCallback);
    }

    public void start() {
        Log.i("AD_DEBUG", "[OGURY thumbnail] ad requested");
        oguryThumbnailAd.load(200, 200);
    }

    /**
     * Both outcomes pass through here; the listener is called once per success or error event.
     */
    private void onProcessFinished(boolean success) {
        callback.onThumbnailFinished(success);
    }

    private Activity getActivityIfRunning() {
        Activity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        } else {
            return activity;
        }
    }
}
