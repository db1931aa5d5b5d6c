/*
 * Tablet variant of the article detail screen. It splits the article body at a separator: the part
 * before it goes into a separate header web view along with tag links, and the rest fills the
 * #description# slot of the main content. Scrolling fades the header's primary-colour background
 * as the visual container moves under it, and a YouTube listener slides the header and data
 * container away while a video plays. Folder articles are laid out four per row, and a horizontal
 * list of next articles is set up 500 ms after init. shouldOpenTag recognises tag links by the
 * index that createHtmlTags wrote into them.
 */
package com.brimelia.topsante.activities.detail;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimelia.tools.videoplayer.common.listeners.YouTubeListener;
import com.brimelia.topsante.R;
import com.brimelia.topsante.adapters.SameCategoryAdapter;
import com.brimelia.topsante.design.MyDividerItemDecoration;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.FolderArticle;
import com.brimelia.topsante.tools.AnimUtils;
import com.brimelia.topsante.tools.HtmlFormat;

import java.util.List;

import org.parceler.Parcels;

public class TabletDetailArticleActivity extends BaseDetailArticleActivity {

    // UI
    @BindView(R.id.detail_header)
    View mHeader;
    @BindView(R.id.detail_header_gradient)
    View mHeaderGradient;
    @BindView(R.id.detail_content_header)
    WebView mContentHeader;
    @BindView(R.id.detail_visual_data_container)
    View mDataContainer;
    @BindView(R.id.detail_same_category)
    View mSameCategory;
    @BindView(R.id.detail_same_category_recycler)
    RecyclerView mSameCategoryRecycler;

    // Data
    private List<Article> mNextArticles;
    // Scroll
    private int mPrimaryColorRed;
    /**
     * Together with the red field above and the blue field below, these hold the channels of
     * colorPrimary; initScroll caches them so each scroll event only rebuilds the colour with a
     * new alpha.
     */
    private int mPrimaryColorGreen;
    private int mPrimaryColorBlue;

    @Override
    protected void init() {
        super.init();

        // Posting through the view queues initNextArticles to run 500 ms later on the main thread,
        // after init has returned.
        mSameCategory.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNextArticles();
            }
        }, 500);

        initScroll();
    }

    @Override
    protected void initArticle() {
        super.initArticle();

        initContentHeader();

        // Set as plain text here, with none of the span colouring used on the phone.
        String authorDate = "Par " + mArticle.author + " - " + mArticle.getDisplayedDateDetail();
        mAuthorDate.setText(authorDate);
    }

    @Override
    protected void initFolder() {
        mContent.setVisibility(View.GONE);
        mChapters.setVisibility(View.GONE);

        mFolder.removeAllViews();

        FolderArticle[] articles = mArticle.articles_dossier;

        LayoutInflater inflater = LayoutInflater.from(this);
        View item;
        LinearLayout layout = null;

        // Example: 6 articles give a first row with items 0 to 3, added when i reaches 4, and a
        // second row with items 4 and 5, added after the loop.
        for (int i = 0; i < articles.length; i++) {
            if (i % 4 == 0) {
                if (layout != null) {
                    mFolder.addView(layout);
                }
                layout = createFolderHorizontalLinearLayout();
            }

            FolderArticle article = articles[i];
            item = inflater.inflate(R.layout.item_article_folder, mFolder, false);

            // Each item gets width 0 and weight 1 against the row's weight sum of 4, so it takes a
            // quarter of the row even when the last row holds fewer than four items.
            item.setLayoutParams(createFolderLayoutParams());

            bindFolderArticle(item, article);
            layout.addView(item);
        }
        mFolder.addView(layout);
    }

    @Override
    protected void setCommentsCount(int count) {
        mCommentsCount.setText(getString(R.string.comments) + " (" + count + ")");
    }

    @Override
    protected YouTubeListener getYoutubeListener() {
        return new YouTubeListener() {

            // state lets showData and hideData skip the animation when the views are already in
            // the requested position, so repeated play or pause callbacks do not animate twice.
            final int STATE_DATA_SHOWN = 0;
            final int STATE_DATA_HIDDEN = 1;

            int state = STATE_DATA_SHOWN;

            @Override
            public void onPlay() {
                // Playback slides the data container down and the header up; pause and stop both
                // restore them.
                hideData();
            }

            @Override
            public void onPause() {
                showData();
            }

            @Override
            public void onStop() {
                showData();
            }

            private void showData() {
                if (state == STATE_DATA_SHOWN)
                    return;

                state = STATE_DATA_SHOWN;

                AnimUtils.translateUp(mDataContainer, false);
                AnimUtils.translateDown(mHeader, false);
            }

            private void hideData() {
                if (state == STATE_DATA_HIDDEN)
                    return;

                state = STATE_DATA_HIDDEN;

                AnimUtils.translateDown(mDataContainer, true);
                AnimUtils.translateUp(mHeader, true);
            }
        };
    }

    @Override
    protected String replaceHtml(String html) {
        // Only the body after the separator goes here; the part before it is shown in
        // mContentHeader.
        return html.replace("#description#", getBody(getIndexSeparator()));
    }

    @Override
    protected boolean shouldOpenTag(String url) {
        // A URL without the prefix is not a tag link and yields false.
        int index = url.indexOf(OPEN_TAG_URL_START);
        if (index == -1)
            return false;

        // The rest of the link is the index written by createHtmlTags. Example: "open_tag_3" opens
        // mTags[3].
        index += OPEN_TAG_URL_START.length();
        String tagIndex = url.substring(index);
        int i = Integer.valueOf(tagIndex);
        onTagClicked(mTags[i].trim());
        return true;
    }

    private void initContentHeader() {
        initializeWebview(mContentHeader);
        String html = HtmlFormat.getHtmlTabletHeader(this);
        // Fills the header template slots with the tag links and the body text before the
        // separator, and fills the description slot with an empty string so it shows nothing.
        html = html.replace("#tags#", createHtmlTags());
        html = html.replace("#header_text#", getHeaderText(getIndexSeparator()));
        html = html.replace("#description#", "");
        // The fixed base URL is the origin against which relative links and resources in the HTML
        // are resolved.
        mContentHeader.loadDataWithBaseURL("https://www.healthmag.example", html, "text/html", "UTF-8", "");
    }

    private void initNextArticles() {
        // The next articles arrive wrapped with Parceler in the launching intent; a missing extra
        // or an empty list hides the section.
        mNextArticles = Parcels.unwrap(getIntent().getParcelableExtra(ARG_NEXT_ARTICLES));

        if (mNextArticles != null && mNextArticles.size() > 0) {
            mSameCategory.setVisibility(View.VISIBLE);

            mSameCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mSameCategoryRecycler.setAdapter(new SameCategoryAdapter(mNextArticles));

            MyDividerItemDecoration divider = new MyDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, false);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_same_category));
            mSameCategoryRecycler.addItemDecoration(divider);

            // A second decoration adds the edge margin and the spacing between items, on top of
            // the divider.
            mSameCategoryRecycler.addItemDecoration(new SameCategorySpaceDecoration(((int) getResources().getDimension(R.dimen.detail_margin)), ((int) getResources().getDimension(R.dimen.detail_same_category_space))));
        } else {
            mSameCategory.setVisibility(View.GONE);
        }
    }

    private void initScroll() {
        int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        mPrimaryColorRed = Color.red(primaryColor);
        mPrimaryColorGreen = Color.green(primaryColor);
        mPrimaryColorBlue = Color.blue(primaryColor);

        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // visualBottom is the visual container's bottom edge measured from the top of the
                // scrolled viewport.
                int visualBottom = mVisualContainer.getBottom() - scrollY;
                int bottom;

                // Example with header height 200: a visualBottom of 600 clamps to 200, giving
                // alpha 0 and a visible gradient; 100 gives percentage 0.5 and alpha 255 - 127 =
                // 128; a negative value gives alpha 255, a fully opaque header.
                if (visualBottom < 0) {
                    mHeaderGradient.setVisibility(View.GONE);
                    bottom = 0;
                } else if (visualBottom > mHeader.getHeight()) {
                    bottom = mHeader.getHeight();
                    mHeaderGradient.setVisibility(View.VISIBLE);
                } else {
                    mHeaderGradient.setVisibility(View.GONE);
                    bottom = visualBottom;
                }

                float percentage = (float) bottom / mHeader.getHeight();
                int alpha = 255 - (int) (percentage * 255);
                setHeaderBackgroundColor(alpha);
            }
        });
    }

    private void setHeaderBackgroundColor(int headerAlpha) {
        int headerColor = Color.argb(headerAlpha, mPrimaryColorRed, mPrimaryColorGreen, mPrimaryColorBlue);
        mHeader.setBackgroundColor(headerColor);
    }

    private String createHtmlTags() {
        String html = "";
        // Each link carries the tag's array index after OPEN_TAG_URL_START, which shouldOpenTag
        // parses back; the trimmed title is the link text.
        for (int i = 0; i < mTags.length; i++) {
            html += ("<a href=\"" + OPEN_TAG_URL_START + i + "\">" + mTags[i].trim() + "</a><br/>");
        }

        return html;
    }

    private int getIndexSeparator() {
        // The body is split before a heading, which keeps the heading in the body; the other
        // markers are split after themselves, which keeps the closing tag in the header text.
        // Example: in "<p>Intro</p><p>More</p>", "</p>" is found at 8, so the separator is 12 and
        // the header text is "<p>Intro</p>".
        int indexSeparator = mArticle.body.indexOf("<h2");
        if (indexSeparator == -1) {
            indexSeparator = mArticle.body.indexOf("</p>");
            if (indexSeparator != -1) {
                indexSeparator += 4;
            }
        }
        if (indexSeparator == -1) {
            indexSeparator = mArticle.body.indexOf("<br/>");
            if (indexSeparator != -1) {
                indexSeparator += 5;
            }
        }
        if (indexSeparator == -1) {
            indexSeparator = mArticle.body.indexOf("<br />");
            if (indexSeparator != -1) {
                indexSeparator += 6;
            }
        }
        return indexSeparator;
    }

    private String getHeaderText(int indexSeparator) {
        // With no separator found, the header gets no text and getBody returns the whole body, so
        // no text is shown twice.
        if (indexSeparator == -1)
            return "";
        return mArticle.body.substring(0, indexSeparator);
    }

    private String getBody(int indexSeparator) {
        if (indexSeparator == -1)
            return mArticle.body;
        return mArticle.body.substring(indexSeparator);
    }

    private LinearLayout createFolderHorizontalLinearLayout() {
        LinearLayout layout = new LinearLayout(this);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider_tags_horizontal);
        layout.setDividerDrawable(divider);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 4 matches the four items per row that initFolder places.
        layout.setWeightSum(4f);

        return layout;
    }

    private LinearLayout.LayoutParams createFolderLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        return params;
    }

    /**
     * Adds horizontal offsets to the same-category items so the list has the detail margin at both
     * ends and a fixed space between items.
     */
    class SameCategorySpaceDecoration extends RecyclerView.ItemDecoration {

        private final int mMargin;
        private final int mSpace;

        public SameCategorySpaceDecoration(int margin, int space) {
            mMargin = margin;
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with three items: position 0 gets margin left and space right, 1 gets space
            // on both sides, 2 gets space left and margin right. A single item takes the first
            // branch, so its right side gets space. A view with no adapter position, reported as
            // -1, falls to the last branch.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = mMargin;
                outRect.right = mSpace;
            } else if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.left = mSpace;
                outRect.right = mMargin;
            } else {
                outRect.left = mSpace;
                outRect.right = mSpace;
            }
        }
    }

}
