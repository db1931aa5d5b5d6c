/*
 * Builds framework transitions from Android's built-in move and slide_top resources with a
 * caller-chosen duration in milliseconds, inflating a new Transition on each call so callers never
 * share one instance.
 */
package com.brimelia.topsante.managers;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;

public class TransitionManager
{
    public static Transition getMoveTransition(Context context, long duration)
    {
        Transition transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move);
        transition.setDuration(duration);
        return transition;
    }

    public static Transition getSlideTopTransition(Context context, long duration)
    {
        Transition transition = TransitionInflater.from(context).inflateTransition(android.R.transition.slide_top);
        transition.setDuration(duration);
        return transition;
    }
}
