/*
 * Pairs a status string with one AppStyleData object, which is null when absent.
 */
package com.belnonor.network_manager.entities.appstyle;

public class GetAppStyle {

    private String status;
    private AppStyleData data;

    public String getStatus() {
        return status;
    }

    public AppStyleData getData() {
        return data;
    }
}
