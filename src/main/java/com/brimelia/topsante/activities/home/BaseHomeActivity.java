/*
 * Gives home-screen activities one static entry point that launches HomeActivity from any given
 * context.
 */
package com.brimelia.topsante.activities.home;

import android.content.Context;
import android.content.Intent;

import com.brimelia.topsante.activities.BaseActivity;

public abstract class BaseHomeActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }
}
