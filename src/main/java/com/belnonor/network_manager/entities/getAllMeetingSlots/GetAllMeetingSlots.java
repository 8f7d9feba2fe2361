/*
 * Wraps a status, a message and a list of GetAllMeetingSlotData; each slot also carries its own
 * status, so the response status and the slot statuses are two separate values.
 */
package com.belnonor.network_manager.entities.getAllMeetingSlots;

import java.util.List;

public class GetAllMeetingSlots {

    private String status;
    private List<GetAllMeetingSlotData> data;
    private String message;

    public String getStatus() {
        return status;
    }

    public List<GetAllMeetingSlotData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
