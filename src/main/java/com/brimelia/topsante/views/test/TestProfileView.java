/*
 * Displays a profile as a plain-text title above a body, which setup converts from HTML markup
 * with StringUtils.fromHtml. setup may be called again to replace both texts.
 */
package com.brimelia.topsante.views.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimelia.topsante.R;
import com.brimelia.topsante.tools.StringUtils;

public class TestProfileView extends LinearLayout {

    @BindView(R.id.test_profile_title)
    TextView mTitle;
    @BindView(R.id.test_profile_label)
    TextView mLabel;

    public TestProfileView(Context context) {
        super(context);
        init();
    }

    public TestProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TestProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot set to true returns this view, so the bind call finds the
        // title and label among its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_test_profile, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(String title, String label) {
        mTitle.setText(title);
        mLabel.setText(StringUtils.fromHtml(label));
    }
}
