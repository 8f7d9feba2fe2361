/*
 * Carries a status, a title and a message as text; nothing in the class assigns them, so each is
 * null until filled from outside.
 */
package com.belnonor.network_manager.entities.blockApp;

public class BlockAppDatas {

    private String status;
    private String title;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
