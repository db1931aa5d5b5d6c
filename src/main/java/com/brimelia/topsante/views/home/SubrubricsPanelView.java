/*
 * A panel that lists a rubric's sub-rubrics as menu entries, slides in over another view and dims
 * that view while open. setup fills the list and marks the selected entry, toggle shows or hides
 * the panel, and the close button hides it. mState tracks whether the panel is shown, so a
 * repeated show or hide does nothing.
 */
package com.brimelia.topsante.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.views.menu.MenuEntryView;

public class SubrubricsPanelView extends FrameLayout {
    public static final int NO_SUBRUBRIC_SELECTED = -1;

    private final int STATE_HIDDEN = 0;
    private final int STATE_SHOWN = 1;

    @BindView(R.id.subrubrics_panel_container)    LinearLayout  mContainer;

    private View mShowView;
    private int mState = STATE_HIDDEN;

    public SubrubricsPanelView(@NonNull Context context) {
        super(context);

        init();
    }

    public SubrubricsPanelView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SubrubricsPanelView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @OnClick(R.id.subrubrics_panel_close)
    void onClose() {
        hide();
    }

    private void init() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_subrubrics_panel, this, true);
        ButterKnife.bind(this, content);
    }

    /**
     * Call this before toggle, because show and hide use mShowView. checked is an index into
     * rubric.children, or NO_SUBRUBRIC_SELECTED.
     */
    public void setup(final View showView, Rubric rubric, int checked) {
        mShowView = showView;
        // The given view starts at full opacity; show lowers it to 0.4 and hide restores it.
        mShowView.setAlpha(1.0f);

        mContainer.removeAllViews();

        // Position 0 always holds the parent rubric, titled with the "all" string. The children
        // follow, so child k sits at position k + 1.
        addToContainer(rubric, getContext().getString(R.string.all));

        Rubric[] subrubrics = rubric.children;

        if(rubric.children != null)
            for(Rubric subrubric : subrubrics)
                addToContainer(subrubric, null);

        // For example, checked 2 activates position 3, the third child, and NO_SUBRUBRIC_SELECTED
        // activates position 0. A checked value past the last child activates nothing.
        for(int i = 0; i < mContainer.getChildCount(); ++i) {
            boolean active;
            if(i == 0)
                active = (checked == NO_SUBRUBRIC_SELECTED);
            else
                active = (checked == (i-1));

            mContainer.getChildAt(i).setActivated(active);
        }
    }

    private void addToContainer(Rubric sub, String title) {
        MenuEntryView mev = new MenuEntryView(getContext());
        mev.setupFromFilter(sub, title);
        mContainer.addView(mev);
    }

    public void toggle() {
        if(isPanelShown())
            hide();
        else
            show();
    }

    private void show() {
        if(isPanelShown())
            return;

        mState = STATE_SHOWN;
        mShowView.setAlpha(0.4f);

        // The panel is made visible before the slide-in starts so the animation can be drawn.
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.subrubrics_panel_slide_in));
    }

    private void hide() {
        if(!isPanelShown())
            return;

        // The state flips at once rather than at the end of the animation, so isPanelShown reports
        // hidden while the slide-out is still playing.
        mState = STATE_HIDDEN;
        mShowView.setAlpha(1.0f);

        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.subrubrics_panel_slide_out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) { setVisibility(GONE); }
        });
        startAnimation(out);
    }

    public boolean isPanelShown() {
        return mState == STATE_SHOWN;
    }
}
