/*
 * Holds one test or poll item as parsed by Gson, with the survey part loaded separately into one
 * of two shapes. The Parcelable wrappers carry it between Android components. initSurvey chooses
 * the shape, isPoll and isPsychoTest tell the shapes apart, and the answer and length helpers read
 * from whichever shape is set, with fallbacks when it is missing. getDate converts published once
 * and caches the result in mDate, which also travels in the parcel.
 */
package com.brimelia.topsante.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brimelia.topsante.managers.GsonManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class TestPoll {

    /**
     * Named resume in Java because the JSON key abstract is a reserved word.
     */
    @SerializedName("abstract")
    public String resume;
    public String published;
    public String object_id;
    public String author;
    public String rubric;
    public String type;
    public String title;
    public String image;
    public String image_alt;
    public String image_copyright;
    public String link;
    public String tags;
    public String id;

    public TestSurvey testSurvey;

    public PollSurvey pollSurvey;

    // Used for caching
    public Date mDate;

    @Parcel
    public static class Answer {
        public String answer;
        public String explanation;
        public String value;
        public String is_correct;
    }

    @Parcel
    public static class Question {
        public String question;
        public Answer [] answers;
    }

    @Parcel
    public static class Profile {
        public String profile;
        public String value;
    }

    @Parcel
    public static class TestSurvey {
        public Question [] questions;
        public Profile [] profiles;

        /**
         * A first profile value made only of digits (an empty string counts) marks a scored test,
         * and so does a test without profiles. Anything else marks a psycho test.
         */
        public boolean isPsychoTest() {
            return profiles != null && profiles.length > 0 && !TextUtils.isDigitsOnly(profiles[0].value);
        }
    }

    @Parcel
    public static class PollSurvey {
        public String question;
        public String [] answers;
    }


    private static final SimpleDateFormat getDisplayableDateFormat() {
        return new SimpleDateFormat("'Le' dd MMM yyyy '\u00e0' HH'H'mm");
    }

    /**
     * A survey object with a question key is parsed as a poll, and any other as a test. A null
     * survey leaves both fields as they were.
     */
    public void initSurvey(JSONObject survey) {
        if (survey != null) {
            if (survey.has("question")) {
                pollSurvey = GsonManager.get().fromJson(survey.toString(), PollSurvey.class);
            } else {
                testSurvey = GsonManager.get().fromJson(survey.toString(), TestSurvey.class);
            }
        }
    }

    public Date getDate() {
        if (mDate == null) {
            mDate = new Date();
            try {
                // published holds seconds, so "1500" gives 1500000 ms. A null or non-numeric value
                // throws NumberFormatException, which is caught, and mDate keeps the current time.
                mDate.setTime(Long.valueOf(published) * 1000L);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mDate;
    }

    public String getDisplayedDate() {
        return getDisplayableDateFormat().format(getDate());
    }

    public boolean isPoll() {
        return pollSurvey != null;
    }

    /**
     * With fewer than two answers, even exactly one, both getters fall back to the default pair,
     * so the first and second answers always come from the same source.
     */
    public String getFirstAnswer() {
        if (pollSurvey == null || pollSurvey.answers == null || pollSurvey.answers.length < 2)
            return "Oui";
        return pollSurvey.answers[0];
    }

    public String getSecondAnswer() {
        if (pollSurvey == null || pollSurvey.answers == null || pollSurvey.answers.length < 2)
            return "Non";
        return pollSurvey.answers[1];
    }

    public int getLength() {
        return (testSurvey == null || testSurvey.questions == null) ? 0 : testSurvey.questions.length;
    }

    public boolean isPsychoTest() {
        return testSurvey != null && testSurvey.isPsychoTest();
    }
}
