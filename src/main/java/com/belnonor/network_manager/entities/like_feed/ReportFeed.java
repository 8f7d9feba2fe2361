package com.belnonor.network_manager.entities.like_feed;

public class ReportFeed {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
