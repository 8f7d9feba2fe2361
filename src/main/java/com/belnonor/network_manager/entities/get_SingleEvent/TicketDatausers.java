/*
 * Holds one attendee's ticket details: event id, category, ticket id, nickname, selectedTicket
 * number, an open flag and a list of question answers. Every field has a setter, so instances can
 * be put together in code. As a Serializable type it is written out together with its question
 * list, whose element type is also Serializable.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

import java.io.Serializable;
import java.util.List;

public class TicketDatausers implements Serializable {

    private String eventId;
    /**
     * The field and its accessors are spelled catagory, unlike category in TicketDatum, so code
     * copying values between the two has to map the names by hand.
     */
    private String catagory;
    private String ticketId;
    private String nickName;
    /**
     * selectedTicket is an int and canBeOpened is a boolean, so a new instance starts at 0 and
     * false.
     */
    private int selectedTicket;
    private boolean canBeOpened;
    private List<TicketdataUsersQuestions> usersQuestionsList;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSelectedTicket() {
        return selectedTicket;
    }

    public void setSelectedTicket(int selectedTicket) {
        this.selectedTicket = selectedTicket;
    }

    public boolean isCanBeOpened() {
        return canBeOpened;
    }

    public void setCanBeOpened(boolean canBeOpened) {
        this.canBeOpened = canBeOpened;
    }

    public List<TicketdataUsersQuestions> getUsersQuestionsList() {
        return usersQuestionsList;
    }

    /**
     * The list is stored as given, with no copy, so later changes to the caller's list show up
     * here as well.
     */
    public void setUsersQuestionsList(List<TicketdataUsersQuestions> usersQuestionsList) {
        this.usersQuestionsList = usersQuestionsList;
    }
}
