/*
 * Article model filled from JSON through Gson field names (for example "abstract" into resume) and
 * made parcelable by Parceler. The helpers turn the published value, in Unix seconds, into a Date
 * cached in mDate, and format it for lists and detail screens. They also decide the article kind
 * from which content arrays or video are present, split the comma-separated tags, and build a slim
 * copy from a FolderArticle.
 */
package com.brimelia.topsante.models;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Article {

    public String id;
    public String sub_rubric;
    public String author;
    public String link;
    public String image;
    public String image_alt;
    public String title;
    public String published;
    public String body;
    @SerializedName("abstract")
    public String resume;
    public String type;
    public String object_id;
    public Video video;
    public Photo[] photos;
    public String rubric;
    public FolderArticle[] articles_dossier;
    public ChapterArticle[] chapters;

    public String image_copyright;
    public String tags;
    public String dimension11;

    // Cached date parsed from "published"; use getDate() or the display helpers
    public Date mDate;

    /**
     * A new SimpleDateFormat is built on each call rather than shared, since the class is not
     * thread-safe. It uses the default locale.
     */
    private static final SimpleDateFormat getDisplayableDateListFormat() {
        return new SimpleDateFormat("dd MMM yyyy");
    }

    private static final SimpleDateFormat getDisplayableDateListFormatToday() {
        return new SimpleDateFormat("HH'H'mm");
    }

    private static final SimpleDateFormat getDisplayableDateDetailFormat() {
        // This pattern yields "Le", the day, month and year, "à", then hours, a literal H and
        // minutes.
        return new SimpleDateFormat("'Le' dd MMM yyyy '\u00e0' HH'H'mm");
    }

    public Date getDate() {
        if (mDate == null) {
            // Fetch date only once
            mDate = new Date();
            try {
                // published is in seconds: "90" becomes 90000 ms after the epoch.
                mDate.setTime(Long.valueOf(published) * 1000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mDate;
    }

    public String getDisplayedDateList() {
        Date date = getDate();

        // If it's today display only the time
        if (DateUtils.isToday(date.getTime())) {
            return getDisplayableDateListFormatToday().format(date);
        } else {
            return getDisplayableDateListFormat().format(date);
        }
    }

    public String getDisplayedDateDetail() {
        return getDisplayableDateDetailFormat().format(getDate());
    }

    public boolean isArticleVideo() {
        return video != null;
    }

    public boolean isArticleGallery() {
        // An empty photos array does not count as a gallery, and likewise for folders and chapters
        // below.
        return photos != null && photos.length > 0;
    }

    public boolean isArticleFolder() {
        return articles_dossier != null && articles_dossier.length > 0;
    }

    public boolean isArticleChapter() {
        return chapters != null && chapters.length > 0;
    }

    public String[] getTags() {
        // Null or "" gives an empty array rather than one empty tag.
        if (TextUtils.isEmpty(tags)) {
            return new String[0];
        } else if (tags.contains(",")) {
            // Tags are not trimmed: "a, b" gives "a" and " b". String.split drops trailing empty
            // parts, so "a," gives just "a".
            return tags.split(",");
        } else {
            return new String[]{tags};
        }
    }

    /**
     * Make an Article from a FolderArticle.
     * @param articleSlim the folder article to copy from
     * @return Article with only the folder article's id, title and image
     */
    public static Article fromFolderArticle(FolderArticle articleSlim) {
        // All other fields stay null; getDate() on such an article falls back to the current time.
        Article article = new Article();
        article.id = articleSlim.ID;
        article.title = articleSlim.title;
        article.image = articleSlim.image;
        return article;
    }

}
