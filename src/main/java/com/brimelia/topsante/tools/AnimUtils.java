package com.brimelia.topsante.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view by its own height. With hide false the view slides into its place (from below
 * for translateUp, from above for translateDown); with hide true it slides out of its place in
 * the same direction. The view stays where the animation ends.
 */
public class AnimUtils {
    private static final int DURATION = 300;

    public static class Parameters {
        final Animation.AnimationListener listener;

        public Parameters(Animation.AnimationListener listener) {
            this.listener = listener;
        }
    }

    public static void translateUp(View view, boolean hide) {
        translateUp(view, hide, null);
    }

    public static void translateUp(View view, boolean hide, Parameters parameters) {
        translate(view, hide ? 0f : 1f, hide ? -1f : 0f, parameters);
    }

    public static void translateDown(View view, boolean hide) {
        translateDown(view, hide, null);
    }

    public static void translateDown(View view, boolean hide, Parameters parameters) {
        translate(view, hide ? 0f : -1f, hide ? 1f : 0f, parameters);
    }

    private static void translate(View view, float fromY, float toY, Parameters parameters) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        if (parameters != null) {
            animation.setAnimationListener(parameters.listener);
        }
        view.startAnimation(animation);
    }
}
