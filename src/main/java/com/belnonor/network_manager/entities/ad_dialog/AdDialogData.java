package com.belnonor.network_manager.entities.ad_dialog;

public class AdDialogData {

    private String show;
    private String image;
    private String link;

    public String getShow() {
        return show;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
