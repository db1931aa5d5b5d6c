/*
 * Moves a TestPoll.TestSurvey through an Android Parcel as an identity int, then the questions
 * array and the profiles array, each as a count followed by elements written by the Question and
 * Profile wrappers. TestPoll's wrapper calls the static write and read with its
 * IdentityCollection, and this class passes that same map to every element. Repeated instances
 * anywhere below therefore collapse to a single identity. The two arrays must stay in this order
 * on both sides because the parcel carries only values.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$TestSurvey$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll.TestSurvey>
{

    private TestPoll.TestSurvey testSurvey$$0;
    public static final Creator<TestPoll$TestSurvey$$Parcelable> CREATOR = new Creator<TestPoll$TestSurvey$$Parcelable>() {


        @Override
        public TestPoll$TestSurvey$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$TestSurvey$$Parcelable(TestPoll$TestSurvey$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public TestPoll$TestSurvey$$Parcelable[] newArray(int size) {
            return new TestPoll$TestSurvey$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$TestSurvey$$Parcelable(TestPoll.TestSurvey testSurvey) {
        this.testSurvey$$0 = testSurvey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(testSurvey$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TestPoll.TestSurvey testSurvey, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(testSurvey);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(testSurvey);
            parcel.writeInt(identity);
            // -1 marks a null array, which read turns back into null, while 0 becomes an empty
            // array.
            if (testSurvey.questions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(testSurvey.questions.length);
                for (TestPoll.Question question : testSurvey.questions) {
                    TestPoll$Question$$Parcelable.write(question, parcel, flags, identityMap);
                }
            }
            // Profiles come after all questions and their answers, so read reaches the profile
            // count only after every question has been fully read.
            if (testSurvey.profiles == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(testSurvey.profiles.length);
                for (TestPoll.Profile profile : testSurvey.profiles) {
                    TestPoll$Profile$$Parcelable.write(profile, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * @return The final instance of T with all objects fully deserialized
     */
    @Override
    public TestPoll.TestSurvey getParcel() {
        return testSurvey$$0;
    }

    /**
     * If the identity was already rebuilt earlier in this parcel, that instance is returned and
     * nothing else is read for it.
     */
    public static TestPoll.TestSurvey read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll.TestSurvey) identityMap.get(identity));
        }
        int reservation = identityMap.reserve();
        TestPoll.TestSurvey testSurvey = new TestPoll.TestSurvey();
        identityMap.put(reservation, testSurvey);
        int questionCount = parcel.readInt();
        // Example: a questionCount of 2 reads two Question records, each with its own answers,
        // before profileCount is read. A negative count leaves questions null.
        TestPoll.Question[] questions = (questionCount < 0) ? null : new TestPoll.Question[questionCount];
        for (int index = 0; index < questionCount; index++) {
            questions[index] = TestPoll$Question$$Parcelable.read(parcel, identityMap);
        }
        testSurvey.questions = questions;
        int profileCount = parcel.readInt();
        TestPoll.Profile[] profiles = (profileCount < 0) ? null : new TestPoll.Profile[profileCount];
        for (int index = 0; index < profileCount; index++) {
            profiles[index] = TestPoll$Profile$$Parcelable.read(parcel, identityMap);
        }
        testSurvey.profiles = profiles;
        // Filed under the parcel's identity once both arrays are in place.
        identityMap.put(identity, testSurvey);
        return testSurvey;
    }

}
