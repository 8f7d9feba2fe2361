/*
 * A plain holder for one event found by a search: its id, title and type as strings, with
 * unchecked getters and setters.
 */
package com.belnonor;

public class SearchEventDatas {

    private String eventId;
    private String eventTitle;
    private String eventType;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
