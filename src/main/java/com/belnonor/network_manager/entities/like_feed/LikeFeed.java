/*
 * Reply holding a status and a message; ReportFeed and UnLikeFeed extend it unchanged.
 */
package com.belnonor.network_manager.entities.like_feed;

public class LikeFeed {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
