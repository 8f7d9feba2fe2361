/*
 * Carries a status and a message as text; with no setters, both fields stay null unless something
 * outside the class fills them.
 */
package com.belnonor.network_manager.entities.add_feed;

public class AddFeedDatas {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
