package com.brimelia.topsante.events;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries an article id and two views to default EventBus subscribers, sent non-sticky. The views
 * are held by reference, so subscribers get the exact View objects the poster passed.
 */
public class OpenArticleSearchEvent {

    public String idArticle;
    public View imageView;
    public View pictoView;

    private OpenArticleSearchEvent(String idArticle, View imageView, View pictoView) {
        this.idArticle = idArticle;
        this.imageView = imageView;
        this.pictoView = pictoView;
    }

    public static void post(String idArticle, View imageView, View pictoView) {
        EventBus.getDefault().post(new OpenArticleSearchEvent(idArticle, imageView, pictoView));
    }
}
