/*
 * Wraps a status, a message and a list of BookingHistoryData rows, each of which carries only an
 * id.
 */
package com.belnonor.network_manager.entities.get_BookingHistory;

import java.util.List;

public class GetBookingHistoryEntity {

    private String status;
    private String message;
    private List<BookingHistoryData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BookingHistoryData> getData() {
        return data;
    }
}
