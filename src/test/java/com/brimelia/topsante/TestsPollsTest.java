/*
 * Drives the tests-and-polls rubric of HomeActivity under Robolectric, through the TestSupport
 * helpers, and checks the list rows, a poll's answer, the ad row after a short first page, and
 * both kinds of test result. setUp opens the rubric from the menu and brings the list to one fixed
 * state of six items before each test. Rows are read through row, which scrolls first so their
 * holders are bound. openTest turns a row's click into a live DetailTestActivity; answer and touch
 * then work that activity page by page, and result gives the view it ends on.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.activities.test.DetailTestActivity;
import com.brimelia.topsante.fragments.home.TestsPollsFragment;
import com.brimelia.topsante.holders.NativeHolder;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.views.test.PointsTestProfilesView;
import com.brimelia.topsante.views.test.PsychoTestProfilesView;
import com.google.gson.JsonArray;
import com.idfr.wysistat.Wysistat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestsPollsTest {

    private HomeActivity mHome;
    /**
     * Start of the last range the list adapter reported as removed; stays -1 until a removal is
     * seen, and each new removal overwrites it.
     */
    private int mRemoved = -1;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
        TestSupport.openFromMenu(mHome, R.id.rubrics_tests);
        // Waits for the first rows, so the list already has the adapter the observer is registered
        // on below.
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() > 0);
        TestSupport.list(mHome).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mRemoved = positionStart;
            }
        });
        // With no item animator, changes are laid out at once, so a row looked up after idling
        // already sits at its final place.
        TestSupport.list(mHome).setItemAnimator(null);
        // Scrolling to the last row and then waiting for exactly six items gives every test the
        // same starting list.
        TestSupport.list(mHome).scrollToPosition(TestSupport.list(mHome).getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw on itemView below, so the row is scrolled to and idled first.
        TestSupport.list(mHome).scrollToPosition(position);
        TestSupport.idle();
        return TestSupport.list(mHome).findViewHolderForAdapterPosition(position).itemView;
    }

    private DetailTestActivity openTest(int position) {
        View row = row(position);
        row.findViewById(R.id.test_touch).performClick();
        // The click only asks for the activity; the shadow records its intent, and the test builds
        // the activity from that intent itself.
        Intent intent = shadowOf(mHome).getNextStartedActivity();
        // setup drives the activity through create, start and resume, so the pager and its pages
        // exist when the caller reads them.
        DetailTestActivity test = Robolectric.buildActivity(DetailTestActivity.class, intent).setup().get();
        TestSupport.idle();
        return test;
    }

    private static void answer(DetailTestActivity test, int answer) {
        ViewPager pager = test.findViewById(R.id.test_pager);
        // Relies on the tag FragmentPagerAdapter gives each page, android:switcher:<pager
        // id>:<position>, to find the page on screen; answer is the index of the choice in its
        // container, 0 for the first.
        View page = test.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.test_pager + ":" + pager.getCurrentItem()).getView();
        LinearLayout answers = page.findViewById(R.id.test_answers_container);
        answers.getChildAt(answer).findViewById(R.id.test_answer_container).performClick();
        TestSupport.idle();
        // The choice must show as activated before next is pressed, so a lost click fails here
        // rather than at a later page.
        assertTrue(answers.getChildAt(answer).isActivated());
        // Pressing next is part of each answer, so one call moves the pager one page, or on to the
        // result after the last question.
        test.findViewById(R.id.test_next).performClick();
        TestSupport.idle();
    }

    /**
     * Taps the view with a touch sent through the window, so a view that covers it takes the tap.
     */
    private static void touch(DetailTestActivity test, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates, the ones the decor view takes: a 100x40 view
        // at (10, 200) is hit at (60, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        test.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair forms a single tap.
        test.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    private static View result(DetailTestActivity test) {
        // getChildAt gives null while the container is empty, which
        // lastQuestionWithoutAnAnswerIsRefused checks for.
        return ((ViewGroup) test.findViewById(R.id.test_result_container)).getChildAt(0);
    }

    @Test
    public void listShowsTestsAndAPollWhoseAnswersSendTheirStatistics() {
        assertTrue(TestsPollsFragment.class.isInstance(TestSupport.content(mHome)));
        assertEquals("Quel mangeur êtes-vous ?", ((TextView) row(0).findViewById(R.id.test_title)).getText().toString());
        View poll = row(2);
        assertEquals("Oui, tous les jours", ((TextView) poll.findViewById(R.id.poll_a)).getText().toString());
        assertEquals("Jamais", ((TextView) poll.findViewById(R.id.poll_b)).getText().toString());

        // Answering the poll must record its page with Wysistat and make the adapter report a
        // removal starting at position 6.
        poll.findViewById(R.id.poll_b).performClick();
        assertTrue(Wysistat.getSentPages().contains("sondage_faites-vous-la-sieste--"));
        assertEquals(6, mRemoved);
    }

    @Test
    public void listLeftBeforeItsAnswerLetsTheAppGoOn() {
        TestSupport.leaveBeforeTheAnswers(mHome, R.id.menu_favorites);
        // The favorites screen showing its no-data view proves the app carried on after the list
        // was left before its answer came.
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.favorites_no_data).getVisibility());
    }

    @Test
    public void firstPageShorterThanTheAdSlotHasTheAdRowRightAfterItsItems() throws Exception {
        TestSupport.serve(data -> {
            JsonArray tests = data.getAsJsonArray("tests");
            while (tests.size() > 3) tests.remove(3);
        });
        try {
            TestSupport.pullToRefresh(mHome);
            // Four rows are awaited, the poll at position 2 and the ad holder at 3 straight after
            // it.
            TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 4);
            assertEquals("Faites-vous la sieste ?", ((TextView) row(2).findViewById(R.id.poll_title)).getText().toString());
            assertTrue(TestSupport.list(mHome).getChildViewHolder(row(3)) instanceof NativeHolder);
        } finally {
            // Runs even when an assertion above fails, so the server is restarted in every case.
            TestSupport.stopServer();
            TestSupport.startServer();
        }
    }

    @Test
    public void psychoTestEndsOnTheMostChosenProfileAndRetakeStartsAfresh() {
        DetailTestActivity test = openTest(0);
        assertEquals("Quel mangeur êtes-vous ?", ((TextView) test.findViewById(R.id.test_title)).getText().toString());

        // Next with no choice made is refused with a toast.
        test.findViewById(R.id.test_next).performClick();
        TestSupport.idle();
        assertEquals(test.getString(R.string.answer_not_selected), ShadowToast.getTextOfLatestToast());
        answer(test, 2);
        // Back from the second page must go to the first rather than close the activity.
        test.onBackPressed();
        TestSupport.idle();
        assertEquals(0, ((ViewPager) test.findViewById(R.id.test_pager)).getCurrentItem());
        test.findViewById(R.id.test_next).performClick();
        TestSupport.idle();
        answer(test, 2);
        // Most answers are the third choice, so the result is the profile titled Majorité de C,
        // with the other two profiles listed under it.
        answer(test, 0);

        assertTrue(result(test) instanceof PsychoTestProfilesView);
        assertEquals("Majorité de C", ((TextView) result(test).findViewById(R.id.test_profile_title)).getText().toString());
        assertEquals(2, ((LinearLayout) result(test).findViewById(R.id.psycho_other_profiles)).getChildCount());

        // Retake must return to the first page with its answer cleared, keeping the same activity
        // open.
        result(test).findViewById(R.id.psycho_retake).performClick();
        TestSupport.idle();
        ViewPager pager = test.findViewById(R.id.test_pager);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(TestManager.get().isQuestionAnswered(0));
        assertFalse(test.isFinishing());

        View page = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.test_pager + ":0").getView();
        View answer = ((LinearLayout) page.findViewById(R.id.test_answers_container)).getChildAt(0).findViewById(R.id.test_answer_container);
        // Touches go through the window, so they pass only if no part of the result still lies
        // over the first page.
        touch(test, answer);
        assertTrue(answer.isActivated());
        touch(test, test.findViewById(R.id.test_next));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void lastQuestionWithoutAnAnswerIsRefused() {
        // The test at row 1 ends after its second page; pressing next there with no choice shows
        // the toast and no result view.
        DetailTestActivity test = openTest(1);
        answer(test, 2);
        test.findViewById(R.id.test_next).performClick();
        TestSupport.idle();
        assertEquals(test.getString(R.string.answer_not_selected), ShadowToast.getTextOfLatestToast());
        assertNull(result(test));
    }

    @Test
    public void pointsTestTotalsTheAnswersAndShowsEveryRange() {
        DetailTestActivity test = openTest(1);
        answer(test, 2);
        answer(test, 1);

        assertTrue(result(test) instanceof PointsTestProfilesView);
        // The total comes from the points of the chosen answers, and all three ranges are listed
        // whichever one holds it.
        assertEquals("Vous avez obtenu 6 points", ((TextView) result(test).findViewById(R.id.points_result)).getText().toString());
        LinearLayout ranges = result(test).findViewById(R.id.points_profiles);
        assertEquals("De 0 à 2 points", ((TextView) ranges.getChildAt(0).findViewById(R.id.test_profile_title)).getText().toString());
        assertEquals("De 3 à 5 points", ((TextView) ranges.getChildAt(1).findViewById(R.id.test_profile_title)).getText().toString());
        assertEquals("Plus de 6 points", ((TextView) ranges.getChildAt(2).findViewById(R.id.test_profile_title)).getText().toString());
    }
}
