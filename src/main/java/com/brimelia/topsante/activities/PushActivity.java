/*
 * Handles a push-notification tap without showing any screen of its own. The intent's data goes to
 * PushManager, then either an existing HomeActivity is brought forward or the app restarts.
 */
package com.brimelia.topsante.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.managers.PushManager;

public class PushActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity for closing, so the rest of onCreate still runs.
        finish();
        PushManager.get().handlePushData(getIntent().getData());
        if (HomeActivity.appExist) {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP removes any activities above an existing HomeActivity so it ends up on
            // top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            App.get().restartApp();
        }
    }
}
