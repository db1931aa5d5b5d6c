package com.brimelia.topsante.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view by its own height. With hide false the view is shown and slides into its place
 * (from below for translateUp, from above for translateDown); with hide true it slides out of its
 * place in the same direction, and once there it is made invisible, so it takes no more touches
 * where it stood.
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
        translate(view, hide, hide ? 0f : 1f, hide ? -1f : 0f, parameters);
    }

    public static void translateDown(View view, boolean hide) {
        translateDown(view, hide, null);
    }

    public static void translateDown(View view, boolean hide, Parameters parameters) {
        translate(view, hide, hide ? 0f : -1f, hide ? 1f : 0f, parameters);
    }

    private static void translate(final View view, final boolean hide, float fromY, float toY, Parameters parameters) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        final Animation.AnimationListener listener = parameters != null ? parameters.listener : null;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hide) {
                    // A view keeps taking touches while an animation is attached to it.
                    view.setVisibility(View.INVISIBLE);
                    view.clearAnimation();
                }
                if (listener != null) listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) listener.onAnimationRepeat(animation);
            }
        });
        if (!hide) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
