/*
 * Shows one question of a TestPoll as a pager page. get stores the poll and the question index.
 * Each time the page is shown, the fragment fills the "n/total" label and the question text and
 * builds one TestAnswerView per answer. The chosen answer is read from and written to TestManager
 * by question index, so a rebuilt page shows the earlier choice. The choice is highlighted by
 * activating the matching child view.
 */
package com.brimelia.topsante.fragments.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.fragments.BasePagerFragment;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.models.TestPoll;
import com.brimelia.topsante.views.test.TestAnswerView;

public class TestFragment extends BasePagerFragment {

    @BindView(R.id.test_index) TextView mIndex;
    @BindView(R.id.test_question) TextView mQuestion;
    @BindView(R.id.test_answers_container) LinearLayout mAnswersContainer;

    private TestAnswerView.Listener mAnswerListener;
    private TestPoll mTest;
    private int mQuestionIndex;
    private int mSelection;

    /**
     * Fields are set straight on the new instance; onFragmentShown needs mTest to be non-null and
     * index to lie within the poll's questions array.
     */
    public static TestFragment get(TestPoll test, int index) {
        TestFragment fragment = new TestFragment();
        fragment.mTest = test;
        fragment.mQuestionIndex = index;
        return fragment;
    }

    /************************************************************************************************************/
    /*********************************************  BASE FRAGMENT  **********************************************/
    /************************************************************************************************************/

    @Override protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override protected void init(View v) {
    }

    @Override protected void onFragmentShown() {
        // Runs on every show, so labels and answer views are rebuilt each time the page appears.
        TestPoll.Question question = mTest.testSurvey.questions[mQuestionIndex];
        initLabels(question);
        initAnswers(question);
    }

    @Override protected void onFragmentHide() {
    }

    /************************************************************************************************************/
    /*********************************************  INIT VIEWS  *************************************************/
    /************************************************************************************************************/

    private void initLabels(TestPoll.Question question) {
        // Example: index 0 in a poll of length 5 shows "1/5".
        mIndex.setText((mQuestionIndex + 1) + "/" + mTest.getLength());
        mQuestion.setText(question.question);
    }

    private void initAnswers(TestPoll.Question question) {
        // A stored value that matches no child index leaves every answer unhighlighted.
        mSelection = TestManager.get().getAnswerIndex(mQuestionIndex);
        mAnswerListener = new TestAnswerView.Listener() {
            @Override public void onSelected(int position) {
                mSelection = position;
                // Each tap is saved to TestManager at once, so the choice survives even if this
                // page is never shown again.
                TestManager.get().setAnswer(mQuestionIndex, mSelection);
                refreshAnswers();
            }
        };
        // Clearing first keeps answers from piling up when the page is shown again.
        mAnswersContainer.removeAllViews();
        if(question.answers != null) {
            int length = question.answers.length;
            if(Constant.IS_TABLET) {
                // On tablets the answers share the row width equally: with 4 answers the weight
                // sum is 4 and each view takes weight 1 at width 0, a quarter each.
                mAnswersContainer.setWeightSum(length);
            }
            for (int i = 0; i < length; i++) {
                TestPoll.Answer answer = question.answers[i];
                TestAnswerView answerView = new TestAnswerView(getActivity());
                // The index i given here comes back as the position in onSelected, so it serves
                // both as the stored answer and as the child index.
                answerView.setup(i, answer.answer, mAnswerListener);
                if(Constant.IS_TABLET) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    answerView.setLayoutParams(params);
                }
                mAnswersContainer.addView(answerView);
            }
        }
        refreshAnswers();
    }

    /************************************************************************************************************/
    /*********************************************  REFRESH VIEWS  **********************************************/
    /************************************************************************************************************/

    private void refreshAnswers() {
        // This works only because the container holds nothing but the answer views, added in
        // answer order.
        for (int i=0; i<mAnswersContainer.getChildCount(); i++) {
            mAnswersContainer.getChildAt(i).setActivated(i == mSelection);
        }
    }
}
