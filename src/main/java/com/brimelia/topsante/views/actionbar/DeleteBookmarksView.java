/*
 * Edit, cancel and delete control with two states held in mState. In the not-deleting state edit
 * is shown and delete is hidden; in the deleting state cancel is shown and the delete button
 * scales in. Each transition method returns early if the view is already in its target state, so
 * repeated calls neither replay animations nor notify twice. An optional Listener receives delete
 * taps and state changes. enableDeleting only gates entry through the edit button and dims the
 * view; it neither leaves the deleting state nor blocks delete or cancel.
 */
package com.brimelia.topsante.views.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;

public class DeleteBookmarksView extends LinearLayout {

    /**
     * performDelete is called on each delete tap. onStateChanged gets true on entering the
     * deleting state and false on leaving it, the latter only when the caller asks for it.
     */
    public interface Listener {
        void performDelete();
        void onStateChanged(boolean isMultiSelection);
    }

    @BindView(R.id.db_delete) View mDelete;
    @BindView(R.id.db_edit) TextView mEdit;
    @BindView(R.id.db_cancel) TextView mCancel;

    private Listener mListener;
    /**
     * Set to true in init and read only by onEdit.
     */
    private boolean mIsDeletingEnable;

    private final int STATE_DELETING = 0;
    private final int STATE_NOT_DELETING = 1;
    /**
     * Starts as not deleting, so goNotDeletingState does nothing until goDeletingState has run
     * once.
     */
    private int mState = STATE_NOT_DELETING;

    public DeleteBookmarksView(Context context) {
        super(context);
        init();
    }

    public DeleteBookmarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteBookmarksView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_delete_bookmarks, this, true);

        ButterKnife.bind(this, view);

        mIsDeletingEnable = true;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void enableDeleting(boolean enable) {
        mIsDeletingEnable = enable;

        // At 0.6 the whole control is dimmed, cancel and delete included, though only edit is
        // actually disabled.
        setAlpha(enable ? 1.0f : 0.6f);
    }

    /**
     * With sendEvent false a caller can reset the control without getting its own
     * onStateChanged(false) back.
     */
    public void goNotDeletingState(boolean sendEvent) {
        if(mState != STATE_NOT_DELETING) {
            mState = STATE_NOT_DELETING;

            mEdit.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.INVISIBLE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
            // Fill-after holds the scaled-out end frame until the end callback hides the button;
            // without it the button would snap back to full size for a moment.
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mDelete.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            mDelete.startAnimation(anim);

            if (mListener != null && sendEvent) {
                mListener.onStateChanged(false);
            }
        }
    }

    public void goDeletingState() {
        if(mState != STATE_DELETING) {
            mState = STATE_DELETING;

            mEdit.setVisibility(View.INVISIBLE);
            mCancel.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at animation start so the scale-in is drawn; the previous
                    // scale-out left it INVISIBLE.
                    mDelete.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) { }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            mDelete.startAnimation(anim);

            // Entering the deleting state always notifies, whether it was triggered by a tap or by
            // a direct call.
            if (mListener != null) {
                mListener.onStateChanged(true);
            }
        }
    }

    @OnClick(R.id.db_delete)
    void onDelete() {
        if(mListener != null) {
            mListener.performDelete();
        }
    }

    @OnClick(R.id.db_edit)
    void onEdit() {
        // When deleting is disabled, the tap is ignored without any feedback.
        if(mIsDeletingEnable) {
            goDeletingState();
        }
    }

    @OnClick(R.id.db_cancel)
    void onCancel() {
        // A cancel tap always notifies the listener, unlike a reset made in code.
        goNotDeletingState(true);
    }
}
