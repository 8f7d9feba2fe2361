/*
 * Wraps one Message from get_single_event_new, the same type that GetSingleEventNew holds, but
 * without a status.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

import com.belnonor.network_manager.entities.get_single_event_new.Message;

public class GetSingleEventEntity {

    private Message message;

    public Message getMessage() {
        return message;
    }
}
