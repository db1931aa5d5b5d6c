package com.ogury.ed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;

/**
 * Plain stand-in for Ogury's thumbnail ad: no ad is ever served, so each load answers on the main
 * thread that none is available, then reports the error that ends the attempt.
 */
public class OguryThumbnailAd {
    public static final int NO_AD_LOADED = 2000;

    private OguryThumbnailAdCallback mCallback;

    public OguryThumbnailAd(Context context, AdConfig adConfig) {}

    public void setCallback(OguryThumbnailAdCallback callback) {
        mCallback = callback;
    }

    public void load(int maxWidth, int maxHeight) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallback != null) {
                mCallback.onAdNotAvailable();
                mCallback.onAdError(NO_AD_LOADED);
            }
        });
    }

    public void show(Activity activity, int marginX, int marginY) {}
}
