/*
 * Pairs a status with one Message; GetSingleEventEntity wraps the same Message type without the
 * status.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;

public class GetSingleEventNew implements Serializable {

    private String status;
    private Message message;

    public String getStatus() {
        return status;
    }

    public Message getMessage() {
        return message;
    }
}
