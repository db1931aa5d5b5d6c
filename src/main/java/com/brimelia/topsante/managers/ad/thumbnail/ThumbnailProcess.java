/*
 * Shows a thumbnail ad over an activity by walking through the providers from AdManager's
 * thumbnail helper. A failure reported by a provider moves on to the next provider, and a success
 * ends the walk. Only Ogury is handled. Any other provider, running out of providers, or an
 * activity that is gone or finishing ends the walk with no further callback. The activity is held
 * weakly and checked again before each Ogury request.
 */
package com.brimelia.topsante.managers.ad.thumbnail;

import android.app.Activity;

import com.brimelia.topsante.managers.ad.AdManager;
import com.brimelia.topsante.managers.ad.AdProvider;
import com.brimelia.topsante.managers.ad.AdProviderHelper;
import com.brimelia.topsante.managers.ad.thumbnail.internal.OguryThumbnailProcess;
import com.brimelia.topsante.managers.ad.thumbnail.internal.ThumbnailListener;

import java.lang.ref.WeakReference;

public class ThumbnailProcess {
    private final ThumbnailListener thumbnailListener = new ThumbnailListener() {
        @Override
        public void onThumbnailFinished(boolean success) {
            // Only failure needs action: it asks for the next provider.
            if (!success) {
                loadThumbnail();
            }
        }
    };

    /**
     * A weak reference keeps this process from holding the activity alive while ads load.
     */
    private final WeakReference<Activity> activityReference;
    private final AdProviderHelper adProviderHelper;

    public ThumbnailProcess(Activity activity) {
        activityReference = new WeakReference<>(activity);
        adProviderHelper = AdManager.getAdProviderHelperForThumbnails();
    }

    public void start () {
        adProviderHelper.reset();
        loadThumbnail();
    }

    private void loadThumbnail() {
        AdProvider adProvider = adProviderHelper.getNextProvider();

        if (adProvider == null) {
            // No provider is left, so the walk simply stops and nothing reports the end.
            return;
        }

        switch (adProvider) {
            case OGURY:
                loadThumbnailOgury();
                break;
            default:
                // A provider with no loader here ends the walk; it does not skip ahead to the next
                // provider.
                break;
        }
    }

    private Activity getActivityIfRunning() {
        Activity activity = activityReference.get();
        // A finishing activity is treated like a collected one, so no ad is requested for it.
        if (activity == null || activity.isFinishing()) {
            return null;
        } else {
            return activity;
        }
    }

    private void loadThumbnailOgury() {
        Activity activity = getActivityIfRunning();
        if (activity == null) {
            // Returning here also ends the walk, because no listener call will follow.
            return;
        }

        OguryThumbnailProcess thumbnailProcess = new OguryThumbnailProcess(
                activity, "c40a9b90-aa38-0138-babb-0242ac120004", thumbnailListener);
        thumbnailProcess.start();
    }
}
