package com.lorritor.module;

/**
 * One liveness attempt: the actions asked (their ordinals, comma-joined) and the milliseconds each
 * took.
 */
public class Action {
    public String action;
    public String time;

    public Action(StringBuilder actions, StringBuilder times) {
        action = actions.toString();
        time = times.toString();
    }
}
