/*
 * Holds the data for one ticket class of an event as plain fields with getters and setters and no
 * validation: its name, time, price, currency, description, ticket id, per-person limit, status
 * and count.
 */
package com.belnonor.bookingTicket;

public class ClassDatas {

    String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    String class_name;
    String class_time;
    /**
     * amount is a boxed Double, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    Double amount;

    public String getTicketDecription() {
        return ticketDecription;
    }

    public void setTicketDecription(String ticketDecription) {
        this.ticketDecription = ticketDecription;
    }

    String ticketDecription;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    String ticketId;

    public int getMax_ticket_perhead() {
        return max_ticket_perhead;
    }

    public void setMax_ticket_perhead(int max_ticket_perhead) {
        this.max_ticket_perhead = max_ticket_perhead;
    }

    /**
     * Being a primitive, the per-head limit reads 0 until set.
     */
    int max_ticket_perhead;
    /**
     * ticket_status is free text; this class enforces no set of allowed values.
     */
    String ticket_status;

    public String getTicket_status() {
        return ticket_status;
    }

    public void setTicket_status(String ticket_status) {
        this.ticket_status = ticket_status;
    }

    /**
     * class_count is kept as text, so any numeric use must parse it first.
     */
    String class_count;

    public String getClass_count() {
        return class_count;
    }

    public void setClass_count(String class_count) {
        this.class_count = class_count;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    String event_time;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
