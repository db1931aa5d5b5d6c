/*
 * Connects a PollHolder to its item view. The constructor finds each view in source and stores it
 * on the holder. It also puts click listeners on the two answer views; these call onYes and onNo.
 * unbind undoes all of this. It works once: the first call nulls target, so a second call throws.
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

public class TestsPollsAdapter$PollHolder_ViewBinding implements Unbinder {
  private TestsPollsAdapter.PollHolder target;

  private View pollAView;

  private View pollBView;

  @UiThread
  public TestsPollsAdapter$PollHolder_ViewBinding(final TestsPollsAdapter.PollHolder target,
      View source) {
    this.target = target;

    View view;
    // This is a plain lookup, not a required one, so a layout without this id leaves
    // mImageContainer null. PollHolder.bind checks for that null before using it.
    target.mImageContainer = source.findViewById(R.id.poll_image_container);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.poll_image, "field 'mImage'", ImageView.class);
    target.mImageProgress = Utils.findRequiredView(source, R.id.poll_image_progress, "field 'mImageProgress'");
    target.mImageDim = Utils.findRequiredView(source, R.id.poll_image_dim, "field 'mImageDim'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'mTitle'", TextView.class);
    // The same view is both field mA and the click source. It is also kept in pollAView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.poll_a, "field 'mA' and method 'onYes'");
    target.mA = Utils.castView(view, R.id.poll_a, "field 'mA'", TextView.class);
    pollAView = view;
    // The anonymous listener captures target, so the view holds on to the holder until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_b, "field 'mB' and method 'onNo'");
    target.mB = Utils.castView(view, R.id.poll_b, "field 'mB'", TextView.class);
    pollBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestsPollsAdapter.PollHolder target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mImageProgress = null;
    target.mImageDim = null;
    target.mTitle = null;
    target.mA = null;
    target.mB = null;

    // Removing the listeners drops the views' references to the captured holder. The view fields
    // are then cleared as well.
    pollAView.setOnClickListener(null);
    pollAView = null;
    pollBView.setOnClickListener(null);
    pollBView = null;
  }
}
