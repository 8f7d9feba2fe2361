package com.belnonor.network_manager.entities.ad_dialog;

import java.util.List;

public class AdDialogEntity {

    private String status;
    private List<AdDialogData> data;

    public String getStatus() {
        return status;
    }

    public List<AdDialogData> getData() {
        return data;
    }
}
