/*
 * Shows the URL passed in the ARG_URL extra in a WebView with JavaScript enabled. Link navigation
 * stays inside the view, and a progress bar tracks loading. The back key steps through page
 * history, and a close button finishes the activity. startActivity packs the extra and init reads
 * it.
 */
package com.brimelia.topsante.activities;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;

public class WebviewActivity extends BaseActivity {

  private static final String ARG_URL = "arg_url";


  /**
   * Callers use this to set ARG_URL, because init loads whatever string that extra holds.
   */
  public static void startActivity(final Context context, final String url) {
    final Intent intent = new Intent(context, WebviewActivity.class);
    intent.putExtra(ARG_URL, url);
    context.startActivity(intent);
  }

  @BindView(R.id.webview_progress) ProgressBar mProgressBar;
  @BindView(R.id.webview) WebView mWebview;

  @OnClick(R.id.webview_close)
  void onClose() {
    finish();
  }

  @Override
  protected void init() {
    mWebview.getSettings().setJavaScriptEnabled(true);
    mWebview.setWebViewClient(new WebViewClient() {

      // Loading the URL in the same view and returning true keeps navigation in this screen
      // instead of handing it to another app.
      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
      }
    });
    mWebview.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        // The bar shows again when a new page starts loading after an earlier one reached 100. For
        // example, a report of 20 while the bar is hidden makes it visible.
        if (progress < 100 && mProgressBar.getVisibility() == View.GONE) {
          mProgressBar.setVisibility(View.VISIBLE);
        }

        mProgressBar.setProgress(progress);

        // The progress value is set first, then the bar is hidden once loading completes.
        if (progress == 100) {
          mProgressBar.setVisibility(View.GONE);
        }
      }
    });
    final String url = getIntent().getStringExtra(ARG_URL);
    mWebview.loadUrl(url);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Back moves through page history. With no history left, the default handling closes the
    // activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
      mWebview.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_webview;
  }
}
