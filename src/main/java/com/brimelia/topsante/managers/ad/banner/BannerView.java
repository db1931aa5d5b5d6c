/*
 * Fills this frame with one Google AdView per load, using a size and unit id that subclasses
 * override; start loads with no page address.
 */
package com.brimelia.topsante.managers.ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A Google banner; the view folds away when no ad is served.
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        load(null);
    }

    /**
     * contentUrl, when given, is the page the ad is shown beside.
     */
    protected void load(String contentUrl) {
        // Drops the previous AdView, so repeated loads keep a single ad in the frame.
        removeAllViews();
        AdView adView = new AdView(getContext());
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                removeAllViews();
                // GONE, so the empty slot takes no layout space instead of leaving a blank gap.
                setVisibility(GONE);
            }
        });
        addView(adView);
        AdRequest.Builder request = new AdRequest.Builder();
        if (contentUrl != null) {
            // Ties the request to the page shown beside the ad; start leaves it unset.
            request.setContentUrl(contentUrl);
        }
        adView.loadAd(request.build());
    }

    protected AdSize getAdSize() {
        return AdSize.BANNER;
    }

    protected String getAdUnitId() {
        return "/46980923/topsante-android/banner-app";
    }
}
