/*
 * Fills this FrameLayout with a native ad by walking through the ad providers handed out by the
 * helper from AdManager. start() resets that helper and tries the first provider. Each failure
 * reported through the listener clears the view and moves on to the next provider. Running out of
 * providers, or reaching one with no loader here, leaves the view empty. Only the Google provider
 * actually requests an ad.
 */
package com.brimelia.topsante.managers.ad.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brimelia.topsante.managers.ad.AdManager;
import com.brimelia.topsante.managers.ad.AdProvider;
import com.brimelia.topsante.managers.ad.AdProviderHelper;
import com.brimelia.topsante.managers.ad.nativeAd.internal.GoogleNativeAdProcess;
import com.brimelia.topsante.managers.ad.nativeAd.internal.NativeAdListener;

public class NativeAdView extends FrameLayout {
    /**
     * Only failure needs action: it retries with the next provider, so a chain of failures walks
     * the whole provider list.
     */
    private final NativeAdListener nativeAdListener = success -> {
        if (!success) {
            loadNativeAd();
        }
    };

    private final AdProviderHelper adProviderHelper;

    public NativeAdView(Context context) {
        super(context);
        this.adProviderHelper = AdManager.getAdProviderHelper();
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adProviderHelper = AdManager.getAdProviderHelper();
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adProviderHelper = AdManager.getAdProviderHelper();
    }

    public void start () {
        // The shared helper is reset before the first request, so each start() begins a fresh walk
        // of the providers.
        adProviderHelper.reset();
        loadNativeAd();
    }

    private void loadNativeAd() {
        // Clearing first means a failed attempt, or the end of the walk, never leaves an earlier
        // ad showing.
        removeAllViews();

        AdProvider adProvider = adProviderHelper.getNextProvider();

        // A null provider means the helper has none left, so the walk ends with an empty view.
        if (adProvider == null) {
            stopNativeAdProcess();
        } else {
            switch (adProvider) {
                case GOOGLE_AD:
                    loadNativeAdGoogle();
                    break;
                default:
                    stopNativeAdProcess();
                    break;
            }
        }
    }

    private void loadNativeAdGoogle() {
        // This view is the container the loaded ad is added to. The listener sends failures back
        // into loadNativeAd().
        GoogleNativeAdProcess nativeAdProcess = new GoogleNativeAdProcess(this, nativeAdListener, "/46980923/topsante-android/nativead-app");
        nativeAdProcess.start();
    }

    private void stopNativeAdProcess() {
        removeAllViews();
    }
}
