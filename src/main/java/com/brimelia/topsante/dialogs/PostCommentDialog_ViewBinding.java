/*
 * Butter Knife view binding for PostCommentDialog. The constructor finds the pseudo and message
 * EditTexts and the progress view inside the source view, then stores them in the dialog's fields.
 * It also connects the close and post buttons to onClose and onPost through debounced click
 * listeners. unbind clears those fields and removes both listeners, and it can run only once.
 */
package com.brimelia.topsante.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class PostCommentDialog_ViewBinding implements Unbinder {
  private PostCommentDialog target;

  /**
   * Kept so unbind can remove this button's listener later.
   */
  private View closeView;

  private View postView;

  public PostCommentDialog_ViewBinding(final PostCommentDialog target, View source) {
    this.target = target;

    target.mPseudo = Utils.findRequiredViewAsType(source, R.id.post_pseudo, "field 'mPseudo'", EditText.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.post_message, "field 'mMessage'", EditText.class);
    target.mProgress = Utils.findRequiredView(source, R.id.post_progress, "field 'mProgress'");
    closeView = Utils.findRequiredView(source, R.id.post_close, "method 'onClose'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
    postView = Utils.findRequiredView(source, R.id.post_react, "method 'onPost'");
    postView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPost();
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentDialog target = this.target;
    // The first unbind call nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPseudo = null;
    target.mMessage = null;
    target.mProgress = null;

    closeView.setOnClickListener(null);
    closeView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
