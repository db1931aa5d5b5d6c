package com.brimelia.topsante.managers.ad;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.didomi.custom.SyncCustom;

/**
 * Holds the content view of the current activity for the TV-synchronised ads, and only while the
 * user consented to them (SyncCustom.SYNC2AD_ENABLE_ACR). No such ad is served here.
 */
public class Sync2AdManager {
    private static Sync2AdManager sInstance;

    private ViewGroup mContent;

    public static Sync2AdManager get() {
        if (sInstance == null) {
            sInstance = new Sync2AdManager();
        }
        return sInstance;
    }

    public void bindView(ViewGroup content) {
        mContent = Prefs.getBoolean(SyncCustom.SYNC2AD_ENABLE_ACR, false) ? content : null;
    }

    public void unbindView(ViewGroup content) {
        if (mContent == content) {
            mContent = null;
        }
    }

    public void configurationChanged(Configuration configuration) {
        if (mContent != null) {
            mContent.requestLayout();
        }
    }
}
