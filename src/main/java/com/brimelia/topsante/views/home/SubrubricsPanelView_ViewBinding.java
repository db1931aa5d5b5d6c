/*
 * Connects a SubrubricsPanelView to its layout. It fills the container field and wires the close
 * button to onClose through a debouncing click listener, and unbind clears both.
 */
package com.brimelia.topsante.views.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class SubrubricsPanelView_ViewBinding implements Unbinder {
  private SubrubricsPanelView target;

  /**
   * Kept so that unbind can remove the close button's listener.
   */
  private View view7f0902b1;

  @UiThread
  public SubrubricsPanelView_ViewBinding(SubrubricsPanelView target) {
    this(target, target);
  }

  @UiThread
  public SubrubricsPanelView_ViewBinding(final SubrubricsPanelView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.subrubrics_panel_container, "field 'mContainer'", LinearLayout.class);

    view7f0902b1 = Utils.findRequiredView(source, R.id.subrubrics_panel_close, "method 'onClose'");
    view7f0902b1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubrubricsPanelView target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
  }
}
