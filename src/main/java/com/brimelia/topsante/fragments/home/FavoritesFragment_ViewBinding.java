/*
 * Adds the empty-state view to the base bindings. unbind clears this class's own field and then
 * calls the base unbind for the shared views.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class FavoritesFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: binding fails if the favorites layout has no view with this id.
    target.mNoData = Utils.findRequiredView(source, R.id.favorites_no_data, "field 'mNoData'");
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;

    super.unbind();
  }
}
