/*
 * The ad networks that an AdProviderHelper hands out in order.
 */
package com.brimelia.topsante.managers.ad;

public enum AdProvider {
    GOOGLE_AD,
    OGURY
}
