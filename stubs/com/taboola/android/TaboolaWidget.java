package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Plain stand-in for Taboola's recommendation widget: it keeps its settings and, as no
 * recommendation can be fetched, stays collapsed.
 */
public class TaboolaWidget extends FrameLayout {
    private String mPublisher;
    private String mMode;
    private String mPlacement;
    private String mPageUrl;
    private String mPageType;
    private String mTargetType;

    public TaboolaWidget(Context context) {
        super(context);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaboolaWidget setPublisher(String publisher) {
        mPublisher = publisher;
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        mMode = mode;
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        mPlacement = placement;
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        mPageType = pageType;
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        mTargetType = targetType;
        return this;
    }

    /**
     * Unlike the real widget, which requests and shows recommendations, this clears its children
     * and hides itself, so it takes no space.
     */
    public void fetchContent() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
