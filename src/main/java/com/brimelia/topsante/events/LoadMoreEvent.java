/*
 * Non-sticky event with no payload on the default EventBus, so subscribers that register late miss
 * it.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class LoadMoreEvent {

    private LoadMoreEvent() {}

    public static void post() {
        EventBus.getDefault().post(new LoadMoreEvent());
    }
}
