/*
 * Holds status, data and message as plain strings; data here is a single string rather than a list
 * or an object.
 */
package com.belnonor.network_manager.entities.chat_user;

public class SendChat {

    private String status;
    private String data;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
