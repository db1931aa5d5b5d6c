/*
 * Connects LauncherActivity's progress view through ButterKnife. The one-argument constructor
 * searches the window's decor view. unbind clears the field and can be called only once.
 */
package com.brimelia.topsante.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and its message names this field.
    target.mProgress = Utils.findRequiredView(source, R.id.launcher_progress, "field 'mProgress'");
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
  }
}
