/*
 * Carries only a status and a message string, with no data payload.
 */
package com.belnonor.network_manager.entities.get_iam_attening;

public class GetIAmAttending {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
