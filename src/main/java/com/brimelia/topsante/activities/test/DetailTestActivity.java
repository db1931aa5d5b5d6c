/*
 * Runs a multi-page test: it reads a parcelled TestPoll from the launching intent, shows a header
 * whose image Glide loads, and pages through one TestFragment per question. TestManager holds the
 * answer state that the pages share. It is set up with the test in init, asked before each forward
 * move whether the current question is answered, asked to compute the result on the last page, and
 * set up again once the result view has slid over the pager. The result view gets the Listener, so
 * its retake action can slide the result away and start the test again from page 0.
 */
package com.brimelia.topsante.activities.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;
import com.brimelia.topsante.fragments.test.TestFragment;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.models.TestPoll;
import com.brimelia.topsante.tools.AnimUtils;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.views.test.PointsTestProfilesView;
import com.brimelia.topsante.views.test.PsychoTestProfilesView;

import org.parceler.Parcels;

public class DetailTestActivity extends BaseActivity {

    /**
     * Wraps the test with Parceler under ARG_TEST, the key init unwraps it from.
     */
    public static void startActivity(Activity activity, TestPoll test, View title, View imageContainer) {
        Intent intent = new Intent(activity, DetailTestActivity.class);
        intent.putExtra(ARG_TEST, Parcels.wrap(test));
        activity.startActivity(intent);
    }

    /**
     * initHeader reads the two transition-name extras, and a missing or empty value leaves the
     * view's transition name as it is.
     */
    private static final String ARG_IMAGE_TRANSITION_NAME = "arg_image_transition_name";
    private static final String ARG_TEST = "arg_test";
    private static final String ARG_TITLE_TRANSITION_NAME = "arg_title_transition_name";

    /**
     * Handed to the result views; onRetake is the only path that dismisses a shown result.
     */
    public interface Listener {
        void onRetake();
    }

    /**
     * Non-static so it can read mTest. It makes one page per question, so mTest must be set before
     * the adapter is attached, as init does before initPager.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTest.getLength();
        }

        @Override
        public Fragment getItem(int position) {
            return TestFragment.get(mTest, position);
        }

    }

    private Listener mListener;
    private TestPoll mTest;
    /**
     * Set by showResult and cleared by retakeTest. While it is true, onNext does nothing and back
     * leaves the activity.
     */
    private boolean mResultShown;

    @BindView(R.id.test_image_container)
    View mImageContainer;
    @BindView(R.id.test_image)
    ImageView mImage;
    @BindView(R.id.test_image_progress)
    View mImageProgress;
    @BindView(R.id.test_title)
    TextView mTitle;
    @BindView(R.id.test_author_date)
    TextView mAuthorDate;
    @BindView(R.id.test_pager)
    ViewPager mPager;
    @BindView(R.id.test_next)
    View mNext;
    @BindView(R.id.test_result_container)
    FrameLayout mResultContainer;

    @OnClick(R.id.test_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.test_next)
    void onNext() {
        // While the result covers the pager, the last page cannot call showResult and
        // computeResult a second time.
        if(mResultShown) return;

        int currentPos = mPager.getCurrentItem();

        // Every page needs an answer before moving on. With 5 questions, pages 0 to 3 then go to
        // the next page and page 4 shows the result.
        if(currentPos < mTest.getLength() - 1) {
            boolean isQuestionAnswered = TestManager.get().isQuestionAnswered(currentPos);
            if(isQuestionAnswered) {
                mPager.setCurrentItem(currentPos + 1);
            } else {
                DisplayUtils.displayToast(R.string.answer_not_selected);
            }
        } else if (TestManager.get().isQuestionAnswered(currentPos)) {
            showResult();
        } else {
            DisplayUtils.displayToast(R.string.answer_not_selected);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        // mTest must be unwrapped before TestManager.setup, initHeader and initPager, which all
        // read it.
        mTest = Parcels.unwrap(getIntent().getParcelableExtra(ARG_TEST));
        mResultShown = false;
        TestManager.get().setup(mTest);

        // Routes the retake action of whichever result view is shown back to retakeTest.
        mListener = new Listener() {
            @Override
            public void onRetake() {
                retakeTest();
            }
        };

        initHeader();
        initPager();
    }

    @Override
    public void onBackPressed() {
        int currentPos = mPager.getCurrentItem();

        // Back leaves the screen on the first page or while the result is shown. On any other page
        // it moves one page back, for example from page 3 to page 2.
        if(currentPos == 0 || mResultShown) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(currentPos - 1);
        }
    }

    private void initHeader() {
        String transitionName = getIntent().getStringExtra(ARG_TITLE_TRANSITION_NAME);
        if(transitionName != null && !transitionName.isEmpty()) {
            ViewCompat.setTransitionName(mTitle, transitionName);
        }
        mTitle.setText(mTest.title);
        String authorDate = "Par " + mTest.author +
                " - " + mTest.getDisplayedDate();
        mAuthorDate.setText(authorDate);

        // The enter transition waits until Glide reports either outcome, so it starts with the
        // image or the error drawable in place; both callbacks resume it.
        supportPostponeEnterTransition();

        String imageTransitionName = getIntent().getStringExtra(ARG_IMAGE_TRANSITION_NAME);
        if(imageTransitionName != null && !imageTransitionName.isEmpty()) {
            ViewCompat.setTransitionName(mImageContainer, imageTransitionName);
        }

        Glide.with(this).load(mTest.image)
                .apply(RequestOptions.errorOf(R.drawable.img_not_found_big))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // mImageProgress is null only after the bindings are cleared. In that case
                        // neither the progress view nor the transition is touched.
                        if(mImageProgress != null) {
                            mImageProgress.setVisibility(View.INVISIBLE);
                            supportStartPostponedEnterTransition();
                        }
                        // Returning false lets Glide go on and put the errorOf drawable into
                        // mImage.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(mImageProgress != null) {
                            mImageProgress.setVisibility(View.INVISIBLE);
                            supportStartPostponedEnterTransition();
                        }
                        // Returning false lets Glide put the loaded drawable into mImage itself.
                        return false;
                    }
                }).into(mImage);
    }

    private void initPager() {
        mPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    // ---- RESULT

    private void showResult() {
        // The flag is set first, so taps during the animation are ignored. The result is computed
        // before either profile view is built.
        mResultShown = true;
        TestManager.get().computeResult();

        FrameLayout result;
        // Psycho tests get the psycho profile view and every other test gets the points view. Both
        // are set up with the same Listener.
        if(mTest.isPsychoTest()) {
            result = new PsychoTestProfilesView(this);
            ((PsychoTestProfilesView) result).setup(mListener);
        }
        else {
            result = new PointsTestProfilesView(this);
            ((PointsTestProfilesView) result).setup(mListener);
        }
        // Clearing the container first means that after a retake and a second finish, only the new
        // result view is in it.
        mResultContainer.removeAllViews();
        mResultContainer.addView(result);

        // animate the result container up
        AnimUtils.Parameters params = new AnimUtils.Parameters(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            // Once the result covers the pager, the answers are set up again and the pager jumps
            // to page 0 out of sight, so a retake starts at the first question.
            @Override
            public void onAnimationEnd(Animation animation) {
                TestManager.get().setup(mTest);
                mPager.setCurrentItem(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        AnimUtils.translateUp(mResultContainer, false, params);
    }

    /**
     * Clearing the flag lets onNext and paging back work again. Sliding the container down shows
     * the pager, which onAnimationEnd already reset to page 0.
     */
    private void retakeTest() {
        mResultShown = false;
        AnimUtils.translateDown(mResultContainer, true);
    }
}
