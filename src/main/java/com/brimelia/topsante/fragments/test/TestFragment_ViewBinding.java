/*
 * Finds TestFragment's three views in the inflated layout and assigns them to its fields, checking
 * each view's type. unbind nulls those fields. It can run only once: a second call throws
 * IllegalStateException.
 */
package com.brimelia.topsante.fragments.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class.
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.test_index, "field 'mIndex'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.test_question, "field 'mQuestion'", TextView.class);
    target.mAnswersContainer = Utils.findRequiredViewAsType(source, R.id.test_answers_container, "field 'mAnswersContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
    target.mQuestion = null;
    target.mAnswersContainer = null;
  }
}
