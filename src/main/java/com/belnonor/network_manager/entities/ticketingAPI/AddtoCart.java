package com.belnonor.network_manager.entities.ticketingAPI;

public class AddtoCart {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
