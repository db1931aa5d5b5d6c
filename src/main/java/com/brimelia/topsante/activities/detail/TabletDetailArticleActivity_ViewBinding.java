/*
 * Extends the base binding with the tablet activity's header, header gradient, header web view,
 * data container and same-category section. The constructor binds the base views first and then
 * these six, throwing if any ID is missing from the layout. unbind clears the tablet fields, then
 * lets the base unbind clear the shared fields and the click listeners.
 */
package com.brimelia.topsante.activities.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class TabletDetailArticleActivity_ViewBinding extends BaseDetailArticleActivity_ViewBinding {
  private TabletDetailArticleActivity target;

  public TabletDetailArticleActivity_ViewBinding(TabletDetailArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabletDetailArticleActivity_ViewBinding(TabletDetailArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mContentHeader = Utils.findRequiredViewAsType(source, R.id.detail_content_header, "field 'mContentHeader'", WebView.class);
    target.mHeader = Utils.findRequiredView(source, R.id.detail_header, "field 'mHeader'");
    target.mHeaderGradient = Utils.findRequiredView(source, R.id.detail_header_gradient, "field 'mHeaderGradient'");
    target.mDataContainer = Utils.findRequiredView(source, R.id.detail_visual_data_container, "field 'mDataContainer'");
    target.mSameCategory = Utils.findRequiredView(source, R.id.detail_same_category, "field 'mSameCategory'");
    target.mSameCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.detail_same_category_recycler, "field 'mSameCategoryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabletDetailArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each binding keeps its own target, so both this field and the base one are nulled, and a
    // repeated call throws here.
    this.target = null;

    target.mContentHeader = null;
    target.mHeader = null;
    target.mHeaderGradient = null;
    target.mDataContainer = null;
    target.mSameCategory = null;
    target.mSameCategoryRecycler = null;

    super.unbind();
  }
}
