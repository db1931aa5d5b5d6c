/*
 * Shows search results as a flat list of small article rows. refresh replaces the whole array, and
 * getItemCount follows its length. Each bind hands one ArticleSearch to ArticleHolder, which loads
 * its preview with Glide, picks the video or gallery picto, styles the rubric-and-date line and
 * sets the headline. A tap on a row posts OpenArticleSearchEvent with the article id and the image
 * and picto views. The holder's views are attached by ButterKnife, whose binding class can later
 * null them.
 */
package com.brimelia.topsante.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.OpenArticleSearchEvent;
import com.brimelia.topsante.models.ArticleSearch;
import com.brimelia.topsante.tools.SpanUtils;

public class SearchArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArticleSearch[] mData;

    public SearchArticleAdapter() {
    }

    /**
     * Unlike ListArticlesAdapter, results are replaced rather than appended.
     */
    public void refresh(ArticleSearch[] list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // One layout serves every row, so viewType is ignored.
        View articleView = inflater.inflate(R.layout.item_article_small, parent, false);
        return new ArticleHolder(articleView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleHolder) {
            ArticleSearch article = mData[position];
            ((ArticleHolder)holder).bind(article);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.length;
    }

    /**
     * The constructor fills the views through ButterKnife.bind; bind sets article, and openArticle
     * reads it.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_image)
        ImageView image;
        @BindView(R.id.article_image_progress)
        View imageProgress;
        @BindView(R.id.article_picto)
        TextView picto;
        @BindView(R.id.article_rubric_date)
        TextView rubricDate;
        @BindView(R.id.article_title)
        TextView title;

        ArticleSearch article;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ArticleSearch article) {
            this.article = article;
            Context context = itemView.getContext();

            Glide.with(context)
                    .load(article.preview)
                    .apply(RequestOptions.errorOf(Constant.IS_TABLET ? R.drawable.img_not_found_big : R.drawable.img_not_found_square))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The null check covers a callback arriving after unbind has cleared
                            // imageProgress.
                            if (imageProgress != null) {
                                imageProgress.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide still place the error drawable in the
                            // image view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageProgress != null) {
                                imageProgress.setVisibility(View.GONE);
                            }
                            // Returning false leaves Glide to set the loaded drawable itself; the
                            // listener only hides the progress view.
                            return false;
                        }
                    })
                    .into(image);

            // Video takes precedence over gallery, and any other article hides the picto.
            if (article.isArticleVideo()) {
                picto.setBackgroundResource(R.drawable.picto_video_list);
                picto.setVisibility(View.VISIBLE);
            } else if (article.isArticleGallery()) {
                picto.setBackgroundResource(R.drawable.picto_gallery);
                picto.setVisibility(View.VISIBLE);
            } else {
                picto.setVisibility(View.GONE);
            }

            // The whole line, including the leading '#', is upper-cased before SpanUtils colours
            // it with the rubric and date colours.
            String rubricDateText = "#" + article.getDisplayedDateList();
            SpanUtils.setColors(rubricDate, rubricDateText.toUpperCase(),
                    ContextCompat.getColor(context, R.color.articleRubricColor),
                    ContextCompat.getColor(context, R.color.articleDateColor));

            title.setText(article.headline);
        }

        @OnClick(R.id.article_touch)
        void openArticle() {
            // The image and picto views travel with the event, alongside the id of the article
            // last bound.
            OpenArticleSearchEvent.post(article.id, image, picto);
        }
    }
}
