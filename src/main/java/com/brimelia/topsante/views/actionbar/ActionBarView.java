/*
 * Action bar layout that inflates its children into itself and switches among four display modes
 * by changing which of logo, title, filter button and bookmark-deletion control are visible. Every
 * setup method sets all four visibilities, so modes can be switched in any order without leftovers
 * from the previous one. Taps on the menu and filter buttons are not handled here but turned into
 * posted events. The deletion control and the filter view are returned by getters so callers can
 * configure them.
 */
package com.brimelia.topsante.views.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.FilterRubricEvent;
import com.brimelia.topsante.events.OpenMenuEvent;

public class ActionBarView extends RelativeLayout {

    @BindView(R.id.action_bar_title) TextView mTitle;
    @BindView(R.id.action_bar_logo) View mLogo;
    @BindView(R.id.action_bar_filter) View mFilter;
    @BindView(R.id.action_bar_delete_bookmarks) DeleteBookmarksView mDeleteBookmarks;

    public ActionBarView(Context context) {
        super(context);
        init();
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout's children are added straight into this
        // RelativeLayout, and the returned view is this layout itself.
        View view = inflater.inflate(R.layout.view_action_bar, this, true);

        // Binding must follow inflation: the fields stay null until then, and every setup method
        // dereferences them.
        ButterKnife.bind(this, view);
    }

    public void setupWithLogo() {
        mLogo.setVisibility(VISIBLE);
        mTitle.setVisibility(GONE);
        mFilter.setVisibility(GONE);
        mDeleteBookmarks.setVisibility(GONE);
    }

    /**
     * Same as setupWithTitleOnly except that the filter button is shown.
     */
    public void setupWithTitle(String title) {
        mLogo.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mFilter.setVisibility(VISIBLE);
        mDeleteBookmarks.setVisibility(GONE);
        mTitle.setText(title);
    }

    public void setupWithTitleOnly(String title) {
        mLogo.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mFilter.setVisibility(GONE);
        mDeleteBookmarks.setVisibility(GONE);
        mTitle.setText(title);
    }

    public void setupForBookmarks() {
        mLogo.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mFilter.setVisibility(GONE);
        mDeleteBookmarks.setVisibility(VISIBLE);
        // The title comes from a string resource here, not from the caller.
        mTitle.setText(R.string.bookmarks);
    }

    public DeleteBookmarksView getDeleteBookmarksView() {
        return mDeleteBookmarks;
    }

    public View getFilterView() {
        return mFilter;
    }

    /**
     * The menu tap only posts OpenMenuEvent; whatever receives that event does the opening.
     */
    @OnClick(R.id.action_bar_menu)
    void onMenu() {
        OpenMenuEvent.post();
    }

    /**
     * Like onMenu, this only posts FilterRubricEvent and changes no state of the view.
     */
    @OnClick(R.id.action_bar_filter)
    void onFilter() {
        FilterRubricEvent.post();

    }
}
