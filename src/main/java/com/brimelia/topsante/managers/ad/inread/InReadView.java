package com.brimelia.topsante.managers.ad.inread;

import android.content.Context;
import android.util.AttributeSet;

import com.brimelia.topsante.managers.ad.banner.SquareView;

/**
 * The in-read slot inside an article: a medium rectangle targeted at the article's page, folded
 * away when no ad is served.
 */
public class InReadView extends SquareView {
    public InReadView(Context context) {
        super(context);
    }

    public InReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(String pageUrl) {
        load(pageUrl);
    }

    @Override
    protected String getAdUnitId() {
        return "/46980923/topsante-android/inread-app";
    }
}
