/*
 * Connects an ActionBarView to its child views. The constructor looks up each required view by id
 * in the source, stores it in the target's fields, and installs click listeners on the filter and
 * menu views that forward to onFilter and onMenu. Those two views are also kept in view7f090037
 * and view7f090039 so that unbind can remove their listeners after clearing the target's fields.
 * unbind works once; a second call throws.
 */
package com.brimelia.topsante.views.actionbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class ActionBarView_ViewBinding implements Unbinder {
  private ActionBarView target;

  private View view7f090037;

  private View view7f090039;

  /**
   * The target doubles as the lookup source, which matches ActionBarView.init binding against its
   * own inflated hierarchy.
   */
  public ActionBarView_ViewBinding(ActionBarView target) {
    this(target, target);
  }

  public ActionBarView_ViewBinding(final ActionBarView target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredView(source, R.id.action_bar_logo, "field 'mLogo'");
    view = Utils.findRequiredView(source, R.id.action_bar_filter, "field 'mFilter' and method 'onFilter'");
    target.mFilter = view;
    view7f090037 = view;
    // A debouncing listener drops taps that arrive too soon after a previous one, so a double tap
    // posts a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter();
      }
    });
    target.mDeleteBookmarks = Utils.findRequiredViewAsType(source, R.id.action_bar_delete_bookmarks, "field 'mDeleteBookmarks'", DeleteBookmarksView.class);
    // The menu view gets no field; it is looked up only to attach the click handler, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.action_bar_menu, "method 'onMenu'");
    view7f090039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
  }

  @Override
  public void unbind() {
    ActionBarView target = this.target;
    // Clearing target before anything else makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLogo = null;
    target.mFilter = null;
    target.mDeleteBookmarks = null;

    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090039.setOnClickListener(null);
    view7f090039 = null;
  }
}
