/*
 * Adds the filter panel and the items margin to the base bindings. The margin is read once, in
 * pixels, at bind time. unbind clears only the panel, since the int margin holds no view, then
 * calls the base unbind.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;
import com.brimelia.topsante.views.home.SubrubricsPanelView;

public class ListArticlesFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  private ListArticlesFragment target;

  public ListArticlesFragment_ViewBinding(ListArticlesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: binding fails if the layout has no panel with this id.
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.home_subrubrics_panel, "field 'mPanel'", SubrubricsPanelView.class);
    // getDimensionPixelSize returns whole pixels, so the spacing decoration works on ints.
    target.mItemsMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.items_margin);
  }

  @Override
  public void unbind() {
    ListArticlesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanel = null;

    super.unbind();
  }
}
