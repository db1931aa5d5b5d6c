/*
 * Shows the articles of one rubric or subrubric, with paging, a subrubric filter panel and tablet
 * grid spacing. refreshData resets the page counter and calls refresh, which clears the adapter on
 * page 0 and requests the current page. Each success passes the results to the adapter and
 * advances mPage, and a LoadMoreEvent from the bus fetches the next page. Paging stops after four
 * pages or on the first error. A FilterRubricEvent toggles the filter panel, and back press closes
 * it when it is open.
 */
package com.brimelia.topsante.fragments.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.adapters.ListArticlesAdapter;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.FilterRubricEvent;
import com.brimelia.topsante.events.LoadMoreEvent;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.managers.ad.thumbnail.ThumbnailProcess;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.views.home.SubrubricsPanelView;

import org.greenrobot.eventbus.Subscribe;

public class ListArticlesFragment extends BaseHomeFragment {

    private static final String LOG_TAG = "ListArticlesFragment";

    @BindView(R.id.home_subrubrics_panel) SubrubricsPanelView mPanel;
    @BindDimen(R.dimen.items_margin) int mItemsMargin;

    private Rubric mRubric;
    private ListArticlesAdapter mAdapter;
    /**
     * Number of pages loaded so far, which is also the index of the next page to request.
     */
    private int mPage = 0;

    public static ListArticlesFragment get(Rubric rubric) {
        ListArticlesFragment fragment = new ListArticlesFragment();
        // Must be set before init, which reads mRubric for the title, the screen name, the panel
        // and the requests.
        fragment.mRubric = rubric;
        return fragment;
    }

    @Override
    protected void init(View view) {
        // The base init builds the action bar, which the panel setup below reads its filter view
        // from, and it also starts the first load.
        super.init(view);

        Rubric mainRubric;
        int subrubricIndex;
        // A subrubric's panel shows its parent rubric with the subrubric preselected.
        if (mRubric.isSubrubric()) {
            mainRubric = DataManager.get().getRubric(mRubric.rubricIndex);
            subrubricIndex = mRubric.subrubricIndex;
        } else {
            mainRubric = mRubric;
            subrubricIndex = SubrubricsPanelView.NO_SUBRUBRIC_SELECTED;
        }
        mPanel.setup(mActionBar.getFilterView(), mainRubric, subrubricIndex);

        // getActivity is null once the fragment is detached, so the thumbnail process starts only
        // while attached.
        if (getActivity() != null) {
            new ThumbnailProcess(getActivity()).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_articles;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back press only to close an open panel. Otherwise it returns false, so the
        // caller handles it.
        if (mPanel.isShown()) {
            mPanel.toggle();
            return true;
        }
        return false;
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupWithTitle(mRubric.name);
    }

    @Override
    protected void initRecycler() {
        LinearLayoutManager layoutManager;
        if (Constant.IS_TABLET) {
            // The adapter's span lookup decides how many columns each position takes.
            layoutManager = new GridLayoutManager(getActivity(), ListArticlesAdapter.TABLET_SPAN_COUNT);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(ListArticlesAdapter.getSpanSizeLookup());
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ListArticlesAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new ListArticlesSpaceDecoration());
    }

    @Override
    protected void refreshData() {
        // A swipe or the initial load restarts at page 0, which also makes refresh reset the
        // adapter, and turns paging back on.
        mPage = 0;
        mAdapter.setLoadMore(true, false);
        refresh();
    }

    @Override
    protected boolean shouldRegisterToEventBus() {
        return true;
    }

    @Override
    protected String getMainScreenName() {
        return mRubric.name;
    }

    @Subscribe
    public void onFilterRubric(FilterRubricEvent e) {
        mPanel.toggle();
    }

    @Subscribe
    public void onLoadMore(LoadMoreEvent e) {
        refresh();
    }

    private void refresh() {
        // Page 0 means a fresh start, so the old items are cleared before the request.
        if (mPage == 0) {
            mAdapter.reset();
        }
        RequestManager.getArticles(mRubric, mPage, new RequestHelper.ArticlesListener() {
            @Override
            public void onSuccess(Article[] result) {
                // The views are gone when the user left the page before the answer.
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
                // For example, after the fourth success mPage goes from 3 to 4 and load-more is
                // turned off, so only pages 0 to 3 are ever requested.
                mPage++;
                if (mPage >= 4) {
                    mAdapter.enableLoadMore(false);
                }
                mAdapter.refresh(result);
            }

            @Override
            public void onError() {
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
                // A failed page turns load-more off until the next refreshData turns it back on.
                mAdapter.enableLoadMore(false);
            }
        });
    }

    /**
     * An inner class so it can read the bound mItemsMargin.
     */
    class ListArticlesSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);

            // Tablet spacing, traced with a margin of 16. A left item gets 16 on the left and 8 on
            // the right if big, else 4, and a right item mirrors this. A left-side item gets 12
            // left and 8 right, and any other item gets 8 left and 12 right. Only the top row gets
            // a top margin, and every item gets a bottom margin.
            if (Constant.IS_TABLET) {
                if (ListArticlesAdapter.isTopArticle(position)) {
                    outRect.top = mItemsMargin;
                }

                if (ListArticlesAdapter.isLeftArticle(position)) {
                    outRect.left = mItemsMargin;

                    if (ListArticlesAdapter.isBigArticle(position)) {
                        outRect.right = mItemsMargin / 2;
                    } else {
                        outRect.right = mItemsMargin / 4;
                    }
                } else if (ListArticlesAdapter.isRightArticle(position)) {
                    outRect.right = mItemsMargin;

                    if (ListArticlesAdapter.isBigArticle(position)) {
                        outRect.left = mItemsMargin / 2;
                    } else {
                        outRect.left = mItemsMargin / 4;
                    }
                } else if (ListArticlesAdapter.isLeftSideArticle(position)) {
                    // Integer arithmetic. For example, a margin of 10 gives 10 * 3 / 4 = 7 and 10
                    // / 2 = 5.
                    outRect.left = mItemsMargin * 3 / 4;
                    outRect.right = mItemsMargin / 2;
                } else {
                    outRect.left = mItemsMargin / 2;
                    outRect.right = mItemsMargin * 3 / 4;
                }
                outRect.bottom = mItemsMargin;
            } else {
                // On phones each item gets top and side margins, and only the last item also gets
                // a bottom margin, so the gap between items is one margin.
                outRect.top = mItemsMargin;
                outRect.left = mItemsMargin;
                outRect.right = mItemsMargin;

                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = mItemsMargin;
                }
            }
        }
    }
}
