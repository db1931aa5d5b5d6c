/*
 * Connects WebviewActivity's progress bar, web view and close button through ButterKnife. The
 * constructor finds each required view with a type check and attaches a debounced click listener
 * that calls onClose. It keeps the close view so unbind can detach that listener and clear every
 * reference.
 */
package com.brimelia.topsante.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * Holds the close button so unbind can remove its listener.
   */
  private View view2131297121;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.webview_close, "method 'onClose'");
    view2131297121 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so quick double taps call onClose
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebview = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
