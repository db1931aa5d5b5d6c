/*
 * Binds the letter and label TextViews of a TestAnswerView from a source view. Clicks on the
 * answer container go to onSelection through a debouncing listener, which drops repeated clicks
 * fired in quick succession. The constructor throws if any of the three views is missing or has
 * the wrong type.
 */
package com.brimelia.topsante.views.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TestAnswerView_ViewBinding implements Unbinder {
  private TestAnswerView target;

  private View view2131296986;

  public TestAnswerView_ViewBinding(TestAnswerView target) {
    this(target, target);
  }

  public TestAnswerView_ViewBinding(final TestAnswerView target, View source) {
    this.target = target;

    View view;
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.test_answer_letter, "field 'mLetter'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.test_answer_label, "field 'mLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_answer_container, "method 'onSelection'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelection();
      }
    });
  }

  @Override
  public void unbind() {
    TestAnswerView target = this.target;
    // Throws on a second unbind. Otherwise it nulls the fields and detaches the container's click
    // listener, so that listener no longer calls into the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetter = null;
    target.mLabel = null;

    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}
