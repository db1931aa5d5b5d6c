package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Photo$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.Photo>
{

    private com.brimelia.topsante.models.Photo photo$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Photo$$Parcelable> CREATOR = new Parcelable.Creator<Photo$$Parcelable>() {


        @Override
        public Photo$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Starts a fresh identity scope for this parcel.
            return new Photo$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Photo$$Parcelable[] newArray(int size) {
            return new Photo$$Parcelable[size] ;
        }

    }
    ;

    public Photo$$Parcelable(com.brimelia.topsante.models.Photo photo) {
        photo$$0 = photo;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(photo$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.Photo photo$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        // An instance already written with this collection is written as its key alone; -1 means
        // first sight.
        int key$$16 = identityMap$$15 .getKey(photo$$2);
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            // The id goes first so read can detect repeats before any fields; the four strings
            // must stay in read's order.
            int id$$17 = identityMap$$15 .put(photo$$2);
            parcel$$11 .writeInt(id$$17);
            parcel$$11 .writeString(photo$$2 .copyright);
            parcel$$11 .writeString(photo$$2 .src);
            parcel$$11 .writeString(photo$$2 .caption);
            parcel$$11 .writeString(photo$$2 .title);
        }
    }

    @Override
    public com.brimelia.topsante.models.Photo getParcel() {
        return photo$$0;
    }

    public static com.brimelia.topsante.models.Photo read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // A previously seen key returns the stored Photo; a still-reserved key means a loop and
        // throws.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.Photo) identityMap$$7 .get(key$$8));
        }
        // Reserving and registering the empty Photo before reading its fields matches the pattern
        // used by every wrapper here.
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.Photo photo$$1 = new com.brimelia.topsante.models.Photo();
        identityMap$$7 .put(id$$12, photo$$1);
        photo$$1 .copyright = parcel$$5 .readString();
        photo$$1 .src = parcel$$5 .readString();
        photo$$1 .caption = parcel$$5 .readString();
        photo$$1 .title = parcel$$5 .readString();
        // Later occurrences of this stream key will resolve to this instance.
        identityMap$$7 .put(key$$8, photo$$1);
        return photo$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
