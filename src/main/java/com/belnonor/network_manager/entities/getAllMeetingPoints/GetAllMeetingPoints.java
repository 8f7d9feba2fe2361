/*
 * Pairs a status with a list of GetAllMeetingPointDatas entries; the list stays null when nothing
 * fills it.
 */
package com.belnonor.network_manager.entities.getAllMeetingPoints;

import java.util.List;

public class GetAllMeetingPoints {

    private String status;
    private List<GetAllMeetingPointDatas> data;

    public String getStatus() {
        return status;
    }

    public List<GetAllMeetingPointDatas> getData() {
        return data;
    }
}
