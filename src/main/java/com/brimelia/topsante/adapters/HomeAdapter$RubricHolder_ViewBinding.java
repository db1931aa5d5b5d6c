/*
 * Connects a rubric row holder to its layout. The constructor fills the title and article slot
 * fields and routes clicks on the more button to onMore. It keeps that button in a field so unbind
 * can detach the listener after nulling every field it set.
 */
package com.brimelia.topsante.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class HomeAdapter$RubricHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RubricHolder target;

  private View view2131296853;

  public HomeAdapter$RubricHolder_ViewBinding(final HomeAdapter.RubricHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.rubric_name, "field 'name'", TextView.class);
    target.article1 = Utils.findRequiredView(source, R.id.rubric_article_1, "field 'article1'");
    target.article2 = Utils.findRequiredView(source, R.id.rubric_article_2, "field 'article2'");
    target.article3 = Utils.findRequiredView(source, R.id.rubric_article_3, "field 'article3'");
    // The fourth slot is looked up without the required check, so it is null when the layout lacks
    // that view; the holder null-checks slots before using them.
    target.article4 = source.findViewById(R.id.rubric_article_4);
    view = Utils.findRequiredView(source, R.id.rubric_more, "method 'onMore'");
    view2131296853 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a rapid double tap does not run onMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
  }

  @Override
  public void unbind() {
    HomeAdapter.RubricHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.article1 = null;
    target.article2 = null;
    target.article3 = null;
    target.article4 = null;

    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
