/*
 * Connects a CheckView to the two indicator views found by id under a source view and releases
 * them in unbind. The constructor throws if either view is missing. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package com.brimelia.topsante.views.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class CheckView_ViewBinding implements Unbinder {
  private CheckView target;

  public CheckView_ViewBinding(CheckView target) {
    this(target, target);
  }

  public CheckView_ViewBinding(CheckView target, View source) {
    this.target = target;

    target.mChecked = Utils.findRequiredView(source, R.id.check_on, "field 'mChecked'");
    target.mUnchecked = Utils.findRequiredView(source, R.id.check_off, "field 'mUnchecked'");
  }

  @Override
  public void unbind() {
    CheckView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChecked = null;
    target.mUnchecked = null;
  }
}
