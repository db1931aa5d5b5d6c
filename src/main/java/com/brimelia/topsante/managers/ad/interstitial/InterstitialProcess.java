/*
 * Loads one interstitial and shows it once it has loaded. A failed load, a closed ad and an
 * activity that is already finishing all end in finish, which tells the listener. Callers continue
 * their flow from onInterstitialFinished.
 */
package com.brimelia.topsante.managers.ad.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows one Google interstitial over the activity; the listener runs once the ad is closed, or
 * as soon as no ad can be shown.
 */
public class InterstitialProcess {

    public interface Listener {
        void onInterstitialFinished();
    }

    private final Activity mActivity;
    private final Listener mListener;
    /**
     * Never cleared, so the listener runs at most once per instance.
     */
    private boolean mFinished;

    public InterstitialProcess(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void start() {
        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId("/46980923/topsante-android/interstitial-app");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A load can complete after the user has left; showing is then skipped and the
                // caller is released at once.
                if (mActivity.isFinishing()) {
                    finish();
                } else {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Loading is asynchronous, so start returns before any listener callback.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void finish() {
        if (!mFinished) {
            mFinished = true;
            mListener.onInterstitialFinished();
        }
    }
}
