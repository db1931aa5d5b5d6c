/*
 * Binds DetailTestActivity's view fields with ButterKnife. The constructor looks up each id in a
 * source view and assigns it to the activity, and it wires the next and back views to onNext and
 * onBack through debouncing click listeners. unbind clears those fields and listeners, and a
 * second unbind throws.
 */
package com.brimelia.topsante.activities.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class DetailTestActivity_ViewBinding implements Unbinder {
  private DetailTestActivity target;

  private View mNextView;

  private View mBackView;

  public DetailTestActivity_ViewBinding(DetailTestActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailTestActivity_ViewBinding(final DetailTestActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found, and puts the quoted description in the
    // message.
    target.mImageContainer = Utils.findRequiredView(source, R.id.test_image_container, "field 'mImageContainer'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.test_image, "field 'mImage'", ImageView.class);
    target.mImageProgress = Utils.findRequiredView(source, R.id.test_image_progress, "field 'mImageProgress'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.test_title, "field 'mTitle'", TextView.class);
    target.mAuthorDate = Utils.findRequiredViewAsType(source, R.id.test_author_date, "field 'mAuthorDate'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.test_pager, "field 'mPager'", ViewPager.class);
    View view;
    // The same view fills mNext and gets the click listener. It is also kept in mNextView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.test_next, "field 'mNext' and method 'onNext'");
    target.mNext = view;
    mNextView = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single onNext call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.mResultContainer = Utils.findRequiredViewAsType(source, R.id.test_result_container, "field 'mResultContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.test_back, "method 'onBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    DetailTestActivity target = this.target;
    // target is read and nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mImageProgress = null;
    target.mTitle = null;
    target.mAuthorDate = null;
    target.mPager = null;
    target.mNext = null;
    target.mResultContainer = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    mNextView.setOnClickListener(null);
    mNextView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
