/*
 * Parceler wrapper that writes an ArticleSearch into a Parcel and reads it back. It uses the same
 * identity scheme as the other wrappers: an identity int comes first, and an object already seen
 * in this parcel is written as that id alone and read back as the same instance. The seven fields
 * are flat, with no nested wrappers. published travels as a Serializable Date, and read() and
 * write() must list the fields in the same order.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleSearch$$Parcelable
  implements Parcelable, ParcelWrapper<ArticleSearch>
{
  public static final Parcelable.Creator<ArticleSearch$$Parcelable> CREATOR = new Parcelable.Creator<ArticleSearch$$Parcelable>()
  {
    @Override
    public ArticleSearch$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read uses a new identity collection.
      return new ArticleSearch$$Parcelable(ArticleSearch$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public ArticleSearch$$Parcelable[] newArray(int size)
    {
      return new ArticleSearch$$Parcelable[size];
    }
  };
  private ArticleSearch articleSearch$$0;
  
  public ArticleSearch$$Parcelable(ArticleSearch articleSearch)
  {
    this.articleSearch$$0 = articleSearch;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public ArticleSearch getParcel()
  {
    return this.articleSearch$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.articleSearch$$0, parcel, flags, new IdentityCollection());
  }
  
  public static ArticleSearch read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A key that is reserved but has no finished instance marks an object still being built, so
      // the read stops.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ArticleSearch)identityMap.get(identity);
    }
    // The new instance is registered before its fields are read.
    int reservation = identityMap.reserve();
    ArticleSearch articleSearch = new ArticleSearch();
    identityMap.put(reservation, articleSearch);
    // This read order must match the write order in write() field for field.
    articleSearch.summary = parcel.readString();
    articleSearch.preview = parcel.readString();
    articleSearch.link = parcel.readString();
    articleSearch.id = parcel.readString();
    articleSearch.published = ((Date)parcel.readSerializable());
    articleSearch.type = parcel.readString();
    articleSearch.headline = parcel.readString();
    // The finished instance is stored under the id read from the parcel, for later back
    // references.
    identityMap.put(identity, articleSearch);
    return articleSearch;
  }
  
  public static void write(ArticleSearch articleSearch, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not been written into this parcel yet.
    int identity = identityMap.getKey(articleSearch);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    // The new id goes first, then the fields in the order read() expects.
    parcel.writeInt(identityMap.put(articleSearch));
    parcel.writeString(articleSearch.summary);
    parcel.writeString(articleSearch.preview);
    parcel.writeString(articleSearch.link);
    parcel.writeString(articleSearch.id);
    // A null Date is written as null in Serializable form and read back as null.
    parcel.writeSerializable(articleSearch.published);
    parcel.writeString(articleSearch.type);
    parcel.writeString(articleSearch.headline);
  }
}
