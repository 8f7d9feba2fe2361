package com.belnonor.network_manager.entities.addFav;

public class GetAddAgendaFav {

    private String status;
    private String favId;
    private long timeRemain;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getFavId() {
        return favId;
    }

    public long getTimeRemain() {
        return timeRemain;
    }

    public String getData() {
        return data;
    }
}
