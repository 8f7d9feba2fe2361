/*
 * Pairs a status with a list of dates kept as raw strings, which have to be parsed before any
 * comparison by time.
 */
package com.belnonor.network_manager.entities.getAllMeetingDates;

import java.util.List;

public class GetAllMeetingDates {

    private String status;
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
