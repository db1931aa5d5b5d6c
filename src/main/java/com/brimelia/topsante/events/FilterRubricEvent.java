/*
 * Event with no data, sent non-sticky on the default EventBus to the subscribers currently
 * registered.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class FilterRubricEvent {

    private FilterRubricEvent() {}

    public static void post() {
        EventBus.getDefault().post(new FilterRubricEvent());
    }
}
