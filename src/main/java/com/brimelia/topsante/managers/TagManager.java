/*
 * Reports one analytics event: it always logs a Firebase SELECT_CONTENT event with the event's
 * params, and it also sends a Wysistat hit when a screen name is set.
 */
package com.brimelia.topsante.managers;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.idfr.wysistat.Wysistat;
import com.brimelia.topsante.models.StatEvent;

public class TagManager
{
    public static void send(Activity activity, StatEvent statEvent)
    {
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, statEvent.getParams());

        if (statEvent.getScreenName() != null)
        {
            new Wysistat(activity, "YOUR_WYSISTAT_ACCOUNT", statEvent.getScreenName()).send();
        }
    }
}
