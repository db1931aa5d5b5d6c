/*
 * Lists bookmarked articles, with a delete mode driven from the action bar. The action bar's
 * delete view switches the adapter in and out of delete mode and triggers removal. refreshData
 * then reloads the adapter from the bookmarks and updates the delete button and the empty view. A
 * sticky BookmarkRemovedEvent also triggers refreshData. Because the base registers to the bus
 * only after the list is built, an event posted while this screen was not registered is handled as
 * soon as it registers.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.adapters.FavoritesArticleAdapter;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.design.SimpleListArticlesSpaceDecoration;
import com.brimelia.topsante.events.BookmarkRemovedEvent;
import com.brimelia.topsante.managers.BookmarksManager;
import com.brimelia.topsante.views.actionbar.DeleteBookmarksView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoritesFragment extends BaseHomeFragment {

    @BindView(R.id.favorites_no_data) View mNoData;

    private FavoritesArticleAdapter mAdapter;

    public static FavoritesFragment get() {
        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupForBookmarks();
        mActionBar.getDeleteBookmarksView().setListener(new DeleteBookmarksView.Listener() {
            @Override
            public void onStateChanged(boolean enabled) {
                // Switches the adapter in or out of selection mode whenever the action bar's
                // delete toggle changes.
                mAdapter.enableDelete(enabled);
            }

            @Override
            public void performDelete() {
                // Leaves delete mode once the selected bookmarks are removed, and shows the empty
                // state when none is left.
                mAdapter.performDelete();
                mActionBar.getDeleteBookmarksView().goNotDeletingState(false);
                refreshData();
            }
        });
    }

    @Override
    protected void initRecycler() {
        // Tablets use a grid of TABLET_SPAN_COUNT columns. GridLayoutManager extends
        // LinearLayoutManager, so one variable can hold either.
        LinearLayoutManager layoutManager = Constant.IS_TABLET ? new GridLayoutManager(getActivity(), SimpleListArticlesSpaceDecoration.TABLET_SPAN_COUNT) : new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new FavoritesArticleAdapter(mRecycler);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SimpleListArticlesSpaceDecoration((int) getResources().getDimension(R.dimen.items_margin)));

        // Pull-to-refresh is turned off for this screen. The list changes only through
        // refreshData, called from init, from the delete action and from bookmark events.
        mSwipe.setEnabled(false);
    }

    @Override
    protected void refreshData() {
        // The list always follows the bookmarks. The delete button is enabled only when there are
        // bookmarks to remove.
        mAdapter.refresh();
        if (BookmarksManager.get().hasArticles()) {
            mActionBar.getDeleteBookmarksView().enableDeleting(true);
        } else {
            mActionBar.getDeleteBookmarksView().enableDeleting(false);

            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getMainScreenName() {
        return "favoris";
    }

    @Override
    protected boolean shouldRegisterToEventBus() {
        return true;
    }

    @Subscribe(sticky = true)
    public void onBookmarkRemoved(BookmarkRemovedEvent e) {
        // Removing the sticky event keeps it from being delivered again on the next registration,
        // which would trigger another refresh.
        EventBus.getDefault().removeStickyEvent(e);
        refreshData();
    }
}
