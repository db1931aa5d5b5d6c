/*
 * Requests one Google unified native ad for the ad unit it is given. When the ad arrives, it
 * inflates a layout, binds the headline, call to action, icon, body and media into it, and adds it
 * to the container. The constructor builds the AdLoader with both listeners, and start() sends the
 * request. Failure reports false to the NativeAdListener and a completed load reports true. Other
 * ad events are only logged under the AD_DEBUG tag.
 */
package com.brimelia.topsante.managers.ad.nativeAd.internal;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.brimelia.topsante.R;

public class GoogleNativeAdProcess {
    /**
     * This runs during field initialisation, so a subclass override of getTag() runs before the
     * subclass's own fields are set and must not depend on them.
     */
    protected String tag = getTag();

    private ViewGroup adContainer;
    private NativeAdListener callback;

    private AdLoader adLoader;

    /**
     * The layout is inflated with attachToRoot false so it can be filled before addView. The cast
     * requires the layout's root to be a UnifiedNativeAdView.
     */
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = unifiedNativeAd -> {
        LayoutInflater inflater = LayoutInflater.from(adContainer.getContext());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.view_google_native_ad, adContainer, false);

        // Headline.
        TextView headlineView = adView.findViewById(R.id.native_headline);
        headlineView.setText(unifiedNativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        // Call to action.
        TextView callToActionView = adView.findViewById(R.id.native_call_to_action);
        callToActionView.setText(unifiedNativeAd.getCallToAction());
        adView.setCallToActionView(callToActionView);

        // App icon.
        ImageView iconView = adView.findViewById(R.id.native_icon);
        // An ad may have no icon; the icon view is still registered but left without an image.
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        }
        adView.setIconView(iconView);

        // Body.
        TextView bodyView = adView.findViewById(R.id.native_body);
        bodyView.setText(unifiedNativeAd.getBody());
        adView.setBodyView(bodyView);

        // Media content.
        MediaView mediaView = adView.findViewById(R.id.native_media);
        // No media content is set here; the media view is only registered with the ad view before
        // setNativeAd is called.
        adView.setMediaView(mediaView);

        // This comes after every asset view is registered, so the registered views are in place
        // when the ad is attached.
        adView.setNativeAd(unifiedNativeAd);

        adContainer.addView(adView);
    };

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad closed");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i("AD_DEBUG", String.format(
                    "[GOOGLE " + tag + "] on ad failed to load with code %d", errorCode));
            // Reporting false makes NativeAdView clear itself and try the next provider.
            callback.onNativeAdFinished(false);
        }

        @Override
        public void onAdLeftApplication() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad left application");
        }

        @Override
        public void onAdOpened() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad opened");
        }

        @Override
        public void onAdLoaded() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad loaded");
            // Reporting true ends the provider walk, since NativeAdView acts only on failure.
            callback.onNativeAdFinished(true);
        }

        @Override
        public void onAdClicked() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad clicked");
        }

        @Override
        public void onAdImpression() {
            Log.i("AD_DEBUG", "[GOOGLE " + tag + "] on ad impression");
        }
    };

    public GoogleNativeAdProcess(ViewGroup adContainer, NativeAdListener callback, String location) {
        this.adContainer = adContainer;
        this.callback = callback;

        // The location string is the ad unit the loader requests from. Failures and load events go
        // to adListener, and the ad content goes to adLoadedListener.
        adLoader = new AdLoader.Builder(adContainer.getContext(), location)
                .withAdListener(adListener)
                .forUnifiedNativeAd(adLoadedListener)
                .build();
    }

    public void start() {
        Log.i("AD_DEBUG", "[GOOGLE " + tag + "] ad requested");
        // Each call sends a new, empty AdRequest through the same loader.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * This label appears in every log line; subclasses may override it.
     */
    protected String getTag() {
        return "native";
    }
}
