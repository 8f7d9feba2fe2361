/*
 * One slot with its own status string, held apart from the status of the enclosing response.
 */
package com.belnonor.network_manager.entities.getAllMeetingSlots;

public class GetAllMeetingSlotData {

    private String status;
    private String slot;

    public String getStatus() {
        return status;
    }

    public String getSlot() {
        return slot;
    }
}
