/*
 * Wraps a status, a message and a list of EventCalData rows; data is null when absent, so
 * iterating it without a null check can throw.
 */
package com.belnonor.network_manager.entities.eventCal;

import java.util.List;

public class EventCalEntity {

    private String status;
    private String message;
    private List<EventCalData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventCalData> getData() {
        return data;
    }
}
