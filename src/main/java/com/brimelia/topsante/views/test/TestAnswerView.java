/*
 * Shows one answer choice as a letter derived from its index plus a label. When the answer area is
 * tapped, it reports that index to a Listener. setup supplies the index, the label and the
 * listener together.
 */
package com.brimelia.topsante.views.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;

public class TestAnswerView extends FrameLayout {

    @BindView(R.id.test_answer_letter)
    TextView mLetter;
    @BindView(R.id.test_answer_label)
    TextView mLabel;

    private Listener mListener;
    private int mIndex;

    public TestAnswerView(Context context) {
        super(context);
        init();
    }

    public TestAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_test_answer, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(int index, String label, Listener listener) {
        mIndex = index;
        this.mListener = listener;
        // The letter is 'A' offset by the index, so index 0 gives A and index 2 gives C.
        mLetter.setText(Character.toString((char) ('A' + index)));
        mLabel.setText(label);
    }

    @OnClick(R.id.test_answer_container)
    void onSelection() {
        // Taps that come before setup, or when the listener is null, are ignored.
        if(mListener != null) {
            mListener.onSelected(mIndex);
        }
    }

    public interface Listener {
        void onSelected(int index);
    }
}
