/*
 * Another read-only status and message reply, standalone rather than extending LikeFeed.
 */
package com.belnonor.network_manager.entities.url_info;

public class URLInfoDatas {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
