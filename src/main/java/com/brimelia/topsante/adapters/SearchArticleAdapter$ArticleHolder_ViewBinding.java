/*
 * Wires a SearchArticleAdapter.ArticleHolder to its row. The constructor finds each required view
 * by id and stores it in the holder's fields. It also makes the touch area call openArticle
 * through a debounced click listener. unbind reverses all of this, and calling it twice throws
 * because the first call clears target.
 */
package com.brimelia.topsante.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class SearchArticleAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private SearchArticleAdapter.ArticleHolder target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View articleTouchView;

  public SearchArticleAdapter$ArticleHolder_ViewBinding(SearchArticleAdapter.ArticleHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'image'", ImageView.class);
    target.imageProgress = Utils.findRequiredView(source, R.id.article_image_progress, "field 'imageProgress'");
    target.picto = Utils.findRequiredViewAsType(source, R.id.article_picto, "field 'picto'", TextView.class);
    target.rubricDate = Utils.findRequiredViewAsType(source, R.id.article_rubric_date, "field 'rubricDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.article_touch, "method 'openArticle'");
    articleTouchView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // openArticle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArticle();
      }
    });
  }

  @Override
  public void unbind() {
    SearchArticleAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageProgress = null;
    target.picto = null;
    target.rubricDate = null;
    target.title = null;

    // Detaching the listener stops the row view from reaching the released holder.
    articleTouchView.setOnClickListener(null);
    articleTouchView = null;
  }
}
