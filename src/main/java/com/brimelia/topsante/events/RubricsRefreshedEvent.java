/*
 * Sticky event reporting whether a rubric refresh succeeded. Later subscribers receive the most
 * recent result, which replaces any earlier one.
 */
package com.brimelia.topsante.events;

import org.greenrobot.eventbus.EventBus;

public class RubricsRefreshedEvent {

    public boolean success;

    private RubricsRefreshedEvent(boolean success) {
        this.success = success;
    }

    public static void post(boolean success) {
        EventBus.getDefault().postSticky(new RubricsRefreshedEvent(success));
    }
}
