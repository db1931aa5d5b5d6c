/*
 * Wraps a TestPoll so Android can pass it through a Parcel, flattening it together with its nested
 * TestSurvey and PollSurvey through their wrappers' static write and read methods. Each top-level
 * write or rebuild starts a fresh IdentityCollection, and every nested call receives that same
 * map. An object met twice is therefore written in full once and afterwards only as its identity
 * number. The parcel holds no field names, so read must consume values in exactly the order write
 * produced them.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll>
{

    private TestPoll testPoll$$0;
    public static final Creator<TestPoll$$Parcelable> CREATOR = new Creator<TestPoll$$Parcelable>() {


        @Override
        public TestPoll$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$$Parcelable(TestPoll$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TestPoll$$Parcelable[] newArray(int size) {
            return new TestPoll$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$$Parcelable(TestPoll testPoll) {
        this.testPoll$$0 = testPoll;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(testPoll$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity number first. The fields follow only the first time this poll is seen in
     * the identity map, so a repeated reference costs a single int.
     */
    public static void write(TestPoll testPoll, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(testPoll);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(testPoll);
            parcel.writeInt(identity);
            parcel.writeString(testPoll.resume);
            parcel.writeString(testPoll.image);
            // Nested surveys go through their own wrappers with the same identity map and flags,
            // so an instance shared anywhere in the tree is written once.
            TestPoll$TestSurvey$$Parcelable.write(testPoll.testSurvey, parcel, flags, identityMap);
            parcel.writeString(testPoll.author);
            parcel.writeString(testPoll.link);
            parcel.writeString(testPoll.image_alt);
            parcel.writeString(testPoll.rubric);
            parcel.writeString(testPoll.published);
            parcel.writeString(testPoll.title);
            parcel.writeString(testPoll.type);
            parcel.writeString(testPoll.object_id);
            parcel.writeString(testPoll.image_copyright);
            parcel.writeString(testPoll.tags);
            TestPoll$PollSurvey$$Parcelable.write(testPoll.pollSurvey, parcel, flags, identityMap);
            parcel.writeString(testPoll.id);
            // The date goes in as a Serializable, so a null mDate comes back as null.
            parcel.writeSerializable(testPoll.mDate);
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
    public TestPoll getParcel() {
        return testPoll$$0;
    }

    /**
     * Mirrors write by reading the identity number first. If that identity was already rebuilt,
     * the same instance is returned and no fields are read, which keeps shared references shared.
     */
    public static TestPoll read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity has no finished object behind it yet, so the loop cannot be
            // closed and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll) identityMap.get(identity));
        }
        // The new poll is registered under a reservation before its nested surveys are read, so a
        // nested back-reference resolves to this instance.
        int reservation = identityMap.reserve();
        TestPoll testPoll = new TestPoll();
        identityMap.put(reservation, testPoll);
        testPoll.resume = parcel.readString();
        testPoll.image = parcel.readString();
        testPoll.testSurvey = TestPoll$TestSurvey$$Parcelable.read(parcel, identityMap);
        testPoll.author = parcel.readString();
        testPoll.link = parcel.readString();
        testPoll.image_alt = parcel.readString();
        testPoll.rubric = parcel.readString();
        testPoll.published = parcel.readString();
        testPoll.title = parcel.readString();
        testPoll.type = parcel.readString();
        testPoll.object_id = parcel.readString();
        testPoll.image_copyright = parcel.readString();
        testPoll.tags = parcel.readString();
        testPoll.pollSurvey = TestPoll$PollSurvey$$Parcelable.read(parcel, identityMap);
        testPoll.id = parcel.readString();
        testPoll.mDate = ((Date) parcel.readSerializable());
        // Also stored under the identity read from the parcel, which is the number later
        // back-references carry.
        identityMap.put(identity, testPoll);
        return testPoll;
    }

}
