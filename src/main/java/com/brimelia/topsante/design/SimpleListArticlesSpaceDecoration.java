/*
 * Sets the gaps around each article in a RecyclerView from one spacing value. On tablets items are
 * treated as rows of TABLET_SPAN_COUNT columns: the first row gets a top gap, every item a bottom
 * gap, and the side gaps depend on the column, which is the position modulo four. On phones every
 * item gets top, left and right gaps, and only the last adapter item also gets a bottom gap.
 */
package com.brimelia.topsante.design;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.application.Constant;

public class SimpleListArticlesSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    /**
     * Column count assumed on tablets, and the divisor for the quarter-space side gaps.
     */
    public static final int TABLET_SPAN_COUNT = 4;

    public SimpleListArticlesSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With mSpace 40, column 0 gets left 40 and right 10, column 1 gets 30 and 20, column 2
        // gets 20 and 30, and column 3 gets 10 and 40. Every column then takes 50 in total and
        // every gap between two columns adds up to 40, so the columns stay equal in width.
        if (Constant.IS_TABLET) {
            if (isTopArticle(position)) {
                outRect.top = mSpace;
            }
            if (isLeftArticle(position)) {
                outRect.left = mSpace;
                outRect.right = mSpace / TABLET_SPAN_COUNT;
            } else if (isRightArticle(position)) {
                outRect.right = mSpace;
                outRect.left = mSpace / TABLET_SPAN_COUNT;
            } else if (isLeftSideArticle(position)) {
                outRect.left = mSpace * 3 / TABLET_SPAN_COUNT;
                outRect.right = mSpace / 2;
            } else {
                outRect.left = mSpace / 2;
                outRect.right = mSpace * 3 / TABLET_SPAN_COUNT;
            }
            outRect.bottom = mSpace;
        } else {
            outRect.top = mSpace;
            outRect.left = mSpace;
            outRect.right = mSpace;
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mSpace;
            }
        }
    }

    private boolean isTopArticle(int position) {
        return position < TABLET_SPAN_COUNT;
    }

    private boolean isLeftArticle(int position) {
        int leftEdge = position % TABLET_SPAN_COUNT;
        // True only for column 0.
        return leftEdge != 1 && leftEdge != 2 && leftEdge != 3;
    }

    private boolean isRightArticle(int position) {
        int rightEdge = position % TABLET_SPAN_COUNT;
        // True only for column 3.
        return rightEdge != 0 && rightEdge != 1 && rightEdge != 2;
    }

    private boolean isLeftSideArticle(int position) {
        int leftEdge = position % TABLET_SPAN_COUNT;
        // True for columns 0 and 1. Column 0 is caught first by isLeftArticle, so here it selects
        // column 1.
        return leftEdge != 2 && leftEdge != 3;
    }
}
