/*
 * Shows a points-based test result: the user's total from TestManager, then one TestProfileView
 * per profile, ordered by points threshold. Each profile view is labelled with the points span it
 * covers. setup sorts the profiles and walks them while carrying the lower bound of the next span,
 * and initProfileView picks the wording of each label. The retake control forwards to the listener
 * passed to setup.
 */
package com.brimelia.topsante.views.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.test.DetailTestActivity;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.models.TestPoll;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PointsTestProfilesView extends FrameLayout {

    @BindView(R.id.points_result)
    TextView mResult;
    @BindView(R.id.points_profiles)
    LinearLayout mProfiles;

    private DetailTestActivity.Listener mListener;

    public PointsTestProfilesView(Context context) {
        super(context);
        init();
    }

    public PointsTestProfilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsTestProfilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_points_test_profiles, this, true);
        ButterKnife.bind(this, view);
    }

    public void setup(DetailTestActivity.Listener listener) {
        this.mListener = listener;
        mResult.setText(String.format(getContext().getString(R.string.points), TestManager.get().getPoints()));
        // Clearing first keeps a repeated setup from adding the rows a second time.
        mProfiles.removeAllViews();

        //Get profiles sorted by points value
        List<TestPoll.Profile> profiles = TestManager.get().getOtherProfiles();
        // Sorts in ascending order by the numeric value string. Integer.valueOf throws
        // NumberFormatException if a value is not numeric.
        Collections.sort(profiles, new Comparator<TestPoll.Profile>() {
            @Override
            public int compare(TestPoll.Profile o1, TestPoll.Profile o2) {
                return Integer.valueOf(o1.value) > Integer.valueOf(o2.value) ? 1 : -1;
            }
        });
        // from is the lowest points value that the next profile covers, and each profile runs from
        // it up to its own value. noBalance is decided once, from the first profile only: it is
        // true when the lowest value is 0.
        int from = 0;
        boolean noBalance = true;
        for(int i=0; i<profiles.size(); i++) {
            TestPoll.Profile profile = profiles.get(i);
            int to = Integer.valueOf(profile.value);
            if(i == 0) noBalance = to == 0;

            TestProfileView view = new TestProfileView(getContext());
            initProfileView(view, profile, from, to, noBalance, i == profiles.size() - 1);
            mProfiles.addView(view);
            from = to + 1;
        }
    }

    /**
     * Example with values 3, 7 and 12: the spans 0–3 and 4–7 get the range label, and the last
     * becomes 'more than 8'. With values 0, 5 and 10, the first span is the single value 0, and
     * because noBalance is true the last stays the range 6–10.
     */
    private void initProfileView(TestProfileView view, TestPoll.Profile profile, int from, int to, boolean noBalance, boolean last) {
        String label;
        if(from == to) {
            //Individual points value
            if(to <= 1) {
                label = String.format(getContext().getString(R.string.x_point), to);
            } else {
                label = String.format(getContext().getString(R.string.x_points), to);
            }
        } else if(noBalance || !last) {
            //Classic points span
            label = String.format(getContext().getString(R.string.points_result), from, to);
        } else {
            //"Higher than x points" point span
            label = String.format(getContext().getString(R.string.more_than_x_points), from);
        }
        view.setup(label, profile.profile);
    }

    @OnClick(R.id.points_retake)
    void onRetake() {
        if(mListener != null) {
            mListener.onRetake();
        }
    }
}
