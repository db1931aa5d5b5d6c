package com.brimelia.topsante.models;

/**
 * A promoted visual of the home page; a tap opens url.
 */
public class Visual {
    public String title;
    public String url;
    public String tab_image;
    public String smartphone_image;
}
