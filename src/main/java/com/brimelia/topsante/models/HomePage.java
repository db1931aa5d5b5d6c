/*
 * Holds the home screen's two arrays, last_items and last_items_by_rubric. The count methods
 * return 0 when either array is null.
 */
package com.brimelia.topsante.models;

import org.parceler.Parcel;

@Parcel
public class HomePage {
    public Article[] last_items;
    public Rubric[] last_items_by_rubric;

    public int getLastItemsCount() {
        return last_items == null ? 0 : last_items.length;
    }

    public int getLastItemsByRubricCount() {
        return last_items_by_rubric == null ? 0 : last_items_by_rubric.length;
    }
}
