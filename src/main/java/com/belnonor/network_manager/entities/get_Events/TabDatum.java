/*
 * One event summary: id, title, start details, image, tweetline, four TabSection blocks, terms,
 * two status strings and a location. Every member is a getter, so an instance shows only what
 * filled it from outside.
 */
package com.belnonor.network_manager.entities.get_Events;

public class TabDatum {

    /**
     * id is an int, so a missing value reads as 0, while every other field here is null when
     * missing.
     */
    private int id;
    private String title;
    /**
     * eventStarts and startTime are separate strings, so a full start moment needs both of them.
     */
    private String eventStarts;
    private String startTime;
    private String imageUrl;
    private String tweetline;
    private TabSection agenda;
    private TabSection speakers;
    private TabSection tabone;
    private TabSection tabtwo;
    private String termsAndConditions;
    /**
     * enquiryStatus and attendeeStatus are text, not booleans, so they are compared as strings.
     */
    private String enquiryStatus;
    private String attendeeStatus;
    private String location;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEventStarts() {
        return eventStarts;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTweetline() {
        return tweetline;
    }

    public TabSection getAgenda() {
        return agenda;
    }

    public TabSection getSpeakers() {
        return speakers;
    }

    public TabSection getTabone() {
        return tabone;
    }

    public TabSection getTabtwo() {
        return tabtwo;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getEnquiryStatus() {
        return enquiryStatus;
    }

    public String getAttendeeStatus() {
        return attendeeStatus;
    }

    public String getLocation() {
        return location;
    }
}
