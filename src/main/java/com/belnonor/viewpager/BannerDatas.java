/*
 * Holds one event's display data as a plain mutable bean. Every field is package-private and has a
 * matching getter and setter, with no validation and no derived values.
 */
package com.belnonor.viewpager;

import java.util.ArrayList;

/**
 * Each setter stores its argument as given, with no copy or check, so a field that was never set
 * reads back as null, or as 0 for the two int fields.
 */
public class BannerDatas {
    /**
     * Dates, times, venue and location stay raw strings; nothing here parses or formats them.
     */
    String event_name,event_venue,event_time,event_date,image_url, event_summary, event_location;
    /**
     * These flags are held as strings, not booleans, so whatever text was supplied is returned
     * unchanged.
     */
    String isAttend, isLive, isRegister;
    /**
     * Amounts are text as well; any arithmetic needs the caller to parse them first.
     */
    String currency,eventOffer, minAmount,city_name;
    /**
     * Set on its own; nothing here keeps it equal to the size of any speaker list.
     */
    int speakerCount;
    /**
     * Reads 0 until setEvent_number is called.
     */
    int event_number;

    /**
     * Coordinates stay as text, with no range or format check.
     */
    String geo_lan, geo_lon;

    /**
     * A Boolean object, so it can be null; unboxing getSponsered() into a boolean while it is
     * unset throws NullPointerException.
     */
    Boolean sponsered;

    /**
     * Nothing here ties the three speaker lists to each other or to speakerCount, so their lengths
     * can differ.
     */
    ArrayList<String> speaker_name;
    ArrayList<String> speaker_photo;
    ArrayList<String> speaker_desig;
    String speaker_title;


    /**
     * Same null rule as sponsered: unboxing it while it is unset throws NullPointerException.
     */
    Boolean hasSpeaker;


    /**
     * Identifiers and ticket values are plain strings with no format enforced.
     */
    String event_id,ticket_uri,chkdinTicket,locationId, attend_status;

    public String getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(String isAttend) {
        this.isAttend = isAttend;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEventOffer() {
        return eventOffer;
    }

    public void setEventOffer(String eventOffer) {
        this.eventOffer = eventOffer;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public Boolean getSponsered() {
        return sponsered;
    }

    public void setSponsered(Boolean sponsered) {
        this.sponsered = sponsered;
    }

    public int getSpeakerCount() {
        return speakerCount;
    }

    public void setSpeakerCount(int speakerCount) {
        this.speakerCount = speakerCount;
    }

    public ArrayList<String> getSpeaker_desig() {
        return speaker_desig;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list show
     * through the getter.
     */
    public void setSpeaker_desig(ArrayList<String> speaker_desig) {
        this.speaker_desig = speaker_desig;
    }

    public ArrayList<String> getSpeaker_name() {
        return speaker_name;
    }

    /**
     * Shares the caller's list in the same way as the designations list.
     */
    public void setSpeaker_name(ArrayList<String> speaker_name) {
        this.speaker_name = speaker_name;
    }

    public ArrayList<String> getSpeaker_photo() {
        return speaker_photo;
    }

    public void setSpeaker_photo(ArrayList<String> speaker_photo) {
        this.speaker_photo = speaker_photo;
    }

    public String getSpeaker_title() {
        return speaker_title;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public Boolean getHasSpeaker() {
        return hasSpeaker;
    }

    public void setHasSpeaker(Boolean hasSpeaker) {
        this.hasSpeaker = hasSpeaker;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getTicket_uri() {
        return ticket_uri;
    }

    public void setTicket_uri(String ticket_uri) {
        this.ticket_uri = ticket_uri;
    }

    public String getChkdinTicket() {
        return chkdinTicket;
    }

    public void setChkdinTicket(String chkdinTicket) {
        this.chkdinTicket = chkdinTicket;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getGeo_lan() {
        return geo_lan;
    }

    public void setGeo_lan(String geo_lan) {
        this.geo_lan = geo_lan;
    }

    public String getGeo_lon() {
        return geo_lon;
    }

    public void setGeo_lon(String geo_lon) {
        this.geo_lon = geo_lon;
    }

    public String getEvent_location() {
        return event_location;
    }

    public String getAttend_status() {
        return attend_status;
    }

    public void setAttend_status(String attend_status) {
        this.attend_status = attend_status;
    }

    public int getEvent_number() {
        return event_number;
    }

    public void setEvent_number(int event_number) {
        this.event_number = event_number;
    }

    public void setEvent_location(String event_location) {

        this.event_location = event_location;
    }

    public String getEvent_summary() {

        return event_summary;
    }

    public void setEvent_summary(String event_summary) {
        this.event_summary = event_summary;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_venue() {
        return event_venue;
    }

    public void setEvent_venue(String event_venue) {
        this.event_venue = event_venue;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }
}
