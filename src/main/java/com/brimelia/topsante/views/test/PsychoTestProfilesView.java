/*
 * Shows a psychological test result: the user's profile from TestManager goes into a fixed
 * TestProfileView. One new TestProfileView is then added for each other profile, and every title
 * uses the same max-result format. The retake control forwards to the listener passed to setup and
 * does nothing when that listener is null.
 */
package com.brimelia.topsante.views.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.test.DetailTestActivity;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.models.TestPoll;

public class PsychoTestProfilesView extends FrameLayout {

    @BindView(R.id.psycho_profile)
    TestProfileView mProfile;
    @BindView(R.id.psycho_other_profiles)
    LinearLayout mOtherProfiles;

    private DetailTestActivity.Listener mListener;

    public PsychoTestProfilesView(Context context) {
        super(context);
        init();
    }

    public PsychoTestProfilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PsychoTestProfilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_psycho_test_profiles, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(DetailTestActivity.Listener listener) {
        this.mListener = listener;
        initProfileView(mProfile, TestManager.get().getProfile());
        // Clearing first keeps a repeated setup from stacking the other profiles twice.
        mOtherProfiles.removeAllViews();
        for(TestPoll.Profile profile : TestManager.get().getOtherProfiles()) {
            TestProfileView view = new TestProfileView(getContext());
            initProfileView(view, profile);
            mOtherProfiles.addView(view);
        }
    }

    /**
     * Formats the profile value into the max_result string to make the title. The profile text is
     * passed on unchanged, and TestProfileView renders it as HTML.
     */
    private void initProfileView(TestProfileView view, TestPoll.Profile profile) {
        view.setup(String.format(getContext().getString(R.string.max_result), profile.value), profile.profile);
    }

    @OnClick(R.id.psycho_retake)
    void onRetake() {
        if(mListener != null) {
            mListener.onRetake();
        }
    }
}
