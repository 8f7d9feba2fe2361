/*
 * A ticket question paired with a user's answer: the seven fields of TicketQuestion plus answer.
 * It is a separate type, not a subclass, so a TicketQuestion cannot be used in its place; the
 * values have to be copied across. Because it is Serializable, it is written out inside
 * TicketDatausers whenever that object is serialized.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

import java.io.Serializable;

public class TicketdataUsersQuestions implements Serializable {

    private String ticketId;
    private String createAt;
    private String id;
    private String question;
    private String type;
    private String data;
    private String eventId;
    private String answer;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
