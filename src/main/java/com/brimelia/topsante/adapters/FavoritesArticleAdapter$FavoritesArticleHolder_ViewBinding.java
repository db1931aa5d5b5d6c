/*
 * Binds FavoritesArticleHolder's views. The ArticleHolder binding it extends binds the shared
 * article views, and then this class binds the bookmark check view. unbind clears its own field
 * first and then lets the parent clear the shared ones.
 */
package com.brimelia.topsante.adapters;

import android.view.View;

import butterknife.internal.Utils;

import com.brimelia.topsante.R;
import com.brimelia.topsante.holders.ArticleHolder_ViewBinding;
import com.brimelia.topsante.views.list.CheckView;

public class FavoritesArticleAdapter$FavoritesArticleHolder_ViewBinding extends ArticleHolder_ViewBinding {
  private FavoritesArticleAdapter.FavoritesArticleHolder target;

  public FavoritesArticleAdapter$FavoritesArticleHolder_ViewBinding(FavoritesArticleAdapter.FavoritesArticleHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mCheck = Utils.findRequiredViewAsType(source, R.id.article_bookmark_check, "field 'mCheck'", CheckView.class);
  }

  @Override
  public void unbind() {
    FavoritesArticleAdapter.FavoritesArticleHolder target = this.target;
    // A second unbind throws here, before the parent's unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;

    super.unbind();
  }
}
