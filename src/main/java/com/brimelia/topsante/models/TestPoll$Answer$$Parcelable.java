/*
 * Moves a TestPoll.Answer through an Android Parcel as an identity int followed by its four
 * strings, and rebuilds it from that layout. The Question wrapper also calls the static write and
 * read for each answer in its array, passing its own IdentityCollection. The same Answer instance
 * appearing twice is therefore written once and read back as one object.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$Answer$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll.Answer>
{

    private TestPoll.Answer answer$$0;
    public static final Creator<TestPoll$Answer$$Parcelable> CREATOR = new Creator<TestPoll$Answer$$Parcelable>() {


        @Override
        public TestPoll$Answer$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$Answer$$Parcelable(TestPoll$Answer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TestPoll$Answer$$Parcelable[] newArray(int size) {
            return new TestPoll$Answer$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$Answer$$Parcelable(TestPoll.Answer answer) {
        this.answer$$0 = answer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(answer$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * On a first sighting the layout is identity, answer, explanation, value, is_correct; a later
     * sighting writes only the identity. Read takes the strings back in this same order, so adding
     * a field means changing both methods alike.
     */
    public static void write(TestPoll.Answer answer, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(answer);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(answer);
            parcel.writeInt(identity);
            parcel.writeString(answer.answer);
            parcel.writeString(answer.explanation);
            parcel.writeString(answer.value);
            parcel.writeString(answer.is_correct);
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
    public TestPoll.Answer getParcel() {
        return answer$$0;
    }

    public static TestPoll.Answer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled identity means the answer is still being built, so reading
            // cannot continue.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll.Answer) identityMap.get(identity));
        }
        int reservation = identityMap.reserve();
        TestPoll.Answer answer = new TestPoll.Answer();
        // Registered before its strings are read, then also filed under the identity from the
        // parcel once it is complete.
        identityMap.put(reservation, answer);
        answer.answer = parcel.readString();
        answer.explanation = parcel.readString();
        answer.value = parcel.readString();
        answer.is_correct = parcel.readString();
        identityMap.put(identity, answer);
        return answer;
    }

}
