/*
 * Read-only status and message reply, same shape as LikeFeed but not a subclass.
 */
package com.belnonor.network_manager.entities.update_user;

public class UpdateUserEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
