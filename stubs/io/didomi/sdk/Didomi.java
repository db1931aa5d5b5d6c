package io.didomi.sdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Didomi consent SDK. It shows a plain notice with agree and disagree
 * while no choice is stored, stores the choice, and answers every vendor from it.
 */
public class Didomi {
    private static final String PREFS = "didomi_stand_in";
    private static final String KEY_CONSENT = "consent";
    private static Didomi sInstance;

    private final List<EventListener> mListeners = new ArrayList<>();
    private SharedPreferences mPrefs;

    public static Didomi getInstance() {
        if (sInstance == null) {
            sInstance = new Didomi();
        }
        return sInstance;
    }

    /**
     * Ignores all arguments but the application and is ready at once, whereas the real SDK first
     * loads its configuration.
     */
    public void initialize(Application application, String apiKey, String localConfigurationPath,
                           String remoteConfigurationUrl, String providerId, boolean disableDidomiRemoteConfig,
                           String languageCode, String noticeId) {
        mPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Runs the callback on the main thread once initialize has run, as the SDK does after loading.
     */
    public void onReady(Runnable callback) throws DidomiNotReadyException {
        checkReady();
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void addEventListener(EventListener listener) {
        mListeners.add(listener);
    }

    /**
     * Shows the notice when the user has not chosen yet.
     */
    public void setupUI(FragmentActivity activity) {
        if (mPrefs != null && !mPrefs.contains(KEY_CONSENT)) {
            showNotice(activity);
        }
    }

    public void showPreferences(FragmentActivity activity) throws DidomiNotReadyException {
        checkReady();
        showNotice(activity);
    }

    /**
     * Ignores vendorId: every vendor gets the one stored choice, false until one is made, whereas
     * the real SDK answers per vendor and purpose.
     */
    public boolean getUserConsentStatusForVendorAndRequiredPurposes(String vendorId) throws DidomiNotReadyException {
        checkReady();
        return mPrefs.getBoolean(KEY_CONSENT, false);
    }

    private void showNotice(FragmentActivity activity) {
        for (EventListener listener : new ArrayList<>(mListeners)) listener.showNotice(new ShowNoticeEvent());
        new AlertDialog.Builder(activity)
                .setMessage("Nous utilisons des cookies pour mesurer l'audience et proposer des publicités.")
                .setPositiveButton("Accepter", (dialog, which) -> choose(true))
                .setNegativeButton("Refuser", (dialog, which) -> choose(false))
                .setCancelable(false)
                .show();
    }

    private void choose(boolean consent) {
        mPrefs.edit().putBoolean(KEY_CONSENT, consent).commit();
        for (EventListener listener : new ArrayList<>(mListeners)) {
            listener.consentChanged(new ConsentChangedEvent());
            listener.hideNotice(new HideNoticeEvent());
        }
    }

    private void checkReady() throws DidomiNotReadyException {
        if (mPrefs == null) throw new DidomiNotReadyException();
    }
}
