/*
 * Lists bookmarked articles and supports deleting several at once. Three pieces of state run in
 * parallel: mData is a snapshot of the bookmarks, mIsArticleChecked marks checked positions, and
 * mCheckedArticles holds the checked articles; the check listener keeps them in step. enableDelete
 * switches delete mode and refreshes the visible check boxes. performDelete passes each checked
 * article to BookmarksManager, announces the removed rows and reloads the snapshot. getItemCount
 * is 0 until refresh first loads the data.
 */
package com.brimelia.topsante.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimelia.topsante.R;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.managers.BookmarksManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.views.list.CheckView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Non-static so the holders can read and change the adapter's selection state and delete mode.
     */
    class FavoritesArticleHolder extends ArticleHolder {

        @BindView(R.id.article_bookmark_check)
        CheckView mCheck;

        FavoritesArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mCheck.setListener(new CheckView.Listener() {
                @Override
                public void onCheckChange(boolean isChecked) {
                    // The adapter position indexes both mData and mIsArticleChecked. The contains
                    // checks mean a repeated event with the same state adds no duplicate and
                    // changes nothing.
                    int pos = getAdapterPosition();
                    Article article = mData[pos];

                    if(isChecked && !mCheckedArticles.contains(article)) {
                        mCheckedArticles.add(article);
                        mIsArticleChecked[pos] = true;
                    }
                    else if(!isChecked && mCheckedArticles.contains(article)) {
                        mCheckedArticles.remove(article);
                        mIsArticleChecked[pos] = false;
                    }
                }
            });
        }

        @Override
        protected void onArticleTouch() {
            // In delete mode a tap toggles the check box instead of doing the parent holder's tap
            // action.
            if(mIsDeleting) {
                mCheck.toggle();
            }
            else {
                super.onArticleTouch();
            }
        }

        void bind(Article article) {
            super.bind(article, true);

            bindCheck();
        }

        /**
         * The check state is read from mCheckedArticles, so a recycled holder shows the selection
         * of the article it now shows. INVISIBLE keeps the box's layout space outside delete mode.
         */
        void bindCheck() {
            mCheck.setCheck(mCheckedArticles.contains(article));
            mCheck.setVisibility(mIsDeleting ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private RecyclerView mRecycler;

    private Article[] mData;
    private Boolean[] mIsArticleChecked;
    private List<Article> mCheckedArticles;
    private boolean mIsDeleting;

    public FavoritesArticleAdapter(RecyclerView recycler) {
        mRecycler = recycler;
    }

    public void refresh() {
        resetData();
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction clears all selections. The null checks cover a call
     * before refresh has loaded data.
     */
    public void enableDelete(boolean enableDelete) {
        if(mCheckedArticles != null) mCheckedArticles.clear();
        if(mIsArticleChecked != null) Arrays.fill(mIsArticleChecked, false);
        mIsDeleting = enableDelete;

        int first = getFirstVisibleItem();
        // Only visible holders are rebound here, without any notify call; other rows pick up the
        // new state in onBindViewHolder. -1 means the layout manager is not linear, and the loop
        // is skipped.
        if(first != -1) {
            int last = getLastVisibleItem();

            for(int i = first; i <= last; i++) {
                RecyclerView.ViewHolder holder = mRecycler.findViewHolderForLayoutPosition(i);

                if(holder instanceof FavoritesArticleHolder) {
                    ((FavoritesArticleHolder) holder).bindCheck();
                }
            }
        }
    }

    public void performDelete() {
        // Each checked article is passed to BookmarksManager.toggleArticle once.
        if(!mCheckedArticles.isEmpty()) {
            for(Article checkedArticle: mCheckedArticles) {
                BookmarksManager.get().toggleArticle(checkedArticle);
            }
        }

        // Walking from the end means each notifyItemRemoved names a position that earlier removals
        // have not shifted. With positions 1 and 3 checked, 3 is removed first and then 1.
        for(int i = mIsArticleChecked.length - 1; i >= 0; i--) {
            if(mIsArticleChecked[i]) {
                notifyItemRemoved(i);
            }
        }

        // Reloading after the notifications makes the snapshot match the bookmarks again, and it
        // also leaves delete mode.
        resetData();
    }

    private void resetData() {
        mData = BookmarksManager.get().getArticlesArray();
        // new Boolean[] starts with nulls, and unboxing a null in performDelete would throw, so
        // every slot is set to false.
        mIsArticleChecked = new Boolean[mData.length];
        Arrays.fill(mIsArticleChecked, false);
        mCheckedArticles = new ArrayList<>();
        mIsDeleting = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_small, parent, false);
        return new FavoritesArticleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FavoritesArticleHolder) {
            Article article = mData[position];
            ((FavoritesArticleHolder) holder).bind(article);
        }
    }

    @Override
    public int getItemCount() {
        if(mData == null) return 0;
        return mData.length;
    }

    /**
     * Returns -1 for any layout manager that is not a LinearLayoutManager, and enableDelete then
     * skips rebinding.
     */
    private int getFirstVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    private int getLastVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecycler.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

}
