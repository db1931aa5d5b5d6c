/*
 * Connects a guides row holder to its inflated layout: the constructor stores the required
 * horizontal list view in the holder, and unbind drops that reference again.
 */
package com.brimelia.topsante.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class HomeAdapter$GuidesHolder_ViewBinding implements Unbinder {
  private HomeAdapter.GuidesHolder target;

  public HomeAdapter$GuidesHolder_ViewBinding(HomeAdapter.GuidesHolder target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.guides_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.GuidesHolder target = this.target;
    // unbind may run only once, because the first call clears the target and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
