package com.belnonor.network_manager.entities.get_announcement;

// One row of the userbio/get_announcements list.
public class AnnouncementData {

    private String id;

    public String getId() {
        return id;
    }
}
