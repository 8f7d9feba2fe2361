/*
 * Holds one calendar entry with an id, an event name, a start date and a venue name, all as
 * strings, so the date has to be parsed before any sorting or comparing by time.
 */
package com.belnonor.network_manager.entities.eventCal;

// One row of the bio/getusersallevents list.
public class EventCalData {

    private String id;
    private String eventName;
    private String startDate;
    private String venueName;

    public String getId() {
        return id;
    }

    public String getEventName() {
        return eventName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVenueName() {
        return venueName;
    }
}
