/*
 * Assigns ArticleHolder's view fields from the row view. Every field is optional, so a missing id
 * leaves null. The required article_touch view is wired to openArticle through a debouncing click
 * listener. unbind nulls every field, removes that click listener, and throws if called twice.
 */
package com.brimelia.topsante.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class ArticleHolder_ViewBinding implements Unbinder {
  private ArticleHolder target;

  private View touchView;

  public ArticleHolder_ViewBinding(ArticleHolder target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null for a missing id but checks the type of a view that
    // exists; the plain View fields use findViewById with no type check.
    target.mImage = Utils.findOptionalViewAsType(source, R.id.article_image, "field 'mImage'", ImageView.class);
    target.mImageProgress = source.findViewById(R.id.article_image_progress);
    target.mPicto = Utils.findOptionalViewAsType(source, R.id.article_picto, "field 'mPicto'", TextView.class);
    target.mRubric = Utils.findOptionalViewAsType(source, R.id.article_rubric, "field 'mRubric'", TextView.class);
    target.mRubricDate = Utils.findOptionalViewAsType(source, R.id.article_rubric_date, "field 'mRubricDate'", TextView.class);
    target.mDate = Utils.findOptionalViewAsType(source, R.id.article_date, "field 'mDate'", TextView.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.article_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findOptionalViewAsType(source, R.id.article_description, "field 'mDescription'", TextView.class);
    target.mTextOnlyCenter = source.findViewById(R.id.article_text_only_center);
    target.mBlendView = source.findViewById(R.id.article_blend_view);
    // article_touch is required: a layout without it makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.article_touch, "method 'openArticle'");
    touchView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the detail screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArticle();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mImageProgress = null;
    target.mPicto = null;
    target.mRubric = null;
    target.mRubricDate = null;
    target.mDate = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mTextOnlyCenter = null;
    target.mBlendView = null;

    // touchView is kept so the listener, which holds the holder, can be detached from the view.
    touchView.setOnClickListener(null);
    touchView = null;
  }
}
