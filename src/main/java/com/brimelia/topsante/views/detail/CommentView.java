/*
 * A comment row. Each constructor inflates the comment layout into this frame and binds its two
 * text views, so setup can be called right after construction. setup writes the author and the
 * date, joined by a separator, into one coloured line and puts the comment body below it.
 */
package com.brimelia.topsante.views.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimelia.topsante.R;
import com.brimelia.topsante.models.Comment;
import com.brimelia.topsante.tools.SpanUtils;

public class CommentView extends FrameLayout {
    @BindView(R.id.comment_authorDate)      TextView mAuthorDate;
    @BindView(R.id.comment_text)            TextView mText;

    public CommentView(@NonNull Context context) {
        super(context);

        init();
    }

    public CommentView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CommentView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // With attachToRoot true the inflated layout is added as this frame's child, and the
        // returned view is this frame itself.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_comment, this, true);
        ButterKnife.bind(this, content);
    }

    public void setup(Comment comment) {
        // The joined string is passed to SpanUtils.setColors with the article text colour and the
        // date colour.
        String authorAndDate = comment.getAuthor(getContext()) + " #- " + comment.getDisplayedDate();
        SpanUtils.setColors(
                    mAuthorDate,
                    authorAndDate,
                    ContextCompat.getColor(getContext(), R.color.articleTextColor),
                    ContextCompat.getColor(getContext(), R.color.articleDateColor)
        );

        mText.setText(comment.Text);
    }
}
