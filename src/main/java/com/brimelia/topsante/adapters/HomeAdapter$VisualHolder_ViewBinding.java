/*
 * Connects the home visual holder to its layout. The card view is stored in a field and also given
 * a click listener that calls onClickVisual. The image, progress bar and title are stored as plain
 * fields. unbind clears those fields and removes the card's listener, so the holder must not be
 * used after it.
 */
package com.brimelia.topsante.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class HomeAdapter$VisualHolder_ViewBinding implements Unbinder {
  private HomeAdapter.VisualHolder target;

  private View view2131296620;

  public HomeAdapter$VisualHolder_ViewBinding(final HomeAdapter.VisualHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_visual_cardview, "field 'homeVisualCard' and method 'onClickVisual'");
    // castView checks that the view already found is a CardView, so one lookup serves both the
    // field and the click binding.
    target.homeVisualCard = Utils.castView(view, R.id.home_visual_cardview, "field 'homeVisualCard'", CardView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVisual();
      }
    });
    target.homeVisualImage = Utils.findRequiredViewAsType(source, R.id.home_visual_image, "field 'homeVisualImage'", ImageView.class);
    target.homeVisualProgress = Utils.findRequiredViewAsType(source, R.id.home_visual_image_progress, "field 'homeVisualProgress'", ProgressBar.class);
    target.homeVisualTitle = Utils.findRequiredViewAsType(source, R.id.home_visual_title, "field 'homeVisualTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.VisualHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeVisualCard = null;
    target.homeVisualImage = null;
    target.homeVisualProgress = null;
    target.homeVisualTitle = null;

    // The listener is removed through the kept view reference, since the card field itself was
    // nulled just above.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
