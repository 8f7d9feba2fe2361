/*
 * Wraps a status, a message and a list of MyAllMeetingsData rows; the list is null when absent, so
 * iterating it directly can throw.
 */
package com.belnonor.network_manager.entities.getMyAllMeetings;

import java.util.List;

public class GetMyAllMeetings {

    private String status;
    private String message;
    private List<MyAllMeetingsData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MyAllMeetingsData> getData() {
        return data;
    }
}
