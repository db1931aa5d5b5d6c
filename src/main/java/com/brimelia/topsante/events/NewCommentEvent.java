/*
 * Event with no data on the default EventBus, delivered only to subscribers already registered.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class NewCommentEvent {

    private NewCommentEvent() {}

    public static void post() {
        EventBus.getDefault().post(new NewCommentEvent());
    }
}
