/*
 * Search-result model whose published value is already a Date. It formats that date for lists and
 * tests the type string for video and gallery results.
 */
package com.brimelia.topsante.models;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class ArticleSearch {

    private static final String TYPE_VIDEO = "article_video";
    private static final String TYPE_GALLERY = "gallery";

    public String id;
    public String summary;
    public String preview;
    public String link;
    public Date published;
    public String type;
    public String headline;

    private static final SimpleDateFormat getDisplayableDateListFormat() {
        return new SimpleDateFormat("'Le' dd MMM yyyy");
    }

    public String getDisplayedDateList() {
        // published must be non-null here, or format fails.
        return getDisplayableDateListFormat().format(published);
    }

    public boolean isArticleVideo () {
        // type must be non-null; the match is exact and case-sensitive.
        return type.equals(TYPE_VIDEO);
    }

    public boolean isArticleGallery () {
        return type.equals(TYPE_GALLERY);
    }

}
