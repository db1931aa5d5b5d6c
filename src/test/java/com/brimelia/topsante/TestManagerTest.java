/*
 * Scores quizzes through the TestManager singleton. take builds a TestPoll from two questions,
 * each with answers a, b and d, plus the given profiles. It then feeds one answer index per
 * question in order and calls computeResult, which must come after setup and the answers. Psycho
 * profiles are matched to answer letters regardless of case, and a test without profiles is scored
 * by points.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimelia.topsante.managers.GsonManager;
import com.brimelia.topsante.managers.TestManager;
import com.brimelia.topsante.models.TestPoll;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestManagerTest {

    /**
     * Two questions sharing answers a, b and d; the string is left open so take can append the
     * profiles and close the object.
     */
    private static final String QUESTIONS = "{\"questions\":["
            + "{\"question\":\"1\",\"answers\":[{\"value\":\"a\"},{\"value\":\"b\"},{\"value\":\"d\"}]},"
            + "{\"question\":\"2\",\"answers\":[{\"value\":\"a\"},{\"value\":\"b\"},{\"value\":\"d\"}]}],";

    private static TestManager take(String profiles, int... answers) throws Exception {
        TestPoll test = GsonManager.get().fromJson("{\"title\":\"t\"}", TestPoll.class);
        test.initSurvey(new JSONObject(QUESTIONS + "\"profiles\":" + profiles + "}"));
        TestManager manager = TestManager.get();
        manager.setup(test);
        for (int i = 0; i < answers.length; i++) manager.setAnswer(i, answers[i]);
        manager.computeResult();
        return manager;
    }

    @Test
    public void psychoResultIgnoresCaseAndATieGivesOneOfTheTiedProfiles() throws Exception {
        String profiles = "[{\"value\":\"A\",\"profile\":\"pa\"},{\"value\":\"B\",\"profile\":\"pb\"},{\"value\":\"C\",\"profile\":\"pc\"}]";
        // Index 1 twice picks b and b, which matches profile B despite the case difference; the
        // other two profiles are returned as others.
        TestManager manager = take(profiles, 1, 1);
        assertEquals("pb", manager.getProfile().profile);
        assertEquals(2, manager.getOtherProfiles().size());

        // Indexes 0 and 1 give one a and one b, a tie, so either tied profile may win, and the
        // winner is left out of the others.
        TestManager tied = take(profiles, 0, 1);
        assertTrue(Arrays.asList("pa", "pb").contains(tied.getProfile().profile));
        assertEquals(2, tied.getOtherProfiles().size());
        assertTrue(tied.getOtherProfiles().stream().noneMatch(p -> p == tied.getProfile()));
    }

    @Test
    public void testWithoutProfilesIsScoredOnItsPoints() throws Exception {
        for (String profiles : new String[] {"[]", "null"}) {
            TestPoll test = GsonManager.get().fromJson("{\"title\":\"t\"}", TestPoll.class);
            test.initSurvey(new JSONObject("{\"questions\":[{\"question\":\"1\",\"answers\":[{\"value\":\"1\"},{\"value\":\"2\"}]}],"
                    + "\"profiles\":" + profiles + "}"));
            TestManager manager = TestManager.get();
            manager.setup(test);
            // Answer index 1 has value 2, so the score is 2 points; both an empty and a null
            // profile list give no other profiles.
            manager.setAnswer(0, 1);
            manager.computeResult();
            assertEquals(2, manager.getPoints());
            assertTrue(manager.getOtherProfiles().isEmpty());
        }
    }

    @Test
    public void psychoResultWithoutMatchingProfileFallsBackToTheFirst() throws Exception {
        // Index 2 picks d twice, which matches no profile, so the first profile pa is used and pb
        // is left as the only other.
        TestManager manager = take("[{\"value\":\"A\",\"profile\":\"pa\"},{\"value\":\"B\",\"profile\":\"pb\"}]", 2, 2);
        assertEquals("pa", manager.getProfile().profile);
        List<TestPoll.Profile> others = manager.getOtherProfiles();
        assertEquals(1, others.size());
        assertEquals("pb", others.get(0).profile);
    }
}
