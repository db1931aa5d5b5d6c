/*
 * Paged list of tests and polls. refreshData restarts from page zero and resets the adapter, and
 * each LoadMoreEvent from the event bus fetches the next page through the same refresh method.
 * Each successful page increments mPage until four have loaded or a request fails; at that point
 * load-more is switched off in the adapter. The inner decoration sets item spacing, with separate
 * rules for the tablet staggered grid and the phone list.
 */
package com.brimelia.topsante.fragments.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brimelia.topsante.R;
import com.brimelia.topsante.adapters.TestsPollsAdapter;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.LoadMoreEvent;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.models.TestPoll;

import org.greenrobot.eventbus.Subscribe;

public class TestsPollsFragment extends BaseHomeFragment {

    private TestsPollsAdapter mAdapter;

    /**
     * Zero-based index of the next page to request. It only grows after a successful answer.
     */
    private int mPage = 0;

    public static TestsPollsFragment get() {
        return new TestsPollsFragment();
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupWithTitleOnly(getString(R.string.tests_polls));
    }

    @Override
    protected void initRecycler() {
        RecyclerView.LayoutManager layoutManager = Constant.IS_TABLET ?
                new StaggeredGridLayoutManager(TestsPollsAdapter.TABLET_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL) :
                new LinearLayoutManager(getActivity());

        mRecycler.setLayoutManager(layoutManager);

        mAdapter = new TestsPollsAdapter();
        mRecycler.setAdapter(mAdapter);

        mRecycler.addItemDecoration(new ItemsSpaceDecoration(
                (int) getResources().getDimension(R.dimen.test_poll_space)));
    }

    @Override
    protected void refreshData() {
        mPage = 0;

        refresh();
    }

    @Subscribe
    public void onLoadMore(LoadMoreEvent loadMoreEvent) {
        refresh();
    }

    private void refresh() {
        // The reset happens only for page zero, which refreshData forces; a LoadMoreEvent keeps
        // the current page number.
        if (mPage == 0) {
            mAdapter.reset();
        }

        RequestManager.getTestsAndPolls(mPage, new RequestHelper.TestsPollsListener() {
            @Override
            public void onSuccess(TestPoll[] tests) {
                // The views are gone when the user left the page before the answer.
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
                // Example: after the answers for pages 0, 1, 2 and 3, mPage reaches 4 and the
                // adapter is told to stop offering more pages.
                ++mPage;

                // Paging stops after the fourth page
                if (mPage >= 4) {
                    mAdapter.enableLoadMore(false);
                }

                mAdapter.refresh(tests);
            }

            @Override
            public void onError() {
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
                // A failed page also disables load-more.
                mAdapter.enableLoadMore(false);
            }
        });
    }

    @Override
    protected boolean shouldRegisterToEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tests_polls;
    }

    @Override
    protected String getMainScreenName() {
        return "Tests&Sondages";
    }

    class ItemsSpaceDecoration extends RecyclerView.ItemDecoration {

        private final int mSpace;

        public ItemsSpaceDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);

            // With a space of 16, each tablet item gets 8 on the left and 8 on the right, so
            // neighbouring columns sit 16 apart, with 16 below each item. An odd space loses one
            // pixel to integer division.
            if (Constant.IS_TABLET) {
                // On tablets the first positions form the top row, and each gets double space
                // above it.
                if (position < TestsPollsAdapter.TABLET_SPAN_COUNT) {
                    outRect.top = 2 * mSpace;
                }

                outRect.left = mSpace / 2;
                outRect.right = mSpace / 2;
                outRect.bottom = mSpace;
            } else {
                // On phones only the first item gets top space, and each item gets half the space
                // below it, except the last, which gets the full space. With a space of 16, items
                // sit 8 apart and 16 from both ends of the list, with 16 on each side.
                if (position == 0) {
                    outRect.top = mSpace;
                }

                outRect.left = mSpace;
                outRect.right = mSpace;

                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = mSpace;
                } else {
                    outRect.bottom = mSpace / 2;
                }
            }
        }
    }
}
