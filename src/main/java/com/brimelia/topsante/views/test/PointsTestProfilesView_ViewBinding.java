/*
 * Binds the result text and the profile container of a PointsTestProfilesView from a source view.
 * It also routes the retake control to onRetake through a debouncing click listener. A missing or
 * wrongly typed view makes the constructor throw. unbind clears both fields, removes the click
 * listener and may be called only once.
 */
package com.brimelia.topsante.views.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class PointsTestProfilesView_ViewBinding implements Unbinder {
  private PointsTestProfilesView target;

  private View view2131296773;

  public PointsTestProfilesView_ViewBinding(PointsTestProfilesView target) {
    // Uses the view itself as the source, so the ids are looked up within its own hierarchy.
    this(target, target);
  }

  public PointsTestProfilesView_ViewBinding(final PointsTestProfilesView target, View source) {
    this.target = target;

    View view;
    target.mResult = Utils.findRequiredViewAsType(source, R.id.points_result, "field 'mResult'", TextView.class);
    target.mProfiles = Utils.findRequiredViewAsType(source, R.id.points_profiles, "field 'mProfiles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.points_retake, "method 'onRetake'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetake();
      }
    });
  }

  @Override
  public void unbind() {
    PointsTestProfilesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResult = null;
    target.mProfiles = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
