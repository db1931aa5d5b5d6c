/*
 * Binds TabletMenuFragment's settings panel on top of the bindings set up by
 * MenuFragment_ViewBinding, and clears that field in unbind before the parent clears its own.
 */
package com.brimelia.topsante.fragments.menu;

import android.view.View;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TabletMenuFragment_ViewBinding extends MenuFragment_ViewBinding {
  private TabletMenuFragment target;

  public TabletMenuFragment_ViewBinding(TabletMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPanelSettings = Utils.findRequiredView(source, R.id.menu_panel_settings, "field 'mPanelSettings'");
  }

  @Override
  public void unbind() {
    TabletMenuFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelSettings = null;

    super.unbind();
  }
}
