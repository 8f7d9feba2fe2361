package com.belnonor.network_manager.entities.get_feed;

// One row of the userbio/get_feeds list.
public class FeedData {

    private String id;

    public String getId() {
        return id;
    }
}
