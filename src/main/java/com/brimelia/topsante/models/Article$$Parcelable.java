/*
 * Parceler wrapper that writes an Article into a Parcel and reads it back. write() emits an
 * identity int and then every field in a fixed order, and read() must consume exactly that order.
 * One IdentityCollection serves each top-level write or read. An object already seen is written as
 * its id alone and read back as the same instance, so repeated references and back references are
 * kept. Chapters, video, photos and folder articles go through their own wrappers with the same
 * collection. Arrays carry a length, with -1 standing for null.
 */
package com.brimelia.topsante.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Article$$Parcelable
  implements Parcelable, ParcelWrapper<Article>
{
  public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new Parcelable.Creator<Article$$Parcelable>()
  {
    @Override
    public Article$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read gets a fresh identity collection, so ids are only meaningful within
      // one parcel.
      return new Article$$Parcelable(Article$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public Article$$Parcelable[] newArray(int size)
    {
      return new Article$$Parcelable[size];
    }
  };
  /**
   * The wrapped article, returned unchanged by getParcel().
   */
  private Article article$$0;
  
  public Article$$Parcelable(Article article)
  {
    this.article$$0 = article;
  }
  
  @Override
  public int describeContents()
  {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }
  
  @Override
  public Article getParcel()
  {
    return this.article$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.article$$0, parcel, flags, new IdentityCollection());
  }
  
  public static Article read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // An id already in the collection refers back to an object read earlier in this parcel.
    if (identityMap.containsKey(identity))
    {
      // A key that is reserved but has no finished instance means the object is still being built
      // higher up, so the read cannot go on.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Article)identityMap.get(identity);
    }
    // The empty article is registered under a reserved key before its fields are read, so nested
    // reads that point back to it can find it.
    int reservation = identityMap.reserve();
    Article article = new Article();
    identityMap.put(reservation, article);
    article.resume = parcel.readString();
    article.image = parcel.readString();
    article.sub_rubric = parcel.readString();
    // A count of -1 gives a null array, and 0 gives an empty one. isArticleChapter() is false for
    // both.
    int chapterCount = parcel.readInt();
    ChapterArticle[] chapters;
    if (chapterCount < 0)
    {
      chapters = null;
    }
    else
    {
      chapters = new ChapterArticle[chapterCount];
      for (int index = 0; index < chapterCount; index++) {
        chapters[index] = ChapterArticle$$Parcelable.read(parcel, identityMap);
      }
    }
    article.chapters = chapters;
    article.author = parcel.readString();
    article.link = parcel.readString();
    article.image_alt = parcel.readString();
    article.rubric = parcel.readString();
    article.published = parcel.readString();
    article.video = Video$$Parcelable.read(parcel, identityMap);
    article.title = parcel.readString();
    article.body = parcel.readString();
    article.type = parcel.readString();
    article.object_id = parcel.readString();
    int photoCount = parcel.readInt();
    Photo[] photos;
    if (photoCount < 0)
    {
      photos = null;
    }
    else
    {
      photos = new Photo[photoCount];
      for (int index = 0; index < photoCount; index++) {
        photos[index] = Photo$$Parcelable.read(parcel, identityMap);
      }
    }
    article.photos = photos;
    article.image_copyright = parcel.readString();
    article.tags = parcel.readString();
    article.dimension11 = parcel.readString();
    int folderCount = parcel.readInt();
    // The same -1-for-null convention, written with null as the default.
    FolderArticle[] folderArticles = null;
    if (folderCount >= 0)
    {
      folderArticles = new FolderArticle[folderCount];
      for (int index = 0; index < folderCount; index++) {
        folderArticles[index] = FolderArticle$$Parcelable.read(parcel, identityMap);
      }
    }
    article.articles_dossier = folderArticles;
    article.id = parcel.readString();
    // mDate travels in Serializable form, so a null cache comes back null and getDate() recomputes
    // it later.
    article.mDate = ((Date)parcel.readSerializable());
    // The finished article is stored under the id read from the parcel, so later back references
    // to that id resolve to it.
    identityMap.put(identity, article);
    return article;
  }
  
  public static void write(Article article, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this article has not been written into this parcel yet.
    int identity = identityMap.getKey(article);
    if (identity != -1)
    {
      // A repeated article is written as its id alone, which read() turns back into the same
      // instance.
      parcel.writeInt(identity);
      return;
    }
    // A new id is assigned and written first; read() sees an unknown id and then reads the full
    // field list.
    parcel.writeInt(identityMap.put(article));
    // The field order from here on must match read() exactly. A field added to Article must be
    // inserted at the same position in both methods.
    parcel.writeString(article.resume);
    parcel.writeString(article.image);
    parcel.writeString(article.sub_rubric);
    if (article.chapters == null)
    {
      // -1 keeps a null array distinct from an empty one (length 0).
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(article.chapters.length);
      for (ChapterArticle chapter : article.chapters) {
        ChapterArticle$$Parcelable.write(chapter, parcel, flags, identityMap);
      }
    }
    parcel.writeString(article.author);
    parcel.writeString(article.link);
    parcel.writeString(article.image_alt);
    parcel.writeString(article.rubric);
    parcel.writeString(article.published);
    Video$$Parcelable.write(article.video, parcel, flags, identityMap);
    parcel.writeString(article.title);
    parcel.writeString(article.body);
    parcel.writeString(article.type);
    parcel.writeString(article.object_id);
    if (article.photos == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(article.photos.length);
      for (Photo photo : article.photos) {
        Photo$$Parcelable.write(photo, parcel, flags, identityMap);
      }
    }
    parcel.writeString(article.image_copyright);
    parcel.writeString(article.tags);
    parcel.writeString(article.dimension11);
    if (article.articles_dossier == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(article.articles_dossier.length);
      for (FolderArticle folderArticle : article.articles_dossier) {
        FolderArticle$$Parcelable.write(folderArticle, parcel, flags, identityMap);
      }
    }
    parcel.writeString(article.id);
    // mDate is written last, matching the last read in read().
    parcel.writeSerializable(article.mDate);
  }
}
