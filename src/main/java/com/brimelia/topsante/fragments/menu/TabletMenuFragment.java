/*
 * Adds a sliding settings panel to the tablet menu. init hides the panel after its first layout.
 * showSettingsPanel and hideSettingsPanel switch mStateSettings and slide the panel in or out.
 * handleDrawerClose shuts an open panel, without animation, before the base drawer-close handling
 * runs. The state field, not the view's visibility, decides whether show or hide acts, so a
 * repeated call does nothing.
 */
package com.brimelia.topsante.fragments.menu;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.brimelia.topsante.R;

public class TabletMenuFragment extends MenuFragment {

    @BindView(R.id.menu_panel_settings) View mPanelSettings;

    /**
     * The state changes as soon as an animation starts, not when it ends, so it can differ from
     * what is on screen while the panel slides.
     */
    private final int STATE_SETTINGS_SHOWN = 0;
    private final int STATE_SETTINGS_HIDDEN = 1;
    private int mStateSettings = STATE_SETTINGS_HIDDEN;

    @Override
    protected void init(View v) {
        super.init(v);

        // The panel stays in the layout until the first layout pass has run, and only then is set
        // GONE.
        mPanelSettings.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the hide happens once; later layout passes,
                // such as after showSettingsPanel, would otherwise hide the panel again.
                mPanelSettings.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mPanelSettings.setVisibility(View.GONE);
            }
        });
    }

    /************************************************************************************************************/
    /********************************************  BACK PRESS  **************************************************/
    /************************************************************************************************************/

    public void handleBackSettingsPanel(boolean withAnimation) {
        // Hiding comes before refresh(), so the base class refreshes with the panel already marked
        // hidden.
        hideSettingsPanel(withAnimation);
        refresh();
    }

    /************************************************************************************************************/
    /*******************************************  SETTINGS PANEL  ***********************************************/
    /************************************************************************************************************/

    public boolean areSettingsShown() {
        return mStateSettings == STATE_SETTINGS_SHOWN;
    }

    public void showSettingsPanel() {
        if (!areSettingsShown()) {
            mStateSettings = STATE_SETTINGS_SHOWN;
            Animation settingsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.settings_panel_slide_in);
            settingsAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The panel becomes visible only once the slide-in actually begins.
                    mPanelSettings.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mPanelSettings.startAnimation(settingsAnim);
        }
    }

    public void hideSettingsPanel(boolean withAnimation) {
        if (areSettingsShown()) {
            // Marked hidden before the slide-out ends, so a showSettingsPanel call during the
            // slide-out starts the slide-in again.
            mStateSettings = STATE_SETTINGS_HIDDEN;
            if (withAnimation) {
                Animation settingsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.settings_panel_slide_out);
                settingsAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE waits for the end of the slide-out so the panel stays visible while
                        // it moves.
                        mPanelSettings.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mPanelSettings.startAnimation(settingsAnim);

            } else {
                // Without animation the panel disappears at once.
                mPanelSettings.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleDrawerClose() {
        // An open panel is closed instantly, because the drawer is already closing.
        if (areSettingsShown()) {
            handleBackSettingsPanel(false);
        }
        super.handleDrawerClose();
    }
}
