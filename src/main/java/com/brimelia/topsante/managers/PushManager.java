package com.brimelia.topsante.managers;

import android.content.Context;
import android.net.Uri;

import com.batch.android.Batch;
import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.events.OpenArticleEvent;

/**
 * Push settings and push links. A link topsante://article/ID opens that article on the home
 * screen: at once when it exists, otherwise once it has started.
 */
public class PushManager {
    private static final String PREF_PUSH = "PREF_PUSH_ENABLE";
    private static PushManager sInstance;

    private String mPendingArticleId;

    public static PushManager get() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void handlePushData(Uri data) {
        if (data != null && "article".equals(data.getHost()) && data.getLastPathSegment() != null) {
            mPendingArticleId = data.getLastPathSegment();
            if (HomeActivity.appExist) {
                openPendingArticle();
            }
        }
    }

    /**
     * Opens the article a push link asked for, if any; the home screen calls it when it starts.
     */
    public void openPendingArticle() {
        if (mPendingArticleId != null) {
            OpenArticleEvent.post(mPendingArticleId);
            mPendingArticleId = null;
        }
    }

    public boolean isPushEnable(Context context) {
        return Prefs.getBoolean(PREF_PUSH, true);
    }

    public void setPush(boolean enable) {
        Prefs.putBoolean(PREF_PUSH, enable);
        if (enable) {
            Batch.optIn(App.get());
        } else {
            Batch.optOut(App.get());
        }
    }
}
