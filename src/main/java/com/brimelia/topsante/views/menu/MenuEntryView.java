/*
 * Renders one rubric entry as a label plus a 'more' control, set up either for a menu or for a
 * filter. That choice is stored in mFromMenu and decides which selection event a click on the
 * entry posts. The 'more' control posts its own event with the same stored rubric. The label is
 * exposed through getTranslatedElement.
 */
package com.brimelia.topsante.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.EntryMoreEvent;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.models.Rubric;

public class MenuEntryView extends RelativeLayout {

    @BindView(R.id.menu_entry_label)
    TextView mLabel;
    @BindView(R.id.menu_entry_more)
    View mMore;

    private Rubric mRubric;
    private boolean mFromMenu;

    public MenuEntryView(Context context) {
        super(context);
        init();
    }

    public MenuEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_entry, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Subrubrics get the subrubric colour selector and no 'more' control. The home rubric keeps
     * the default colour but also hides the control. Neither setup method ever sets the control
     * visible; they only hide it.
     */
    public void setupFromMenu(Rubric rubric) {
        mFromMenu = true;
        mRubric = rubric;
        if(rubric.isSubrubric()) {
            mMore.setVisibility(INVISIBLE);
            mLabel.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_subrubric_entry));
        } else {
            if(rubric.isHome) {
                mMore.setVisibility(INVISIBLE);
            }
        }
        mLabel.setText(rubric.name);
    }

    /**
     * A non-null customName is styled like a subrubric and replaces the rubric name as the label.
     * A null customName falls back to the rubric's own name with the usual subrubric and home
     * rules.
     */
    public void setupFromFilter(Rubric rubric, String customName) {
        mFromMenu = false;
        mRubric = rubric;
        if(rubric.isSubrubric() || customName != null) {
            mMore.setVisibility(INVISIBLE);
            mLabel.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_subrubric_entry));
        } else {
            if(rubric.isHome) {
                mMore.setVisibility(INVISIBLE);
            }
        }
        if(customName == null) {
            mLabel.setText(rubric.name);
        } else {
            mLabel.setText(customName);
        }
    }

    public TextView getTranslatedElement() {
        return mLabel;
    }

    /**
     * Posts through the menu or the filter path, depending on which setup method ran last.
     */
    @OnClick(R.id.menu_entry)
    void onClick() {
        if (mFromMenu) EntrySelectedEvent.postFromMenu(mRubric);
        else EntrySelectedEvent.postFromFilter(mRubric);
    }

    @OnClick(R.id.menu_entry_more)
    void onMore() {
        EntryMoreEvent.post(mRubric);
    }
}
