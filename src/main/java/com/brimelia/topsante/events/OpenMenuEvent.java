/*
 * Event with no data, posted non-sticky on the default EventBus to the subscribers currently
 * registered.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class OpenMenuEvent {

    private OpenMenuEvent() {}

    public static void post() {
        EventBus.getDefault().post(new OpenMenuEvent());
    }
}
