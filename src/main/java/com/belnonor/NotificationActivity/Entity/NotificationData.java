package com.belnonor.NotificationActivity.Entity;

// One row of the bio/notification_all list.
public class NotificationData {

    private String id;

    public String getId() {
        return id;
    }
}
