/*
 * Moves a Video through an Android Parcel and back. writeToParcel and the CREATOR each start a new
 * IdentityCollection and hand off to the static write and read. write sends an int key first, then
 * id and url only the first time an instance is met. read takes that key and either returns the
 * instance already built under it or builds a new Video from the two strings.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Video for a Parcel. The field order in write must match the field order in read exactly,
 * or every later value is misread.
 */
public class Video$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.Video>
{

    private com.brimelia.topsante.models.Video video$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Video$$Parcelable> CREATOR = new Parcelable.Creator<Video$$Parcelable>() {


        @Override
        public Video$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh identity map per parcel means keys only refer to instances read from this
            // same parcel.
            return new Video$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Video$$Parcelable[] newArray(int size) {
            return new Video$$Parcelable[size] ;
        }

    }
    ;

    public Video$$Parcelable(com.brimelia.topsante.models.Video video) {
        video$$0 = video;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(video$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.Video video$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        int key$$16 = identityMap$$15 .getKey(video$$2);
        // getKey gives -1 for an instance not yet written with this map; a Video met again is sent
        // as its key alone, so it reads back as the same object.
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            int id$$17 = identityMap$$15 .put(video$$2);
            parcel$$11 .writeInt(id$$17);
            parcel$$11 .writeString(video$$2 .id);
            parcel$$11 .writeString(video$$2 .url);
        }
    }

    @Override
    public com.brimelia.topsante.models.Video getParcel() {
        return video$$0;
    }

    public static com.brimelia.topsante.models.Video read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // A known key means this instance was read earlier; a reserved key still has no finished
        // object, so reading stops with an exception.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.Video) identityMap$$7 .get(key$$8));
        }
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.Video video$$1 = new com.brimelia.topsante.models.Video();
        identityMap$$7 .put(id$$12, video$$1);
        video$$1 .id = parcel$$5 .readString();
        video$$1 .url = parcel$$5 .readString();
        // Registering under the parcel's key lets a later back-reference with that key return this
        // same Video.
        identityMap$$7 .put(key$$8, video$$1);
        return video$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
