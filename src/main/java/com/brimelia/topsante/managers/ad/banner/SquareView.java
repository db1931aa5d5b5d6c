/*
 * Reuses BannerView's loading and fold-away and changes only the ad size and unit; InReadView
 * overrides the unit again and keeps this size.
 */
package com.brimelia.topsante.managers.ad.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;

/**
 * A Google medium rectangle, folded away when no ad is served.
 */
public class SquareView extends BannerView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AdSize getAdSize() {
        // 300 by 250 dp among Google's ad sizes.
        return AdSize.MEDIUM_RECTANGLE;
    }

    @Override
    protected String getAdUnitId() {
        return "/46980923/topsante-android/square-app";
    }
}
