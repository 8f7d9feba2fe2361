package com.belnonor.network_manager.entities.get_BookingHistory;

// One row of the bio/ticket_history list.
public class BookingHistoryData {

    private String id;

    public String getId() {
        return id;
    }
}
