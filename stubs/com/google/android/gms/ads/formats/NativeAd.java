package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Plain stand-in for Google Mobile Ads: a native ad's assets.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
