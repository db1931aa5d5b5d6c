/*
 * Image button that shows, and toggles, whether one article is bookmarked, reading and changing
 * that state through the shared BookmarksManager. setup must run with the article before the view
 * is tapped; it installs the click handler and draws the current state without any message. Each
 * tap toggles the article, then re-reads the state and announces the result with a toast. When the
 * article was removed, it also posts an event.
 */
package com.brimelia.topsante.views.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.BookmarkRemovedEvent;
import com.brimelia.topsante.managers.BookmarksManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.tools.DisplayUtils;

public class BookmarkView extends AppCompatImageView {
    private Article mArticle;

    public BookmarkView(Context context) {
        super(context);
        init();
    }

    public BookmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookmarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TypedValue outValue = new TypedValue();
        // Resolving the theme's selectable background gives the usual touch highlight; with
        // resolveRefs true the result holds a resource id that can be set directly.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        this.setBackgroundResource(outValue.resourceId);

        // The layout editor has no article, so a fixed active icon is shown as a preview.
        if(this.isInEditMode()) {
            this.setImageResource(R.drawable.btn_favorite_active);
        }
    }

    public void setup(Article article) {
        this.mArticle = article;

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BookmarksManager.get().toggleArticle(mArticle);

                // The state is read back from the manager after toggling rather than flipped
                // locally, so the icon follows what the manager actually recorded.
                setState(true);
            }
        });

        setState(false);
    }

    /**
     * setup passes false so the first draw is silent; only taps pass true.
     */
    private void setState(boolean showToast) {
        if(!BookmarksManager.get().isArticleBookmarked(mArticle)) {
            if(showToast) {
                DisplayUtils.displayToast(R.string.article_unbookmarked);
                BookmarkRemovedEvent.post();
            }
            this.setImageResource(R.drawable.btn_favorite_inactive);
        } else {
            if(showToast) {
                DisplayUtils.displayToast(R.string.article_bookmarked);
            }
            this.setImageResource(R.drawable.btn_favorite_active);
        }
    }
}
