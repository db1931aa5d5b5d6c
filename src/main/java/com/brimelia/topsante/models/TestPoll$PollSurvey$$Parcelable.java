/*
 * Moves a TestPoll.PollSurvey through an Android Parcel as an identity int, the question string,
 * then the answer strings preceded by their count. TestPoll's wrapper calls the static write and
 * read with its own IdentityCollection, while CREATOR and writeToParcel start a fresh one when a
 * survey travels alone. A survey already written under the same map is reduced to its identity on
 * write and resolved to the earlier instance on read.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$PollSurvey$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll.PollSurvey>
{

    private TestPoll.PollSurvey pollSurvey$$0;
    public static final Creator<TestPoll$PollSurvey$$Parcelable> CREATOR = new Creator<TestPoll$PollSurvey$$Parcelable>() {


        @Override
        public TestPoll$PollSurvey$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$PollSurvey$$Parcelable(TestPoll$PollSurvey$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public TestPoll$PollSurvey$$Parcelable[] newArray(int size) {
            return new TestPoll$PollSurvey$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$PollSurvey$$Parcelable(TestPoll.PollSurvey pollSurvey) {
        this.pollSurvey$$0 = pollSurvey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pollSurvey$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TestPoll.PollSurvey pollSurvey, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(pollSurvey);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(pollSurvey);
            parcel.writeInt(identity);
            parcel.writeString(pollSurvey.question);
            // A count of -1 stands for a null array, which keeps null and empty distinct. A null
            // array writes -1 and reads back as null; an empty array writes 0 and reads back as an
            // empty array.
            if (pollSurvey.answers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pollSurvey.answers.length);
                // An individual null answer passes through writeString and comes back as null from
                // readString.
                for (String answer : pollSurvey.answers) {
                    parcel.writeString(answer);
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
    public TestPoll.PollSurvey getParcel() {
        return pollSurvey$$0;
    }

    public static TestPoll.PollSurvey read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll.PollSurvey) identityMap.get(identity));
        }
        int reservation = identityMap.reserve();
        TestPoll.PollSurvey pollSurvey = new TestPoll.PollSurvey();
        identityMap.put(reservation, pollSurvey);
        pollSurvey.question = parcel.readString();
        int length = parcel.readInt();
        // For example, {"Oui", "Non"} was written as 2, "Oui", "Non", so length is 2 and the loop
        // reads two strings. With -1 the array stays null and the loop does not run.
        String[] answers = (length < 0) ? null : new String[length];
        for (int index = 0; index < length; index++) {
            answers[index] = parcel.readString();
        }
        pollSurvey.answers = answers;
        identityMap.put(identity, pollSurvey);
        return pollSurvey;
    }

}
