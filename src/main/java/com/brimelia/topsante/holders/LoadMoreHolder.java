/*
 * A plain RecyclerView holder that only wraps its view and binds nothing of its own.
 */
package com.brimelia.topsante.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreHolder extends RecyclerView.ViewHolder {

    public LoadMoreHolder(View view) {
        super(view);
    }
}
