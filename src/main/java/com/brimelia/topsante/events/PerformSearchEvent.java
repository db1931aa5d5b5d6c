/*
 * Sticky event carrying a search tag, so a subscriber that registers after post still receives the
 * latest tag.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class PerformSearchEvent {

    public String tag;

    private PerformSearchEvent(String tag) {
        this.tag = tag;
    }

    public static void post(String tag) {
        EventBus.getDefault().postSticky(new PerformSearchEvent(tag));
    }
}
