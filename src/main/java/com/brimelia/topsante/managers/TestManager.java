/*
 * Holds the state of the one test or poll being taken, shared through a lazily created singleton.
 * setup sizes the answer array from the test and marks every question unanswered, setAnswer
 * records the choices, and computeResult then fills the profile, the point total and the other
 * profiles, which the getters read back. Every question must be answered before computeResult,
 * since the unanswered marker -1 would otherwise be used as an array index.
 */
package com.brimelia.topsante.managers;

import com.brimelia.topsante.models.TestPoll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestManager
{
    private static TestManager mInstance;

    /**
     * Marks an unanswered question; real answer indexes are array positions of 0 or above, so -1
     * cannot clash with them.
     */
    private static final int NOT_ANSWERED = -1;

    private int[] mAnswersIndex;

    private TestPoll.Profile mProfile;

    private int mTotalPoints;

    private TestPoll mTest;

    private List<TestPoll.Profile> mOtherProfiles;

    public static TestManager get()
    {
        if (mInstance == null)
        {
            mInstance = new TestManager();
        }
        return mInstance;
    }

    private TestManager()
    {

    }

    public void setup(TestPoll test)
    {
        mTest = test;
        // Replaces any previous answers, so calling setup again starts the test afresh.
        mAnswersIndex = new int[test.getLength()];
        Arrays.fill(mAnswersIndex, NOT_ANSWERED);
    }

    public void setAnswer(int questionIndex, int answerIndex) {
        mAnswersIndex[questionIndex] = answerIndex;
    }

    public int getAnswerIndex(int questionIndex) {
        return mAnswersIndex[questionIndex];
    }

    public boolean isQuestionAnswered(int questionIndex) {
        return mAnswersIndex[questionIndex] != NOT_ANSWERED;
    }

    public void computeResult()
    {
        // Results are reset first, so calling computeResult twice neither adds the points again
        // nor duplicates profiles.
        mProfile = null;
        mTotalPoints = 0;
        mOtherProfiles = new ArrayList<>();

        if(mTest.isPsychoTest())
        {
            computePsychoTest();
        }

        else
        {
            computePointsTest();
        }
    }

    private void computePsychoTest()
    {
        TestPoll.Question[] questions = mTest.testSurvey.questions;
        // Counts how many answers share each value, e.g. the values "a", "b", "a" give a=2 and
        // b=1, so the winning key is "A".
        Map<String, Integer> valueCounts = new HashMap<>();
        String maxKey = "";
        int maxValue = -1;
        for (int index = 0 ; index < mAnswersIndex.length ; index ++)
        {
            int answerId = mAnswersIndex[index];
            TestPoll.Answer answer = questions[index].answers[answerId];
            String key = answer.value;
            int value = 1;
            if (valueCounts.containsKey(key))
            {
                value += valueCounts.get(key);
            }
            valueCounts.put(key, value);
        }

        Set<String> keys = valueCounts.keySet();
        for (String key : keys)
        {
            int value = valueCounts.get(key);
            // The strict > keeps the first key reached at the highest count, and HashMap iteration
            // order is unspecified, so a tie is settled by that order.
            if (value > maxValue)
            {
                maxValue = value;
                maxKey = key.toUpperCase();
            }
        }

        boolean profilFound = false;

        for (TestPoll.Profile profile : mTest.testSurvey.profiles)
        {
            // Values are compared upper-cased, so "a" matches a profile "A"; if several profiles
            // match, the last one wins and the earlier matches go in neither field.
            if (profile.value.toUpperCase().equals(maxKey))
            {
                mProfile = profile;
                profilFound = true;
            }
            else
            {
                mOtherProfiles.add(profile);
            }
        }

        // No profile matches the most chosen value: the first profile becomes the result
        if (!profilFound)
        {
            mProfile = null;
            mOtherProfiles = new ArrayList<>();
            // If the profile list is empty, mProfile stays null and the other-profiles list stays
            // empty.
            int count = 0;

            for (TestPoll.Profile profile : mTest.testSurvey.profiles)
            {
                if (count == 0)
                {
                    mProfile = profile;
                }
                else
                {
                    mOtherProfiles.add(profile);
                }
                count ++;
            }
        }
    }

    private void computePointsTest()
    {
        TestPoll.Question[] questions = mTest.testSurvey.questions;

        for (int index = 0 ; index < mAnswersIndex.length ; index ++)
        {
            int answerId = mAnswersIndex[index];
            TestPoll.Answer answer = questions[index].answers[answerId];
            // Each answer value must be an integer string, e.g. the values "2", "0", "3" give 5
            // points; a non-numeric value throws NumberFormatException.
            mTotalPoints += Integer.valueOf(answer.value);
        }

        if (mTest.testSurvey.profiles != null)
        {
            // No profile is chosen for a points test: mProfile stays null and every profile goes
            // into the other-profiles list.
            for (TestPoll.Profile profile : mTest.testSurvey.profiles)
            {
                mOtherProfiles.add(profile);
            }
        }
    }

    public TestPoll.Profile getProfile() {
        return mProfile;
    }

    public int getPoints() {
        return mTotalPoints;
    }

    public List<TestPoll.Profile> getOtherProfiles() {
        return mOtherProfiles;
    }
}
