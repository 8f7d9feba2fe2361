package com.belnonor.NotificationActivity.Entity;

import java.util.List;

public class NotificationEntity {

    private String status;
    private String message;
    private List<NotificationData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationData> getData() {
        return data;
    }
}
