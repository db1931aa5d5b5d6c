package com.brimelia.topsante.adapters.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.models.Article;

/**
 * The home page's strip of latest articles. A tap opens the article with the ones after it.
 */
public class LastItemsAdapter extends RecyclerView.Adapter<ArticleHolder> {

    private final Article[] mData;

    /**
     * recycler is the strip itself, brought back to its start on each new set of items.
     */
    public LastItemsAdapter(Article[] articles, RecyclerView recycler) {
        mData = articles;
        recycler.scrollToPosition(0);
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_same_category, parent, false);
        ArticleHolder holder = new ArticleHolder(view);
        holder.setData(mData);
        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        holder.bind(mData[position], true);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }
}
