/*
 * A RecyclerView row for one article. The constructor binds whichever views the row's layout
 * holds. bind stores the article and fills those views through the static bind, which other code
 * can also call without a holder. A tap on article_touch opens the detail screen with
 * shared-element transitions, passing up to five following articles from the array given through
 * setData. setBlendAlpha fades an optional overlay view.
 */
package com.brimelia.topsante.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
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
import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.tools.SpanUtils;
import com.brimelia.topsante.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleHolder extends RecyclerView.ViewHolder {

    @Nullable @BindView(R.id.article_image) ImageView mImage;
    @Nullable @BindView(R.id.article_image_progress) View mImageProgress;
    @Nullable @BindView(R.id.article_picto) TextView mPicto;

    @Nullable @BindView(R.id.article_rubric) TextView mRubric;
    @Nullable @BindView(R.id.article_rubric_date) TextView mRubricDate;
    @Nullable @BindView(R.id.article_date) TextView mDate;
    @Nullable @BindView(R.id.article_title) TextView mTitle;
    @Nullable @BindView(R.id.article_description) protected TextView mDescription;

    @Nullable @BindView(R.id.article_text_only_center) View mTextOnlyCenter;
    @Nullable @BindView(R.id.article_blend_view) View mBlendView;

    /**
     * Set by bind; onArticleTouch reads article.id, so bind must run before a tap.
     */
    protected Article article;
    /**
     * The whole list this row belongs to; if setData was never called it stays null, and no
     * next-article list is passed.
     */
    protected Article[] data;

    public ArticleHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setData(Article[] d) {
        data = d;
    }

    /************************************************************************************************************/
    /**************************************************  LISTENER  **********************************************/
    /************************************************************************************************************/

    @OnClick(R.id.article_touch)
    void openArticle() {
        onArticleTouch();
    }

    protected void onArticleTouch() {
        // Rows with no image use the centred text view as the shared element; the article id is
        // appended to each transition name so every article's row gets its own name.
        View image = mImage != null ? mImage : mTextOnlyCenter;
        ViewCompat.setTransitionName(image, itemView.getContext().getString(R.string.transition_detail_image) + article.id);
        if (mPicto != null) {
            ViewCompat.setTransitionName(mPicto, itemView.getContext().getString(R.string.transition_detail_picto) + article.id);
        }

        // Up to the next 5 articles following this one
        List<Article> nextArticles = null;
        if (data != null) {
            // The article's own index in data, which a list's extra rows (such as an ad slot) do
            // not shift.
            int index = Arrays.asList(data).indexOf(article);
            // Example: index 3 in a list of 6 gives maxIndex min(8, 5) = 5, so articles 4 and 5
            // are passed. The last article gets an empty list.
            int maxIndex = Math.min(index + 5, data.length - 1);
            // If article is not in data, indexOf gives -1 and the loop passes the first five
            // articles, or fewer if the list is shorter.
            nextArticles = new ArrayList<>();
            for (int i = index + 1; i <= maxIndex; i++) {
                nextArticles.add(data[i]);
            }
        }

        // Starts from App.getActivity() rather than the row's context.
        BaseDetailArticleActivity.startActivity(App.getActivity(), article, nextArticles, image, mPicto);
    }

    /************************************************************************************************************/
    /****************************************************  BIND  ************************************************/
    /************************************************************************************************************/

    public void bind(Article article, boolean useColor) {
        this.article = article;
        // Hands the holder's own fields to the static bind, so rows and other callers fill views
        // the same way.
        bind(itemView.getContext(), article, mImage, mImageProgress, mPicto, mRubric, mRubricDate, useColor, mDate, mDescription, mTitle);
    }

    public void setBlendAlpha(float alpha) {
        if (mBlendView != null) {
            mBlendView.setAlpha(alpha);
        }
    }

    /**
     * Every view may be null and is checked; image is checked too despite carrying no annotation.
     */
    public static void bind(final Context context, Article article, final ImageView image, @Nullable final View imageProgress,
                            @Nullable TextView picto, @Nullable TextView rubric, @Nullable TextView rubricDate,
                            boolean useColor, @Nullable TextView date, @Nullable TextView description, @Nullable TextView title) {

        if (image != null) {
            // The error drawable depends on the device type; the progress view is hidden on both
            // success and failure, and returning false lets Glide still place the image or error
            // drawable into the view.
            Glide.with(context)
                    .load(article.image)
                    .apply(RequestOptions.errorOf(Constant.IS_TABLET ? R.drawable.img_not_found_big : R.drawable.img_not_found_square))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (imageProgress != null) {
                                imageProgress.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageProgress != null) {
                                imageProgress.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(image);
        }

        if (picto != null) {
            // Video is checked before gallery, so an article that is both shows the video picto.
            if (article.isArticleVideo()) {
                picto.setBackgroundResource(R.drawable.picto_video_list);
                // A recycled view may still hold a gallery's photo count.
                picto.setText("");
                picto.setVisibility(View.VISIBLE);
            } else if (article.isArticleGallery()) {
                picto.setBackgroundResource(R.drawable.picto_gallery);
                // Shows the gallery's photo count, which needs photos to be non-null for gallery
                // articles.
                picto.setText(String.valueOf(article.photos.length));
                picto.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the picto's space so row layouts stay aligned.
                picto.setVisibility(View.INVISIBLE);
            }
        }

        if (rubricDate != null) {
            if (useColor) {
                // Example: sub_rubric "Nutrition" (9 characters) gives "NUTRITION# " followed by
                // the date on one line; a rubric longer than 16 characters puts the date on a new
                // line.
                String finalText = article.sub_rubric + "#"
                        + (displayOnTwoLines(article.sub_rubric) ? "\n" : " ")
                        + article.getDisplayedDateList();
                SpanUtils.setColors(rubricDate, finalText.toUpperCase(),
                        ContextCompat.getColor(context, R.color.articleRubricColor),
                        ContextCompat.getColor(context, R.color.articleDateColor));
            } else {
                // Without colour, the text is neither upper-cased nor split across lines.
                rubricDate.setText(article.sub_rubric + " " + article.getDisplayedDateList());
            }
        }

        if (date != null) {
            date.setText(article.getDisplayedDateList());
        }

        if (rubric != null) {
            rubric.setText(article.sub_rubric);
        }

        if (title != null) {
            title.setText(article.title);
        }

        if (description != null) {
            // resume holds HTML, converted to styled text before display.
            description.setText(StringUtils.fromHtml(article.resume));
        }
    }

    private static boolean displayOnTwoLines(String text) {
        // A null rubric counts as short and keeps the date on the same line.
        return text != null && text.length() > 16;
    }
}
