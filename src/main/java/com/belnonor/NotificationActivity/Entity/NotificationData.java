package com.belnonor.NotificationActivity.Entity;

// One row of the bio/notification_all list.
public class NotificationData {

    private String id;
    private String title;
    private String message;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
