/*
 * Looks up the title and label TextViews of a TestProfileView under a source view, throwing if
 * either is missing or is not a TextView. unbind clears both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.brimelia.topsante.views.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TestProfileView_ViewBinding implements Unbinder {
  private TestProfileView target;

  public TestProfileView_ViewBinding(TestProfileView target) {
    this(target, target);
  }

  public TestProfileView_ViewBinding(TestProfileView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.test_profile_title, "field 'mTitle'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.test_profile_label, "field 'mLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    TestProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLabel = null;
  }
}
