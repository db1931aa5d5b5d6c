package com.brimelia.topsante.models;

import org.parceler.Parcel;

/**
 * The video of a video article: its player id and the address it plays from.
 */
@Parcel
public class Video {
    public String id;
    public String url;
}
