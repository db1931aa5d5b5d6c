/*
 * Connects a BaseDetailArticleActivity to its layout. The constructor looks up each required view
 * by ID under a source view and stores it in the activity's fields, then wires the back, share and
 * react views to the activity's onBack, onShare and onReact through debouncing click listeners.
 * The three clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. unbind may run once per instance; it clears the activity's fields and
 * the listeners, and a second call throws. The phone and tablet bindings chain onto both the
 * constructor and unbind.
 */
package com.brimelia.topsante.activities.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taboola.android.TaboolaWidget;
import com.brimelia.topsante.R;
import com.brimelia.topsante.managers.ad.banner.BannerView;
import com.brimelia.topsante.managers.ad.banner.SquareView;
import com.brimelia.topsante.managers.ad.inread.InReadView;
import com.brimelia.topsante.views.actionbar.BookmarkView;
import com.brimelia.topsante.views.detail.ScrollWebView;

public class BaseDetailArticleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private BaseDetailArticleActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener; the next two fields do the same
   * for the share and react views.
   */
  private View view7f0900e0;

  private View view7f0900f6;

  private View view7f0900f0;

  public BaseDetailArticleActivity_ViewBinding(BaseDetailArticleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseDetailArticleActivity_ViewBinding(final BaseDetailArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the ID is absent
    // under source or the view is not of the given class, so the layout must contain every one of
    // these IDs.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'mBanner'", BannerView.class);
    target.mRubricTitle = Utils.findRequiredViewAsType(source, R.id.detail_rubric, "field 'mRubricTitle'", TextView.class);
    target.mBookmark = Utils.findRequiredViewAsType(source, R.id.detail_bookmark, "field 'mBookmark'", BookmarkView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'mScroll'", ScrollWebView.class);
    target.mFolderTitle = Utils.findRequiredViewAsType(source, R.id.detail_folder_title, "field 'mFolderTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTitle'", TextView.class);
    target.mAuthorDate = Utils.findRequiredViewAsType(source, R.id.detail_author_date, "field 'mAuthorDate'", TextView.class);
    target.mVisualContainer = Utils.findRequiredViewAsType(source, R.id.detail_visual_container, "field 'mVisualContainer'", FrameLayout.class);
    target.mResume = Utils.findRequiredViewAsType(source, R.id.detail_resume, "field 'mResume'", TextView.class);
    target.mInReadView = Utils.findRequiredViewAsType(source, R.id.detail_in_read, "field 'mInReadView'", InReadView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContent'", WebView.class);
    // findRequiredView returns a plain View, for fields that are declared without a specific
    // widget type.
    target.mFolderContainer = Utils.findRequiredView(source, R.id.detail_folder_container, "field 'mFolderContainer'");
    target.mFolder = Utils.findRequiredViewAsType(source, R.id.detail_folder, "field 'mFolder'", LinearLayout.class);
    target.mChapters = Utils.findRequiredViewAsType(source, R.id.detail_chapters, "field 'mChapters'", LinearLayout.class);
    target.mTaboola = Utils.findRequiredViewAsType(source, R.id.detail_taboola, "field 'mTaboola'", TaboolaWidget.class);
    target.mTaboola2 = Utils.findRequiredViewAsType(source, R.id.detail_taboola_2, "field 'mTaboola2'", TaboolaWidget.class);
    target.mTaboola3 = Utils.findRequiredViewAsType(source, R.id.detail_taboola_3, "field 'mTaboola3'", TaboolaWidget.class);
    target.mSquare = Utils.findRequiredViewAsType(source, R.id.detail_square, "field 'mSquare'", SquareView.class);
    target.mComments = Utils.findRequiredView(source, R.id.detail_comments, "field 'mComments'");
    target.mCommentsCount = Utils.findRequiredViewAsType(source, R.id.detail_comments_count, "field 'mCommentsCount'", TextView.class);
    target.mCommentsContainer = Utils.findRequiredViewAsType(source, R.id.detail_comments_container, "field 'mCommentsContainer'", LinearLayout.class);
    target.mProgress = Utils.findRequiredView(source, R.id.detail_progress, "field 'mProgress'");
    // The description names the method rather than a field, so a missing view is reported against
    // onBack.
    view = Utils.findRequiredView(source, R.id.detail_back, "method 'onBack'");
    view7f0900e0 = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive before it re-enables itself,
    // so rapid taps do not call onBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_share, "method 'onShare'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_react, "method 'onReact'");
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReact();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDetailArticleActivity target = this.target;
    // Reads target into a local before nulling the field; a null field means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to views of a layout that is
    // being torn down.
    target.mRoot = null;
    target.mBanner = null;
    target.mRubricTitle = null;
    target.mBookmark = null;
    target.mScroll = null;
    target.mFolderTitle = null;
    target.mTitle = null;
    target.mAuthorDate = null;
    target.mVisualContainer = null;
    target.mResume = null;
    target.mInReadView = null;
    target.mContent = null;
    target.mFolderContainer = null;
    target.mFolder = null;
    target.mChapters = null;
    target.mTaboola = null;
    target.mTaboola2 = null;
    target.mTaboola3 = null;
    target.mSquare = null;
    target.mComments = null;
    target.mCommentsCount = null;
    target.mCommentsContainer = null;
    target.mProgress = null;

    // Listeners are removed before the view references are dropped, because each listener captures
    // target.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
  }
}
