/*
 * Finds the label and the 'more' control under a source view. It wires the 'more' control to
 * onMore and the whole entry to onClick, each through a debouncing click listener. The clicked
 * views are kept in fields so that unbind can detach their listeners as well as clear the target's
 * fields.
 */
package com.brimelia.topsante.views.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class MenuEntryView_ViewBinding implements Unbinder {
  private MenuEntryView target;

  private View view2131296693;

  private View view2131296691;

  public MenuEntryView_ViewBinding(MenuEntryView target) {
    this(target, target);
  }

  public MenuEntryView_ViewBinding(final MenuEntryView target, View source) {
    this.target = target;

    View view;
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.menu_entry_label, "field 'mLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_entry_more, "field 'mMore' and method 'onMore'");
    target.mMore = view;
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_entry, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuEntryView target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mMore = null;

    // Removing the listeners drops their references to the target, so later clicks no longer reach
    // it.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}
