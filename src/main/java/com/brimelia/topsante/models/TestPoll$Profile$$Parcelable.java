/*
 * Moves a TestPoll.Profile through an Android Parcel as an identity int followed by its profile
 * and value strings. The TestSurvey wrapper calls the static write and read for each profile in
 * its array with a shared IdentityCollection. A profile referenced twice is therefore stored once
 * and rebuilt as one instance.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TestPoll$Profile$$Parcelable
    implements Parcelable, ParcelWrapper<TestPoll.Profile>
{

    private TestPoll.Profile profile$$0;
    public static final Creator<TestPoll$Profile$$Parcelable> CREATOR = new Creator<TestPoll$Profile$$Parcelable>() {


        @Override
        public TestPoll$Profile$$Parcelable createFromParcel(Parcel parcel) {
            return new TestPoll$Profile$$Parcelable(TestPoll$Profile$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TestPoll$Profile$$Parcelable[] newArray(int size) {
            return new TestPoll$Profile$$Parcelable[size] ;
        }

    }
    ;

    public TestPoll$Profile$$Parcelable(TestPoll.Profile profile) {
        this.profile$$0 = profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(profile$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey answers -1 for an object not yet in this map. Only then are the two strings written
     * after the new identity, in the order read expects them.
     */
    public static void write(TestPoll.Profile profile, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(profile);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(profile);
            parcel.writeInt(identity);
            parcel.writeString(profile.profile);
            parcel.writeString(profile.value);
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
    public TestPoll.Profile getParcel() {
        return profile$$0;
    }

    /**
     * When the identity is already known, the stored instance is returned without reading further,
     * since its strings were never written a second time.
     */
    public static TestPoll.Profile read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TestPoll.Profile) identityMap.get(identity));
        }
        // The reservation makes the new profile findable before it is complete, and the final put
        // files it under the identity from the parcel.
        int reservation = identityMap.reserve();
        TestPoll.Profile profile = new TestPoll.Profile();
        identityMap.put(reservation, profile);
        profile.profile = parcel.readString();
        profile.value = parcel.readString();
        identityMap.put(identity, profile);
        return profile;
    }

}
