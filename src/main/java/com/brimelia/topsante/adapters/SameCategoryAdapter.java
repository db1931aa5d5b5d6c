/*
 * Shows a list of articles given at construction as one row type: each row is inflated from
 * item_article_same_category and bound through ArticleHolder with the small flag set, and a null
 * list yields no rows.
 */
package com.brimelia.topsante.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.models.Article;

import java.util.List;

public class SameCategoryAdapter extends RecyclerView.Adapter<ArticleHolder> {
    /**
     * Only one row type exists, so getItemViewType returns this for every position.
     */
    private final int TYPE_ITEM = 0;

    private List<Article> mData;

    public SameCategoryAdapter(List<Article> articles) {
        mData = articles;
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View articleView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_same_category, parent, false);
        return new ArticleHolder(articleView);
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        Article article = mData.get(position);
        // true is the same flag ListArticlesAdapter passes for its small rows.
        holder.bind(article, true);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
