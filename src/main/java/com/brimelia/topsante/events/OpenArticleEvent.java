/*
 * Carries an article id to default EventBus subscribers. post sends it non-sticky and passes the
 * id through unchanged, even if it is null.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class OpenArticleEvent {

    public String articleId;

    private OpenArticleEvent(String articleId) {
        this.articleId = articleId;
    }

    public static void post(String articleId) {
        EventBus.getDefault().post(new OpenArticleEvent(articleId));
    }
}
