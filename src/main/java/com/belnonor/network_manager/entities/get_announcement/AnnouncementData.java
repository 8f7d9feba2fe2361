/*
 * One announcement with an id, a title, a message and a time, all as strings; because time is
 * text, any ordering by time needs parsing.
 */
package com.belnonor.network_manager.entities.get_announcement;

// One row of the userbio/get_announcements list.
public class AnnouncementData {

    private String id;
    private String title;
    private String message;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
