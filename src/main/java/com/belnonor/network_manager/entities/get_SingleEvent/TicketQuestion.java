/*
 * One question attached to a ticket: ticket id, creation time, id, question text, type, data and
 * event id, all as read-only strings. TicketdataUsersQuestions has the same seven fields plus an
 * answer.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

import java.io.Serializable;

public class TicketQuestion implements Serializable {

    private String ticketId;
    private String createAt;
    private String id;
    private String question;
    private String type;
    private String data;
    private String eventId;

    public String getTicketId() {
        return ticketId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getEventId() {
        return eventId;
    }
}
