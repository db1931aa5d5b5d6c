/*
 * Announces a selected Rubric on the default EventBus, together with where the selection came
 * from. Each of the three post methods sets state to its matching constant.
 */
package com.brimelia.topsante.events;

import com.brimelia.topsante.models.Rubric;

import org.greenrobot.eventbus.EventBus;

public class EntrySelectedEvent {

    /**
     * Possible values of state, so subscribers can branch on the source; for example, postFromHome
     * sets state to 1.
     */
    public static final int FROM_MENU = 0;
    public static final int FROM_HOME = 1;
    public static final int FROM_FILTER = 2;

    public Rubric rubric;
    public int state;

    private EntrySelectedEvent(Rubric rubric, int state) {
        this.rubric = rubric;
        this.state = state;
    }

    public static void postFromMenu(Rubric rubric) {
        EventBus.getDefault().post(new EntrySelectedEvent(rubric, FROM_MENU));
    }

    public static void postFromHome(Rubric rubric) {
        EventBus.getDefault().post(new EntrySelectedEvent(rubric, FROM_HOME));
    }

    public static void postFromFilter(Rubric rubric) {
        EventBus.getDefault().post(new EntrySelectedEvent(rubric, FROM_FILTER));
    }
}
