/*
 * Binds a DeleteBookmarksView to its three child views. Each is looked up by id, edit and cancel
 * are cast to TextView, and each gets a debouncing click listener that forwards to onDelete,
 * onEdit or onCancel. The found views are also kept in view7f0900d2, view7f0900d3 and view7f0900d1
 * so unbind can detach the listeners after nulling the target's fields. unbind works once and
 * throws on a second call.
 */
package com.brimelia.topsante.views.actionbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class DeleteBookmarksView_ViewBinding implements Unbinder {
  private DeleteBookmarksView target;

  private View view7f0900d2;

  private View view7f0900d3;

  private View view7f0900d1;

  /**
   * Uses the target as its own lookup source, matching DeleteBookmarksView.init binding against
   * its inflated hierarchy.
   */
  public DeleteBookmarksView_ViewBinding(DeleteBookmarksView target) {
    this(target, target);
  }

  public DeleteBookmarksView_ViewBinding(final DeleteBookmarksView target, View source) {
    this.target = target;

    View view;
    // mDelete stays a plain View, so no cast is needed before storing it.
    view = Utils.findRequiredView(source, R.id.db_delete, "field 'mDelete' and method 'onDelete'");
    target.mDelete = view;
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.db_edit, "field 'mEdit' and method 'onEdit'");
    // castView checks that the found view is a TextView and raises an error naming the field
    // otherwise; the listener goes on the uncast reference, which is the same object.
    target.mEdit = Utils.castView(view, R.id.db_edit, "field 'mEdit'", TextView.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.db_cancel, "field 'mCancel' and method 'onCancel'");
    target.mCancel = Utils.castView(view, R.id.db_cancel, "field 'mCancel'", TextView.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteBookmarksView target = this.target;
    // Reading target into a local and nulling the field first turns a double unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mEdit = null;
    target.mCancel = null;

    // Removing the listeners stops the child views from calling back into the target after unbind.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
