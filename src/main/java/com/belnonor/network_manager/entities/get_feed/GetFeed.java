/*
 * Wraps a status, a message and a list of FeedData posts; the list is null when absent.
 */
package com.belnonor.network_manager.entities.get_feed;

import java.util.List;

public class GetFeed {

    private String status;
    private String message;
    private List<FeedData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FeedData> getData() {
        return data;
    }
}
