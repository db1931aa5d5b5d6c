/*
 * Holds a folder article's title, ID and image strings for Parceler serialization.
 */
package com.brimelia.topsante.models;

import org.parceler.Parcel;

@Parcel
public class FolderArticle {
    public String title;
    public String ID;
    public String image;
}
