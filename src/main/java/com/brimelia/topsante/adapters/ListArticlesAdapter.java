/*
 * Feeds a RecyclerView with an article list that grows by appending pages. refresh adds each page
 * to the end of the array. getItemCount and getItemViewType lay out article rows around one native
 * row and an optional trailing load-more row, and onBindViewHolder maps row positions back to
 * article indices. Binding the load-more row posts a LoadMoreEvent, and mHasRequestedMore limits
 * that to one post until the next refresh. Static helpers place rows in a tablet grid using a
 * 14-row cycle and supply the span-size lookup that widens big articles to two spans.
 */
package com.brimelia.topsante.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.LoadMoreEvent;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.holders.LoadMoreHolder;
import com.brimelia.topsante.holders.NativeHolder;
import com.brimelia.topsante.models.Article;

/**
 * Row layout: article rows, with one native row at position 4 (after the articles of a shorter
 * list), then, if load more is enabled, a load-more row as the last row.
 */
public class ListArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row position of the native slot; article rows after it sit one position later, which
     * getArticlePosition undoes.
     */
    private static final int INDEX_NATIVE = 4;
    public static final int TABLET_SPAN_COUNT = 4;

    private Article[] mData;
    /**
     * When true, getItemCount adds a trailing load-more row; setLoadMore switches it.
     */
    private boolean mLoadMoreEnabled = true;
    /**
     * Starts true and only refresh clears it, so the load-more event is posted at most once per
     * refresh.
     */
    private boolean mHasRequestedMore = true;

    private static final int TYPE_BIG_ARTICLE = 0;
    private static final int TYPE_ARTICLE_TEXT_ONLY = 1;
    private static final int TYPE_ARTICLE = 2;
    private static final int TYPE_NATIVE = 3;
    private static final int TYPE_LOAD_MORE = 4;

    /**
     * Drops the data without notifying, so the next refresh takes its array as the whole list
     * instead of appending to the old one.
     */
    public void reset() {
        mData = null;
    }

    public void refresh(Article[] data) {
        // Cleared before the null check, so even a null page lets the load-more row request again
        // on its next bind.
        mHasRequestedMore = false;

        if (data == null) return;

        if (mData == null) {
            mData = data;
            notifyDataSetChanged();
        } else {
            // Later pages are appended in received order, e.g. 10 held plus 10 new gives a
            // 20-article array.
            Article[] tempList = new Article[mData.length + data.length];
            System.arraycopy(mData, 0, tempList, 0, mData.length);
            System.arraycopy(data, 0, tempList, mData.length, data.length);
            mData = tempList;
            notifyDataSetChanged();
        }
    }

    /**
     * Only a disable with removeItem notifies a removal, after the flag has already shrunk
     * getItemCount, which is then the removed row's position.
     */
    public void setLoadMore(boolean enabled, boolean removeItem) {
        mLoadMoreEnabled = enabled;
        if (removeItem && !enabled) {
            // With 10 articles the count drops from 12 to 11, and 11 was the load-more row's
            // position.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Always asks for the removal notice, which setLoadMore only sends when disabling.
     */
    public void enableLoadMore(boolean enabled) {
        setLoadMore(enabled, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType; the three article types share ArticleHolder and
        // differ only in layout.
        if (viewType == TYPE_LOAD_MORE) {
            View lineLoadMoreView = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreHolder(lineLoadMoreView);
        } else if (viewType == TYPE_NATIVE) {
            View lineNativeView = inflater.inflate(R.layout.line_native, parent, false);
            // The native row fills the parent's width and wraps its height.
            lineNativeView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            return new ListNativeHolder(lineNativeView);
        } else {
            ArticleHolder articleHolder;
            if (viewType == TYPE_BIG_ARTICLE) {
                View articleView = inflater.inflate(R.layout.item_article_big, parent, false);
                articleHolder = new ArticleHolder(articleView);
            } else if (viewType == TYPE_ARTICLE_TEXT_ONLY) {
                View articleOnlyTextView = inflater.inflate(R.layout.item_article_text_only, parent, false);
                articleHolder = new ArticleHolder(articleOnlyTextView);
            } else {
                View articleView = inflater.inflate(R.layout.item_article_small, parent, false);
                articleHolder = new ArticleHolder(articleView);
            }
            return articleHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binds that arrive after reset has cleared the data.
        if (mData == null) return;

        if (holder instanceof ArticleHolder) {
            // E.g. row 5 is the first row after the native slot and shows article 4.
            int actualPosition = getArticlePosition(position);
            Article article = mData[actualPosition];
            // refresh replaces mData with a new array instead of growing it, so each bind hands
            // over the current one.
            ((ArticleHolder) holder).setData(mData);
            // Big rows pass false, while the small and text-only layouts pass true.
            boolean isSmall = getItemViewType(position) == TYPE_ARTICLE ||
                    getItemViewType(position) == TYPE_ARTICLE_TEXT_ONLY;
            ((ArticleHolder) holder).bind(article, isSmall);
        } else if (holder instanceof LoadMoreHolder) {
            // Reaching the load-more row posts one event; re-binds stay silent until refresh
            // brings the next page and clears the flag.
            if (!mHasRequestedMore) {
                mHasRequestedMore = true;
                LoadMoreEvent.post();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        // The native row plus the load-more row; e.g. 10 articles give 12 rows, or 11 without load
        // more.
        return mData.length + (mLoadMoreEnabled ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Load-more and native are tested first, so the article tests only decide real article
        // rows; the tablet tests use the raw row position, the phone big-article test the article
        // index.
        return isLoadMoreItem(position) ? TYPE_LOAD_MORE :
                isNative(position) ? TYPE_NATIVE :
                        isBigArticle(position) ? TYPE_BIG_ARTICLE :
                                isArticleTextOnly(position) ? TYPE_ARTICLE_TEXT_ONLY : TYPE_ARTICLE;
    }

    private boolean isLoadMoreItem(int position) {
        // The load-more row is the last row when enabled; with load more off, no row matches.
        return mLoadMoreEnabled && position == getItemCount() - 1;
    }

    private static int getArticlePosition(int position) {
        // Rows up to and including INDEX_NATIVE are returned unchanged; e.g. rows 3 and 5 give
        // articles 3 and 4.
        return position - (position > INDEX_NATIVE ? 1 : 0);
    }

    /**
     * A list shorter than INDEX_NATIVE has its native row right after its articles.
     */
    private boolean isNative(int position) {
        // E.g. with 2 articles the native row is position 2; with 10 it is position 4.
        return position == Math.min(INDEX_NATIVE, mData.length);
    }

    private boolean isArticleTextOnly(int position) {
        if (Constant.IS_TABLET) {
            // Rows 6 and 10 of each 14-row cycle use the text-only layout, e.g. row 20 (20 % 14 =
            // 6).
            int pos = position % 14;
            return pos == 6 || pos == 10;
        }
        return false;
    }

    // big articles : slots 0 and 9 of each 14-item block on tablet, every fourth article otherwise
    public static boolean isBigArticle(int position) {
        if (Constant.IS_TABLET) {
            int pos = position % 14;
            return pos == 0 || pos == 9;
        }
        // On phones, article indices 0, 4, 8… are big; e.g. row 5 maps to article 4 and is big,
        // while row 4 is the native row, which getItemViewType checks first.
        int normalizedPosition = getArticlePosition(position);
        return normalizedPosition % 4 == 0;
    }

    public static boolean isLeftArticle(int position) {
        // Slot tables over the same 14-row cycle; e.g. row 17 is slot 3 and counts as left.
        int pos = position % 14;
        return pos == 0 || pos == 3 || pos == 7 || pos == 10;
    }

    public static boolean isRightArticle(int position) {
        int pos = position % 14;
        return pos == 2 || pos == 6 || pos == 9 || pos == 13;
    }

    public static boolean isLeftSideArticle(int position) {
        int pos = position % 14;
        return pos == 0 || pos == 3 || pos == 4 || pos == 7 || pos == 8 || pos == 10 || pos == 11;
    }

    public static GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Big articles take two spans and every other row one; the static test sees only
                // the position, so a native or load-more row whose position passes it also gets
                // two spans.
                return isBigArticle(position) ? 2 : 1;
            }
        };
    }

    public static boolean isTopArticle(int position) {
        // The first three rows by raw position, native and load-more rows included.
        return position < 3;
    }

    /**
     * Adds nothing to NativeHolder; the native row's layout params are set in onCreateViewHolder.
     */
    class ListNativeHolder extends NativeHolder {
        ListNativeHolder(View itemView) {
            super(itemView);
        }
    }
}
