/*
 * Parcels a Rubric tree: write and read call themselves for children and the Article wrapper for
 * list, all sharing one IdentityCollection. A sub-rubric or article reached twice is therefore
 * written once and read back as the same object. Arrays are prefixed by length, with -1 for null,
 * and booleans travel as ints 1 or 0. The field sequence is key, rubricIndex, data, children,
 * isSearch, isSettings, name, isFavorites, isTestsPolls, isHome, list, subrubricIndex, node_id;
 * read must keep it exactly, since the ints and strings carry no tags.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Rubric$$Parcelable
    implements Parcelable, ParcelWrapper<com.brimelia.topsante.models.Rubric>
{

    private com.brimelia.topsante.models.Rubric rubric$$0;

    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Rubric$$Parcelable> CREATOR = new Parcelable.Creator<Rubric$$Parcelable>() {


        @Override
        public Rubric$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read gets its own collection, so keys never leak between parcels.
            return new Rubric$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Rubric$$Parcelable[] newArray(int size) {
            return new Rubric$$Parcelable[size] ;
        }

    }
    ;

    public Rubric$$Parcelable(com.brimelia.topsante.models.Rubric rubric) {
        rubric$$0 = rubric;
    }

    @Override
    public void writeToParcel(Parcel parcel$$9, int flags$$10) {
        write(rubric$$0, parcel$$9, flags$$10, new IdentityCollection());
    }

    public static void write(com.brimelia.topsante.models.Rubric rubric$$2, Parcel parcel$$11, int flags$$13, IdentityCollection identityMap$$15) {
        // A Rubric already written with this collection becomes its key alone, so a shared child
        // is not serialized twice.
        int key$$16 = identityMap$$15 .getKey(rubric$$2);
        if (key$$16 != -1) {
            parcel$$11 .writeInt(key$$16);
        } else {
            int id$$17 = identityMap$$15 .put(rubric$$2);
            parcel$$11 .writeInt(id$$17);
            parcel$$11 .writeInt(rubric$$2 .rubricIndex);
            parcel$$11 .writeString(rubric$$2 .data);
            // Children are written depth first before the remaining flags. For example, a rubric
            // with one child leaf writes 1, then the child's full record, then the parent's
            // isSearch.
            com.brimelia.topsante.models.Rubric[] rubric$$3 = rubric$$2 .children;
            if (rubric$$3 == null) {
                parcel$$11 .writeInt(-1);
            } else {
                parcel$$11 .writeInt(rubric$$2 .children.length);
                for (com.brimelia.topsante.models.Rubric rubric$$4 : rubric$$2 .children) {
                    // Recursion reuses identityMap, which is what lets a child reached through two
                    // parents be stored once.
                    write(rubric$$4, parcel$$11, flags$$13, identityMap$$15);
                }
            }
            // Booleans become 1 or 0. On read only 1 is taken as true, so any other int reads as
            // false.
            parcel$$11 .writeInt((((rubric$$2 .isSearch) ? 1 : 0)));
            parcel$$11 .writeInt((((rubric$$2 .isSettings) ? 1 : 0)));
            parcel$$11 .writeString(rubric$$2 .name);
            parcel$$11 .writeInt((((rubric$$2 .isFavorites) ? 1 : 0)));
            parcel$$11 .writeInt((((rubric$$2 .isTestsPolls) ? 1 : 0)));
            parcel$$11 .writeInt((((rubric$$2 .isHome) ? 1 : 0)));
            // Null list writes -1; otherwise the length and each Article record through the shared
            // collection.
            com.brimelia.topsante.models.Article[] article$$2 = rubric$$2 .list;
            if (article$$2 == null) {
                parcel$$11 .writeInt(-1);
            } else {
                parcel$$11 .writeInt(rubric$$2 .list.length);
                for (com.brimelia.topsante.models.Article article$$3 : rubric$$2 .list) {
                    Article$$Parcelable.write(article$$3, parcel$$11, flags$$13, identityMap$$15);
                }
            }
            parcel$$11 .writeInt(rubric$$2 .subrubricIndex);
            parcel$$11 .writeString(rubric$$2 .node_id);
        }
    }

    @Override
    public com.brimelia.topsante.models.Rubric getParcel() {
        return rubric$$0;
    }

    public static com.brimelia.topsante.models.Rubric read(Parcel parcel$$5, IdentityCollection identityMap$$7) {
        int key$$8 = parcel$$5 .readInt();
        // A known key returns the earlier Rubric. A key still reserved throws, as that rubric is
        // still being assembled further up the recursion.
        if (identityMap$$7 .containsKey(key$$8)) {
            if (identityMap$$7 .isReserved(key$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.brimelia.topsante.models.Rubric) identityMap$$7 .get(key$$8));
        }
        // The parent is registered under a reserved id before its children are read recursively.
        int id$$12 = identityMap$$7 .reserve();
        com.brimelia.topsante.models.Rubric rubric$$1 = new com.brimelia.topsante.models.Rubric();
        identityMap$$7 .put(id$$12, rubric$$1);
        rubric$$1 .rubricIndex = parcel$$5 .readInt();
        rubric$$1 .data = parcel$$5 .readString();
        com.brimelia.topsante.models.Rubric[] rubric$$2 = null;
        int int$$1 = parcel$$5 .readInt();
        // A negative count, -1 in practice, leaves children null; 0 gives an empty array. This
        // distinction matters, because isSubrubric tests children for null.
        if (int$$1 >= 0) {
            rubric$$2 = new com.brimelia.topsante.models.Rubric[ int$$1 ];
            for (int int$$2 = 0; (int$$2 < int$$1); int$$2++) {
                rubric$$2 [int$$2] = read(parcel$$5, identityMap$$7);
            }
        }
        rubric$$1 .children = rubric$$2;
        // Each flag is true only when the int read equals 1, matching the 1 or 0 written.
        rubric$$1 .isSearch = ((parcel$$5 .readInt()) == 1);
        rubric$$1 .isSettings = ((parcel$$5 .readInt()) == 1);
        rubric$$1 .name = parcel$$5 .readString();
        rubric$$1 .isFavorites = ((parcel$$5 .readInt()) == 1);
        rubric$$1 .isTestsPolls = ((parcel$$5 .readInt()) == 1);
        rubric$$1 .isHome = ((parcel$$5 .readInt()) == 1);
        com.brimelia.topsante.models.Article[] article$$1 = null;
        int int$$4 = parcel$$5 .readInt();
        // Same null and length convention as children, with elements read by the Article wrapper
        // on the shared collection.
        if (int$$4 >= 0) {
            article$$1 = new com.brimelia.topsante.models.Article[ int$$4 ];
            for (int int$$5 = 0; (int$$5 < int$$4); int$$5++) {
                article$$1 [int$$5] = Article$$Parcelable.read(parcel$$5, identityMap$$7);
            }
        }
        rubric$$1 .list = article$$1;
        rubric$$1 .subrubricIndex = parcel$$5 .readInt();
        rubric$$1 .node_id = parcel$$5 .readString();
        // Registered under the stream key so later references in this parcel return this instance.
        identityMap$$7 .put(key$$8, rubric$$1);
        return rubric$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
