/*
 * Extends the base binding with the phone activity's tag container. The constructor binds every
 * base view first, then the container; unbind clears the container before handing off to the base
 * unbind, which also detaches the click listeners.
 */
package com.brimelia.topsante.activities.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class DetailArticleActivity_ViewBinding extends BaseDetailArticleActivity_ViewBinding {
  private DetailArticleActivity target;

  public DetailArticleActivity_ViewBinding(DetailArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailArticleActivity_ViewBinding(DetailArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.detail_tags_container, "field 'mTagsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this class's own target makes a second unbind throw here before it reaches the base.
    this.target = null;

    target.mTagsContainer = null;

    super.unbind();
  }
}
