/*
 * Fills a CommentView's two text fields from a view tree and clears them again on unbind. The
 * one-argument constructor searches the view itself.
 */
package com.brimelia.topsante.views.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted name
    // appears in that error.
    target.mAuthorDate = Utils.findRequiredViewAsType(source, R.id.comment_authorDate, "field 'mAuthorDate'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorDate = null;
    target.mText = null;
  }
}
