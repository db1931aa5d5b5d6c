package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain stand-in for Google Mobile Ads: the view a native ad's assets are registered in.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View mHeadlineView;
    private View mCallToActionView;
    private View mIconView;
    private View mBodyView;
    private MediaView mMediaView;
    private UnifiedNativeAd mNativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public void setBodyView(View view) {
        mBodyView = view;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    /**
     * Only stores the ad, unlike the real SDK, which registers it for impression and click
     * tracking.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        mNativeAd = ad;
    }
}
