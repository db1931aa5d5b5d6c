/*
 * Shows a two-state check mark by swapping which of two child views is visible, with the state
 * held in an int field. toggle flips the state and reports the new value to an optional Listener,
 * while setCheck sets a state without notifying anyone. Apart from the starting value set in init,
 * the private check and uncheck helpers are the only code that writes the state, and they update
 * the visibilities at the same time.
 */
package com.brimelia.topsante.views.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimelia.topsante.R;

public class CheckView extends FrameLayout {

    @BindView(R.id.check_on)
    View mChecked;
    @BindView(R.id.check_off)
    View mUnchecked;

    private Listener mListener;

    private final int STATE_CHECKED = 0;
    private final int STATE_UNCHECKED = 1;
    private int mState;

    public CheckView(Context context) {
        super(context);
        init();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_check, this, true);
        ButterKnife.bind(this, view);
        // Only the field is set here. The two views keep the visibility the layout gives them
        // until check or uncheck first changes them.
        mState = STATE_UNCHECKED;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The listener is called after the views have changed and receives the new state. A null
     * listener is skipped.
     */
    public void toggle() {
        if(isChecked()) {
            uncheck();
            if(mListener != null) mListener.onCheckChange(false);
        } else {
            check();
            if(mListener != null) mListener.onCheckChange(true);
        }
    }

    public boolean isChecked() {
        return mState == STATE_CHECKED;
    }

    /**
     * Unlike toggle, this does not notify the listener. Passing the current state changes nothing,
     * because check and uncheck return early when the state already matches.
     */
    public void setCheck(boolean check) {
        if(check) {
            check();
        } else {
            uncheck();
        }
    }

    private void check() {
        if(!isChecked()) {
            mState = STATE_CHECKED;
            mChecked.setVisibility(View.VISIBLE);
            mUnchecked.setVisibility(View.INVISIBLE);
        }
    }

    private void uncheck() {
        if(isChecked()) {
            mState = STATE_UNCHECKED;
            mChecked.setVisibility(View.INVISIBLE);
            mUnchecked.setVisibility(View.VISIBLE);
        }
    }

    public interface Listener {
        void onCheckChange(boolean check);
    }
}
