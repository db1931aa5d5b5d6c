/*
 * Sets up a home screen whose content subclasses supply. init builds the action bar first, then
 * the optional swipe and list views, starts the first load, subscribes to events if asked, records
 * the page in HomeManager and sends a screen stat. Subclasses fill in the action bar, the screen
 * name and the data loading through overridable hooks. Every shown subclass uses mActionBar in
 * initActionBar, so setupActionBar has to run before init.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.managers.HomeManager;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.views.actionbar.ActionBarView;

public abstract class BaseHomeFragment extends BaseFragment {

    /**
     * Optional binding: it stays null when the layout has no view with this id, which is why init
     * checks it before use.
     */
    @BindView(R.id.home_swipe) SwipeRefreshLayout mSwipe;
    @BindView(R.id.home_recycler) RecyclerView mRecycler;

    protected ActionBarView mActionBar;
    protected String[] mScreenNames;

    @Override
    protected void init(View view) {
        initActionBar();

        if (mSwipe != null) {
            initSwipe();
        }
        if (mRecycler != null) {
            initRecycler();
            // Starts the first load. When a swipe view exists, its spinner was already turned on
            // in initSwipe, and it stays on until a subclass's callback calls
            // setRefreshing(false).
            refreshData();
        }

        // Registered once the views are set up, because a sticky event is delivered at once.
        if (shouldRegisterToEventBus()) {
            enableEventBus();
        }

        // The page is stored before sendStats because sendStats reads it back from HomeManager.
        HomeManager.get().setPage(getMainScreenName());
        sendStats();
    }

    protected void initRecycler() {
    }

    protected abstract void initActionBar();

    public void setupActionBar(ActionBarView actionBar) {
        mActionBar = actionBar;
    }

    protected boolean shouldRegisterToEventBus() {
        return false;
    }

    private void initSwipe() {
        mSwipe.setColorSchemeResources(R.color.colorPrimaryDark);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Shows the spinner for the load that init starts next.
        mSwipe.setRefreshing(true);
    }

    protected void refreshData() {
    }

    protected void sendStats() {
        TagManager.send(getActivity(), StatEvent.getScreenEvent(HomeManager.get().getPage()));
    }

    protected abstract String getMainScreenName();
}
