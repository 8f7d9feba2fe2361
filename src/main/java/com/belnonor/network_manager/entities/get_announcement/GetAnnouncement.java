/*
 * Wraps a status, a message and a list of AnnouncementData rows, which is null, not empty, when
 * never filled.
 */
package com.belnonor.network_manager.entities.get_announcement;

import java.util.List;

public class GetAnnouncement {

    private String status;
    private String message;
    private List<AnnouncementData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AnnouncementData> getData() {
        return data;
    }
}
