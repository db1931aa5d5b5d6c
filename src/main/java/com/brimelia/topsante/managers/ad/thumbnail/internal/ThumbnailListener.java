/*
 * Callback reporting whether a thumbnail ad attempt succeeded (true) or failed (false).
 */
package com.brimelia.topsante.managers.ad.thumbnail.internal;

public interface ThumbnailListener {
    void onThumbnailFinished(boolean success);
}
