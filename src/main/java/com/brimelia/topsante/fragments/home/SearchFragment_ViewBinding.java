/*
 * Binds SearchFragment's views. The constructor looks up each required view by id, stores it in
 * the fragment's fields and attaches debounced click listeners that call onClear and onOk, while
 * unbind undoes all of this. The superclass binds its views first in the constructor and is
 * released last in unbind.
 */
package com.brimelia.topsante.fragments.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class SearchFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  private SearchFragment target;

  private View view7f090272;

  private View view7f090279;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mClear' and method 'onClear'");
    target.mClear = view;
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    target.mNoResultText = Utils.findRequiredView(source, R.id.search_no_result, "field 'mNoResultText'");
    target.mProgress = Utils.findRequiredView(source, R.id.search_progress, "field 'mProgress'");
    // The ok view has no field in the fragment; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.search_ok, "method 'onOk'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mClear = null;
    target.mNoResultText = null;
    target.mProgress = null;

    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;

    super.unbind();
  }
}
