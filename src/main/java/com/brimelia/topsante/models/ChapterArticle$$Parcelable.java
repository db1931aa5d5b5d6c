/*
 * Wraps a ChapterArticle so Android can pass it as a Parcelable. The static write and read methods
 * do the work and share an IdentityCollection: writeToParcel and CREATOR each start a fresh
 * collection, and other wrappers can pass in their own. read must consume values in exactly the
 * order write produced them: an int key, then name, then body.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChapterArticle$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.ChapterArticle>
{

    private com.brimelia.topsante.models.ChapterArticle chapterArticle$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<ChapterArticle$$Parcelable> CREATOR = new Parcelable.Creator<ChapterArticle$$Parcelable>() {


        @Override
        public ChapterArticle$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read gets its own IdentityCollection, so keys from one parcel never
            // resolve to objects from another.
            return new ChapterArticle$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ChapterArticle$$Parcelable[] newArray(int size) {
            return new ChapterArticle$$Parcelable[size] ;
        }

    }
    ;

    public ChapterArticle$$Parcelable(com.brimelia.topsante.models.ChapterArticle chapterArticle) {
        chapterArticle$$0 = chapterArticle;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(chapterArticle$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.ChapterArticle chapterArticle$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        // getKey returns -1 for an instance not yet written with this collection. An instance
        // already written is stored again as its key alone, so a repeated reference costs one int.
        int key$$16 = identityMap$$15 .getKey(chapterArticle$$2);
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            // On first sight the instance is registered, its new id is written, and then its
            // fields follow. Reordering these two strings without changing read would swap name
            // and body on the way back.
            int id$$17 = identityMap$$15 .put(chapterArticle$$2);
            parcel$$11 .writeInt(id$$17);
            parcel$$11 .writeString(chapterArticle$$2 .name);
            parcel$$11 .writeString(chapterArticle$$2 .body);
        }
    }

    @Override
    public com.brimelia.topsante.models.ChapterArticle getParcel() {
        return chapterArticle$$0;
    }

    public static com.brimelia.topsante.models.ChapterArticle read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // A key already present means this object was met earlier in the same stream. A key still
        // marked reserved throws instead of returning a half-built instance.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.ChapterArticle) identityMap$$7 .get(key$$8));
        }
        // The empty instance is registered under a reserved id before its strings are read.
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.ChapterArticle chapterArticle$$1 = new com.brimelia.topsante.models.ChapterArticle();
        identityMap$$7 .put(id$$12, chapterArticle$$1);
        chapterArticle$$1 .name = parcel$$5 .readString();
        chapterArticle$$1 .body = parcel$$5 .readString();
        // Storing it under the key read from the stream lets later references carrying that key
        // return this same object.
        identityMap$$7 .put(key$$8, chapterArticle$$1);
        return chapterArticle$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
