/*
 * One ticket category with an id, a price, a maximum count and its questions; selectedTicket is
 * the only field with a setter.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

import java.io.Serializable;
import java.util.List;

public class TicketDatum implements Serializable {

    private int selectedTicket;
    private String category;
    private String ticketId;
    /**
     * price is a string, so totals need parsing; maxTicket is an int and reads 0 when absent.
     */
    private String price;
    private int maxTicket;
    private List<TicketQuestion> questions;

    public int getSelectedTicket() {
        return selectedTicket;
    }

    public void setSelectedTicket(int selectedTicket) {
        this.selectedTicket = selectedTicket;
    }

    public String getCategory() {
        return category;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getPrice() {
        return price;
    }

    public int getMaxTicket() {
        return maxTicket;
    }

    public List<TicketQuestion> getQuestions() {
        return questions;
    }
}
