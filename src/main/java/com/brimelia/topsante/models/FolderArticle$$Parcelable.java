/*
 * Wraps a FolderArticle as an Android Parcelable by delegating to static write and read methods
 * that thread one IdentityCollection through a whole parcel. writeToParcel and CREATOR each start
 * a new collection; wrappers of containing objects call write and read directly with theirs. The
 * stream for one folder article is an int key followed by image, ID and title, and read must take
 * them in that order.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FolderArticle$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.FolderArticle>
{

    private com.brimelia.topsante.models.FolderArticle folderArticle$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<FolderArticle$$Parcelable> CREATOR = new Parcelable.Creator<FolderArticle$$Parcelable>() {


        @Override
        public FolderArticle$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh IdentityCollection here scopes shared-instance keys to this one parcel.
            return new FolderArticle$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public FolderArticle$$Parcelable[] newArray(int size) {
            return new FolderArticle$$Parcelable[size] ;
        }

    }
    ;

    public FolderArticle$$Parcelable(com.brimelia.topsante.models.FolderArticle folderArticle) {
        folderArticle$$0 = folderArticle;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(folderArticle$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.FolderArticle folderArticle$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        // -1 means this collection has not yet seen the instance. Otherwise only its earlier key
        // is written, and read hands back the object it already built.
        int key$$16 = identityMap$$15 .getKey(folderArticle$$2);
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            // put assigns the id written ahead of the three strings; their order image, ID, title
            // is the contract with read.
            int id$$17 = identityMap$$15 .put(folderArticle$$2);
            parcel$$11 .writeInt(id$$17);
            parcel$$11 .writeString(folderArticle$$2 .image);
            parcel$$11 .writeString(folderArticle$$2 .ID);
            parcel$$11 .writeString(folderArticle$$2 .title);
        }
    }

    @Override
    public com.brimelia.topsante.models.FolderArticle getParcel() {
        return folderArticle$$0;
    }

    public static com.brimelia.topsante.models.FolderArticle read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // When the key is known, the object was already read in this stream and is returned as is,
        // unless it is still reserved, which signals a construction loop and throws.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.FolderArticle) identityMap$$7 .get(key$$8));
        }
        // The new instance is registered under a reserved id before any field is filled.
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.FolderArticle folderArticle$$1 = new com.brimelia.topsante.models.FolderArticle();
        identityMap$$7 .put(id$$12, folderArticle$$1);
        folderArticle$$1 .image = parcel$$5 .readString();
        folderArticle$$1 .ID = parcel$$5 .readString();
        folderArticle$$1 .title = parcel$$5 .readString();
        // Registering under the stream key makes later occurrences of that key resolve to this
        // instance.
        identityMap$$7 .put(key$$8, folderArticle$$1);
        return folderArticle$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
