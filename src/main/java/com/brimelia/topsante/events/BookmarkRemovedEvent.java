/*
 * Sticky marker event on the default EventBus, so subscribers that register later still receive
 * the latest one.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class BookmarkRemovedEvent {

    private BookmarkRemovedEvent() {}

    public static void post() {
        EventBus.getDefault().postSticky(new BookmarkRemovedEvent());
    }
}
