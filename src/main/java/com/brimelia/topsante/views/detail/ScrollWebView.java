/*
 * A nested scroll container that ignores focus requests coming from a WebView, so a WebView child
 * gaining focus does not make the container scroll to it. Any other focus change passes through as
 * usual.
 */
package com.brimelia.topsante.views.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

public class ScrollWebView extends NestedScrollView {
    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (focused instanceof WebView)
            return;

        super.requestChildFocus(child, focused);
    }
}
