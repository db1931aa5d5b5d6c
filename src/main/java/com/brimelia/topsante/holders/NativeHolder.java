/*
 * Base holder for rows that may hold a native ad. The constructor calls bind, which looks for a
 * NativeAdView with id item_native and starts it; rows without that view are left alone. bind is
 * static, so code outside a holder can start the ad in any view.
 */
package com.brimelia.topsante.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.managers.ad.nativeAd.NativeAdView;

public abstract class NativeHolder extends RecyclerView.ViewHolder {

    public NativeHolder(View view) {
        super(view);
        // Runs once when the holder is created, not each time RecyclerView rebinds the row.
        bind(view);
    }

    /************************************************************************************************************/
    /********************************************* STATIC BIND  *************************************************/
    /************************************************************************************************************/

    public static void bind(View view) {
        NativeAdView nativeView = view.findViewById(R.id.item_native);
        if (nativeView != null) {
            nativeView.start();
        }
    }
}
