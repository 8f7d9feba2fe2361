/*
 * Serializable holder of a start and end date and a start and end hour, all plain strings with
 * getters only, so any parsing is left to callers.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;

public class TimeData implements Serializable {

    private String startDate;
    private String endDate;
    private String startHour;
    private String endHour;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }
}
