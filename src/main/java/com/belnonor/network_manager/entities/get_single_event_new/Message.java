/*
 * The full detail of one event: tabs, title, time data, start fields, images, ads, flag strings,
 * ticket and feedback links, venue contacts, coordinates, a minimum amount with its currency, and
 * ticket categories. Every member is a getter, so a Message shows only what filled it from
 * outside. Because it is Serializable, every field type it holds has to be serializable too, and
 * TicketDatum, imported from get_SingleEvent, is. No serialVersionUID is declared, so changing the
 * set of fields makes older serialized copies unreadable.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatum;

import java.io.Serializable;
import java.util.List;

public class Message implements Serializable {

    private List<TabDatum> tabData;
    private String title;
    private TimeData timeData;
    private String positions;
    private String startTime;
    private String eventStarts;
    private String imageUrl;
    private String eventLogo;
    private List<Ad> ads;
    /**
     * isattend, islive and preNetworking are strings, not booleans, so they are compared as text.
     */
    private String preNetworking;
    private String isattend;
    private String chkdinTicket;
    private String ticketUri;
    private String feedbackUrl;
    private String fbEventUri;
    private String venuePhone;
    private String venueEmail;
    private String islive;
    private String id;
    /**
     * Latitude and longitude are strings and have to be parsed before any numeric use.
     */
    private String geoLatitude;
    private String geoLongitude;
    private String location;
    /**
     * eventMinAmount is text, so any arithmetic on it needs parsing first.
     */
    private String eventMinAmount;
    private String currency;
    private String venueName;
    /**
     * Each TicketDatum has a settable selectedTicket, so changes made to an entry show up through
     * this list.
     */
    private List<TicketDatum> ticketData;

    public List<TabDatum> getTabData() {
        return tabData;
    }

    public String getTitle() {
        return title;
    }

    public TimeData getTimeData() {
        return timeData;
    }

    public String getPositions() {
        return positions;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEventStarts() {
        return eventStarts;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEventLogo() {
        return eventLogo;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public String getPreNetworking() {
        return preNetworking;
    }

    public String getIsattend() {
        return isattend;
    }

    public String getChkdinTicket() {
        return chkdinTicket;
    }

    public String getTicketUri() {
        return ticketUri;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getFbEventUri() {
        return fbEventUri;
    }

    public String getVenuePhone() {
        return venuePhone;
    }

    public String getVenueEmail() {
        return venueEmail;
    }

    public String getIslive() {
        return islive;
    }

    public String getId() {
        return id;
    }

    public String getGeoLatitude() {
        return geoLatitude;
    }

    public String getGeoLongitude() {
        return geoLongitude;
    }

    public String getLocation() {
        return location;
    }

    public String getEventMinAmount() {
        return eventMinAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getVenueName() {
        return venueName;
    }

    public List<TicketDatum> getTicketData() {
        return ticketData;
    }
}
