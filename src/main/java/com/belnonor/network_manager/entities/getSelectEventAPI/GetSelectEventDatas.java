/*
 * One selectable event with an id, a booking link, a name, a type, an image URL and a start date.
 * Unlike most of the row types in these packages it has a setter for every field, so callers can
 * build or edit instances directly.
 */
package com.belnonor.network_manager.entities.getSelectEventAPI;

public class GetSelectEventDatas {

    /**
     * eventId is a primitive int, so an absent value reads as 0 rather than null, and it cannot be
     * told apart from a real id of 0.
     */
    private int eventId;
    private String bookingLink;
    private String eventName;
    private String type;
    private String imageUrl;
    /**
     * startDate is a string, so any comparison by date has to parse it first.
     */
    private String startDate;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getBookingLink() {
        return bookingLink;
    }

    public void setBookingLink(String bookingLink) {
        this.bookingLink = bookingLink;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
