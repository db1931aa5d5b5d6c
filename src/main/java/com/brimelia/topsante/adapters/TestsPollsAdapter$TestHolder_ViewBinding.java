/*
 * Connects a TestHolder to its item view. Required views are found and stored on the holder, and
 * test_description is looked up as optional, so it may stay null. The test_touch view gets a click
 * listener that calls openTest. unbind clears the fields and that listener, and it throws if
 * called a second time.
 */
package com.brimelia.topsante.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TestsPollsAdapter$TestHolder_ViewBinding implements Unbinder {
  private TestsPollsAdapter.TestHolder target;

  private View testTouchView;

  @UiThread
  public TestsPollsAdapter$TestHolder_ViewBinding(final TestsPollsAdapter.TestHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImageContainer = Utils.findRequiredView(source, R.id.test_image_container, "field 'mImageContainer'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.test_image, "field 'mImage'", ImageView.class);
    target.mImageProgress = Utils.findRequiredView(source, R.id.test_image_progress, "field 'mImageProgress'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.test_title, "field 'mTitle'", TextView.class);
    // This is an optional lookup, so a layout without test_description leaves mDescription null.
    // TestHolder.bind checks for that null.
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.test_description, "field 'mDescription'", TextView.class);
    // test_touch is not stored on the holder. It is kept only in testTouchView, so that unbind can
    // detach its click listener.
    view = Utils.findRequiredView(source, R.id.test_touch, "method 'openTest'");
    testTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsPollsAdapter.TestHolder target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mImageProgress = null;
    target.mTitle = null;
    target.mDescription = null;

    testTouchView.setOnClickListener(null);
    testTouchView = null;
  }
}
