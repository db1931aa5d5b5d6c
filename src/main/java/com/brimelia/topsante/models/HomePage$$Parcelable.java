/*
 * Turns a HomePage into an Android Parcelable by writing its two arrays, delegating each element
 * to the Article and Rubric wrappers' static write and read. All nested calls share one
 * IdentityCollection, so an element referenced in both arrays, or inside a Rubric's own list, is
 * written once and read back as one object. Each array is prefixed by its length, with -1 standing
 * for null. read consumes the stream in the same order write produced it: key, last_items, then
 * last_items_by_rubric.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomePage$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.HomePage>
{

    private com.brimelia.topsante.models.HomePage homePage$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<HomePage$$Parcelable> CREATOR = new Parcelable.Creator<HomePage$$Parcelable>() {


        @Override
        public HomePage$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new collection per top-level read keeps keys local to this parcel.
            return new HomePage$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public HomePage$$Parcelable[] newArray(int size) {
            return new HomePage$$Parcelable[size] ;
        }

    }
    ;

    public HomePage$$Parcelable(com.brimelia.topsante.models.HomePage homePage) {
        homePage$$0 = homePage;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(homePage$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.HomePage homePage$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        // A HomePage already written with this collection is emitted as its key only.
        int key$$16 = identityMap$$15 .getKey(homePage$$2);
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            int id$$17 = identityMap$$15 .put(homePage$$2);
            parcel$$11 .writeInt(id$$17);
            // Null writes -1 and no elements; an array writes its length and then each element.
            // For example, two articles write 2 and then two Article records, while an empty array
            // writes 0 and nothing more.
            com.brimelia.topsante.models.Article[] article$$2 = homePage$$2 .last_items;
            if (article$$2 == null) {
                parcel$$11 .writeInt(-1);
            } else {
                parcel$$11 .writeInt(homePage$$2 .last_items.length);
                for (com.brimelia.topsante.models.Article article$$3 : homePage$$2 .last_items) {
                    // Passing the same identityMap on keeps shared Article instances deduplicated
                    // across both arrays.
                    Article$$Parcelable.write(article$$3, parcel$$11, flags$$13, identityMap$$15);
                }
            }
            com.brimelia.topsante.models.Rubric[] rubric$$2 = homePage$$2 .last_items_by_rubric;
            if (rubric$$2 == null) {
                parcel$$11 .writeInt(-1);
            } else {
                parcel$$11 .writeInt(homePage$$2 .last_items_by_rubric.length);
                for (com.brimelia.topsante.models.Rubric rubric$$3 : homePage$$2 .last_items_by_rubric) {
                    Rubric$$Parcelable.write(rubric$$3, parcel$$11, flags$$13, identityMap$$15);
                }
            }
        }
    }

    @Override
    public com.brimelia.topsante.models.HomePage getParcel() {
        return homePage$$0;
    }

    public static com.brimelia.topsante.models.HomePage read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // A known key returns the earlier instance; a key still reserved throws because the object
        // is still under construction.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.HomePage) identityMap$$7 .get(key$$8));
        }
        // The page is registered before its arrays are read, so nested reads that resolve its key
        // find an instance.
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.HomePage homePage$$1 = new com.brimelia.topsante.models.HomePage();
        identityMap$$7 .put(id$$12, homePage$$1);
        com.brimelia.topsante.models.Article[] article$$1 = null;
        int int$$1 = parcel$$5 .readInt();
        // Any negative length, -1 in practice, leaves the field null. Zero gives an empty array,
        // so null and empty survive the round trip as distinct values.
        if (int$$1 >= 0) {
            article$$1 = new com.brimelia.topsante.models.Article[ int$$1 ];
            for (int int$$2 = 0; (int$$2 < int$$1); int$$2++) {
                article$$1 [int$$2] = Article$$Parcelable.read(parcel$$5, identityMap$$7);
            }
        }
        homePage$$1 .last_items = article$$1;
        com.brimelia.topsante.models.Rubric[] rubric$$1 = null;
        int int$$4 = parcel$$5 .readInt();
        if (int$$4 >= 0) {
            rubric$$1 = new com.brimelia.topsante.models.Rubric[ int$$4 ];
            for (int int$$5 = 0; (int$$5 < int$$4); int$$5++) {
                rubric$$1 [int$$5] = Rubric$$Parcelable.read(parcel$$5, identityMap$$7);
            }
        }
        homePage$$1 .last_items_by_rubric = rubric$$1;
        // Also stored under the stream key for later references in the same parcel.
        identityMap$$7 .put(key$$8, homePage$$1);
        return homePage$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
