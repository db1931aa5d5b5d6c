/*
 * Holds two public strings, name and body, marked for Parceler serialization.
 */
package com.brimelia.topsante.models;

import org.parceler.Parcel;

@Parcel
public class ChapterArticle {
    public String name;
    public String body;
}
