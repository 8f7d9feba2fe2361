/*
 * Reply carrying status, message and a session string, each exposed only through a getter, none
 * settable here.
 */
package com.belnonor.network_manager.entities.ticketingAPI;

public class AddtoCart {

    private String status;
    private String message;
    private String session;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSession() {
        return session;
    }
}
