/*
 * Binds BaseHomeFragment's swipe and list views for ButterKnife. The constructor looks both up in
 * the given view tree, and unbind nulls them so that late callbacks can see that the views are
 * gone.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class BaseHomeFragment_ViewBinding implements Unbinder {
  private BaseHomeFragment target;

  public BaseHomeFragment_ViewBinding(BaseHomeFragment target, View source) {
    this.target = target;

    // Optional lookups return null instead of failing when the id is missing from the layout.
    target.mSwipe = Utils.findOptionalViewAsType(source, R.id.home_swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findOptionalViewAsType(source, R.id.home_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseHomeFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecycler = null;
  }
}
