package com.belnonor.network_manager.entities.eventCal;

// One row of the bio/getusersallevents list.
public class EventCalData {

    private String id;

    public String getId() {
        return id;
    }
}
