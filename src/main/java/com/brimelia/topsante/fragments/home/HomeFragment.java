/*
 * Shows the home feed. refreshData requests the home page data and then, without waiting for it, a
 * set of visuals, and each answer is passed to HomeAdapter on its own. The visual shown is drawn
 * at random from those returned, avoiding the title stored in shared preferences from the last
 * pick, and the chosen title is saved for next time. A swipe runs both requests again.
 */
package com.brimelia.topsante.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimelia.topsante.R;
import com.brimelia.topsante.adapters.HomeAdapter;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.design.MyDividerItemDecoration;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.models.HomePage;
import com.brimelia.topsante.models.Visual;

import java.util.Random;

public class HomeFragment extends BaseHomeFragment {

    private HomeAdapter mAdapter;

    public static HomeFragment get() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupWithLogo();
    }

    @Override
    protected void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeAdapter();
        mRecycler.setAdapter(mAdapter);

        // Phones get a divider drawn between rows; tablets get none.
        if (!Constant.IS_TABLET) {
            MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, false);
            myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_rubrics));
            mRecycler.addItemDecoration(myDividerItemDecoration);
        }
    }

    @Override
    protected void refreshData() {
        // On either outcome the spinner is turned off. On error, the adapter keeps what it showed
        // before.
        RequestManager.getHomeData(new RequestHelper.HomeListener() {
            @Override
            public void onSuccess(HomePage result) {
                // The views are gone when the user left the page before the answer.
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
                mAdapter.refresh(result);
            }

            @Override
            public void onError() {
                if (mSwipe == null) {
                    return;
                }
                mSwipe.setRefreshing(false);
            }
        });

        refreshVisualData();
    }

    private void refreshVisualData() {
        // Keeps this default when there is no activity or no title has been stored yet.
        String lastVisualTitle = "";
        final SharedPreferences prefs;
        Activity activity = getActivity();
        if (activity != null) {
            prefs = activity.getSharedPreferences("topsante_prefs", Context.MODE_PRIVATE);
            if (prefs != null) {
                lastVisualTitle = prefs.getString("prefs_last_visual", "");
            }
        } else {
            prefs = null;
        }
        // Copied into a final local so the anonymous listener below can read it.
        final String visualTitle = lastVisualTitle;

        RequestManager.getVisuals(new RequestHelper.VisualListener() {
            @Override
            public void onSuccess(Visual[] visuals) {
                Visual visual = null;
                if (visuals != null && visuals.length > 0) {
                    if (visuals.length == 1) {
                        // A single visual is shown even if it was the last one picked.
                        visual = visuals[0];
                    } else {
                        // pick a random visual different from the last one shown
                        Random rand = new Random();
                        int randomIndex = rand.nextInt(visuals.length);
                        // Redraws while the drawn title equals the stored one. For example, with
                        // three visuals where the last shown is at index 1, only index 0 or 2 is
                        // kept. When every title equals it, the first draw is kept.
                        boolean hasOther = false;
                        // hasOther guards the loop below. If every title matched the stored one,
                        // the redraw loop would otherwise never end.
                        for (Visual other : visuals) {
                            hasOther |= !other.title.equals(visualTitle);
                        }
                        while (hasOther && visuals[randomIndex].title.equals(visualTitle)) {
                            randomIndex = rand.nextInt(visuals.length);
                        }
                        visual = visuals[randomIndex];
                    }
                }
                // Saved only when a visual was picked and preferences were available. A null or
                // empty answer leaves the previous title stored.
                if (prefs != null && visual != null) {
                    prefs.edit().putString("prefs_last_visual", visual.title).apply();
                }

                // Gets null when the answer was null or empty, the same as on error.
                mAdapter.refreshVisual(visual);
            }

            @Override
            public void onError() {
                // The adapter gets null here, as it does for an empty answer.
                mAdapter.refreshVisual(null);
            }
        });
    }

    @Override
    protected String getMainScreenName() {
        return "Home page";
    }
}
