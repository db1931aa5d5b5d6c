/*
 * Carries a Rubric to default EventBus subscribers. It is built only through post, which delivers
 * it non-sticky.
 */
package com.brimelia.topsante.events;

import com.brimelia.topsante.models.Rubric;

import org.greenrobot.eventbus.EventBus;

public class EntryMoreEvent {

    public Rubric rubric;

    private EntryMoreEvent(Rubric rubric) {
        this.rubric = rubric;
    }

    public static void post(Rubric rubric) {
        EventBus.getDefault().post(new EntryMoreEvent(rubric));
    }
}
