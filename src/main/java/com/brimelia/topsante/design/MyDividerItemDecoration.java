/*
 * Adds a drawable divider after list items: getItemOffsets reserves its size below each item in
 * vertical lists or to its right otherwise, and onDraw paints the drawable in that gap. Both go
 * through hasDivider, so nothing is reserved or drawn until setDrawable is called.
 */
package com.brimelia.topsante.design;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn between the items of a list, in its orientation; after the last item only when
 * showLastDivider is true.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final boolean mShowLastDivider;
    private Drawable mDivider;

    /**
     * context is not used; orientation is compared with LinearLayoutManager.VERTICAL, and any
     * other value is laid out as horizontal.
     */
    public MyDividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // NO_POSITION covers views that are being removed or not yet bound to an item; they get no
        // divider.
        int position = parent.getChildAdapterPosition(view);
        // With 5 items and showLastDivider false, positions 0 to 3 get a divider and position 4
        // does not.
        return mDivider != null && position != RecyclerView.NO_POSITION
                && (mShowLastDivider || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        } else {
            outRect.right = mDivider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // Spans the list's width inside its horizontal padding, starting at the child's
                // bottom, in the gap getItemOffsets left.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // Runs from the child's top to its bottom, so a horizontal divider is only as tall
                // as the item it follows.
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
