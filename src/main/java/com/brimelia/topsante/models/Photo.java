package com.brimelia.topsante.models;

import org.parceler.Parcel;

@Parcel
public class Photo {
    public String copyright;
    public String src;
    public String caption;
    public String title;
}
