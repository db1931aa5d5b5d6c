/*
 * Lazy singleton around the Didomi consent SDK. initDidomi initializes the shared Didomi instance
 * and calls the listener's onInit once the SDK reports ready. It also calls getDatas whenever the
 * consent notice is hidden. showNotice and showPreferences attach the Didomi UI to an activity,
 * and showPreferences also opens the preferences screen, so initDidomi must run first.
 */
package com.brimelia.topsante.didomi;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.List;

public class DidomiManager {

    private final static String LOG_TAG = DidomiManager.class.getSimpleName();

    private static DidomiManager mInstance = null;

    public static final String PREF_FIRST_CALL_DIDOMI = "PREF_FIRST_CALL_DIDOMI";

    private List<BaseCustomSDK> mCustomSDKs = new ArrayList<>();

    private DidomiManager() {
    }

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static DidomiManager getInstance() {
        if (mInstance == null) {
            mInstance = new DidomiManager();
        }
        return mInstance;
    }

    public void initDidomi(Application application, InitDidomiListener listener) {
        // Any exception from initialization or from adding the event listener is only logged. When
        // that happens, the listener's onInit and getDatas are never called.
        try {

            Didomi.getInstance().initialize(application, "YOUR_DIDOMI_API_KEY", null, null, null, false, null, null);
            Didomi.getInstance().onReady(() -> {
                Log.d(LOG_TAG, "initDidomi - onReady");
                listener.onInit();
            });

            getDidomiInstance().addEventListener(new EventListener() {
                @Override
                public void consentChanged(ConsentChangedEvent event) {

                }

                @Override
                public void hideNotice(HideNoticeEvent event) {
                    // Runs each time the consent notice is hidden, whatever choice the user made.
                    listener.getDatas();
                }

                @Override
                public void showNotice(ShowNoticeEvent event) {
                }
            });
        } catch (Exception e) {
            Log.d(LOG_TAG, "initDidomi - Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    private Didomi getDidomiInstance() {
        return Didomi.getInstance();
    }

    public void showNotice(AppCompatActivity activity) {
        getDidomiInstance().setupUI(activity);

    }

    public void showPreferences(AppCompatActivity activity) {

        Didomi didomi = getDidomiInstance();
        didomi.setupUI(activity);
        // If the SDK is not ready yet, DidomiNotReadyException is thrown here, printed and
        // otherwise ignored, so no preferences screen opens.
        try {
            getDidomiInstance().showPreferences(activity);
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for initDidomi: onInit fires once the SDK is ready, and getDatas fires after each
     * hide of the notice.
     */
    public interface InitDidomiListener {
        void onInit();

        void getDatas();
    }
}
