/*
 * Binds a PsychoTestProfilesView's main profile view, typed as TestProfileView, and its container
 * of other profiles. It then routes clicks on the retake control to onRetake through a debouncing
 * listener. Construction throws if a view is missing or has the wrong type.
 */
package com.brimelia.topsante.views.test;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class PsychoTestProfilesView_ViewBinding implements Unbinder {
  private PsychoTestProfilesView target;

  private View view2131296793;

  public PsychoTestProfilesView_ViewBinding(PsychoTestProfilesView target) {
    this(target, target);
  }

  public PsychoTestProfilesView_ViewBinding(final PsychoTestProfilesView target, View source) {
    this.target = target;

    View view;
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.psycho_profile, "field 'mProfile'", TestProfileView.class);
    target.mOtherProfiles = Utils.findRequiredViewAsType(source, R.id.psycho_other_profiles, "field 'mOtherProfiles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.psycho_retake, "method 'onRetake'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetake();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind clears both fields and the retake listener. Calling it again throws, because target
    // is already null.
    PsychoTestProfilesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfile = null;
    target.mOtherProfiles = null;

    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
