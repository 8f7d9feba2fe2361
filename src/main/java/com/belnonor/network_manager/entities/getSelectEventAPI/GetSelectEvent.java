/*
 * Wraps a status, a list of GetSelectEventDatas and one bannerText string, which belongs to the
 * response as a whole and not to any single event.
 */
package com.belnonor.network_manager.entities.getSelectEventAPI;

import java.util.List;

public class GetSelectEvent {

    private String status;
    private List<GetSelectEventDatas> data;
    private String bannerText;

    public String getStatus() {
        return status;
    }

    public List<GetSelectEventDatas> getData() {
        return data;
    }

    public String getBannerText() {
        return bannerText;
    }
}
