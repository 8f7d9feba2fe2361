/*
 * Pairs a status with a list of GetFavAgendaDatas entries, which is null when nothing fills it.
 */
package com.belnonor.network_manager.entities.getFavAgenda;

import java.util.List;

public class GetFavAgenda {

    private String status;
    private List<GetFavAgendaDatas> data;

    public String getStatus() {
        return status;
    }

    public List<GetFavAgendaDatas> getData() {
        return data;
    }
}
