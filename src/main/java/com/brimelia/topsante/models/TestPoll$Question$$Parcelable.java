/*
 * Moves a TestPoll.Question through an Android Parcel as an identity int, the question string,
 * then a count and each Answer written by the Answer wrapper. TestSurvey's wrapper calls it once
 * per question, and it hands the same IdentityCollection down to each answer, so identities are
 * shared across the whole tree being parcelled. Read walks the same layout and returns the earlier
 * instance whenever an identity repeats.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$Question$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll.Question>
{

    private TestPoll.Question question$$0;
    public static final Creator<TestPoll$Question$$Parcelable> CREATOR = new Creator<TestPoll$Question$$Parcelable>() {


        @Override
        public TestPoll$Question$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$Question$$Parcelable(TestPoll$Question$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public TestPoll$Question$$Parcelable[] newArray(int size) {
            return new TestPoll$Question$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$Question$$Parcelable(TestPoll.Question question) {
        this.question$$0 = question;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(question$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TestPoll.Question question, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(question);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(question);
            parcel.writeInt(identity);
            parcel.writeString(question.question);
            // A null answers array is marked by a count of -1, while zero means an empty array, so
            // the two stay apart on the receiving side.
            if (question.answers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(question.answers.length);
                // Each element writes its own identity first, so an answer shared by two questions
                // is written in full only under the first.
                for (TestPoll.Answer answer : question.answers) {
                    TestPoll$Answer$$Parcelable.write(answer, parcel, flags, identityMap);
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
    public TestPoll.Question getParcel() {
        return question$$0;
    }

    public static TestPoll.Question read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll.Question) identityMap.get(identity));
        }
        int reservation = identityMap.reserve();
        TestPoll.Question question = new TestPoll.Question();
        // Registered before its answers are read, so a back-reference among them resolves here
        // rather than to a reserved slot.
        identityMap.put(reservation, question);
        question.question = parcel.readString();
        int length = parcel.readInt();
        // Example: a count of 3 allocates three slots, filled by three Answer reads in written
        // order. A count of -1 leaves answers null and skips the loop.
        TestPoll.Answer[] answers = (length < 0) ? null : new TestPoll.Answer[length];
        for (int index = 0; index < length; index++) {
            answers[index] = TestPoll$Answer$$Parcelable.read(parcel, identityMap);
        }
        question.answers = answers;
        identityMap.put(identity, question);
        return question;
    }

}
