/*
 * Phone variant of the article detail screen, built on BaseDetailArticleActivity. It fills the
 * author line and comments count through SpanUtils colouring, puts the whole article body into the
 * HTML template, lists folder articles one after another, and lays out the tag views in wrapping
 * rows. init runs the base setup before initTags, which reads mTags, and tag clicks go back to
 * onTagClicked with the tag's text. No YouTube listener is supplied.
 */
package com.brimelia.topsante.activities.detail;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brimelia.tools.videoplayer.common.listeners.YouTubeListener;
import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.models.FolderArticle;
import com.brimelia.topsante.tools.SpanUtils;
import com.brimelia.topsante.views.detail.TagView;

import java.util.ArrayList;
import java.util.List;

public class DetailArticleActivity extends BaseDetailArticleActivity {

    /**
     * Reads the tag title from the clicked view's tag, so every view given this listener must
     * carry a String tag; any other tag type would fail the cast.
     */
    private View.OnClickListener mTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTagClicked((String) v.getTag());
        }
    };

    @BindView(R.id.detail_tags_container)
    LinearLayout mTagsContainer;

    @Override
    protected void init() {
        super.init();
        initTags();
    }

    @Override
    protected void initArticle() {
        super.initArticle();

        // The author is wrapped in # markers and the whole line is upper-cased before
        // SpanUtils.setColorsInner receives it along with the rubric colour.
        String authorDate = "Par #" + mArticle.author + "# - " + mArticle.getDisplayedDateDetail();
        SpanUtils.setColorsInner(mAuthorDate, authorDate.toUpperCase(), ContextCompat.getColor(this, R.color.articleRubricColor));
    }

    @Override
    protected String replaceHtml(String html) {
        // The phone layout shows the full body in the content slot, with no header split as on the
        // tablet.
        return html.replace("#description#", mArticle.body);
    }

    @Override
    protected void initFolder() {
        mContent.setVisibility(View.GONE);
        mChapters.setVisibility(View.GONE);

        // Clearing first keeps repeated calls from stacking duplicate items.
        mFolder.removeAllViews();

        FolderArticle[] articles = mArticle.articles_dossier;

        LayoutInflater inflater = LayoutInflater.from(this);
        View item;
        for (FolderArticle article : articles) {
            // Inflating with mFolder as parent but without attaching gives the item LinearLayout
            // params; the item is added explicitly below.
            item = inflater.inflate(R.layout.item_article_folder, mFolder, false);
            bindFolderArticle(item, article);
            mFolder.addView(item);
        }
    }

    @Override
    protected void setCommentsCount(int count) {
        // The # before the count is part of the string handed to SpanUtils.setColors together with
        // a text colour and a date colour.
        String commentsText = getString(R.string.comments) + " #(" + count + ")";
        SpanUtils.setColors(mCommentsCount, commentsText, ContextCompat.getColor(this, R.color.articleTextColor), ContextCompat.getColor(this, R.color.articleDateColor));
    }

    private void initTags() {
        mTagsContainer.removeAllViews();

        TagView tag;
        String tagTitle;
        int currentWidth = 0;
        List<TagView> tags = new ArrayList<>();
        for (int i = 0; i < mTags.length; i++) {
            tagTitle = mTags[i].trim();
            tag = new TagView(this);
            tag.setup(tagTitle, mTagListener);
            // measure(0, 0) passes an UNSPECIFIED spec, so getMeasuredWidth later reports each
            // tag's natural width before any tag is attached.
            tag.measure(0, 0);
            tags.add(tag);
        }

        // Row capacity is the screen width minus the detail margin on both sides.
        int availableWidth = Constant.SCREEN_WIDTH - (int) getResources().getDimension(R.dimen.detail_margin) * 2;
        int tagMargin = (int) getResources().getDimension(R.dimen.detail_tags_space);

        LinearLayout currentLinear = createTagsHorizontalLinearLayout();
        for (TagView t : tags) {
            int tagWidth = t.getMeasuredWidth();

            // A margin counts only between tags, not before the first tag of a row.
            if (currentWidth != 0)
                currentWidth += tagMargin;
            currentWidth += tagWidth;

            // Example: width 300, margin 10, tags 120, 120 and 80. Totals run 120, 250, then 340,
            // which exceeds 300, so the row holding the first two is added and the third starts a
            // new row with currentWidth 80.
            if (currentWidth > availableWidth) {
                mTagsContainer.addView(currentLinear);
                currentLinear = createTagsHorizontalLinearLayout();
                currentWidth = tagWidth;
            }

            currentLinear.addView(t);
        }

        // The last row is never added inside the loop, so it is added here, even when there are no
        // tags.
        mTagsContainer.addView(currentLinear);
    }

    private LinearLayout createTagsHorizontalLinearLayout() {
        LinearLayout layout = new LinearLayout(this);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_tags_horizontal);
        layout.setDividerDrawable(divider);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        return layout;
    }

    @Override
    protected YouTubeListener getYoutubeListener() {
        return null;
    }
}
