/*
 * Pairs a status with a list of GetAllPendingRequestDatas rows, which is null rather than empty
 * when absent.
 */
package com.belnonor.network_manager.entities.getAllPendingRequest;

import java.util.List;

public class GetAllPendingRequest {

    private String status;
    private List<GetAllPendingRequestDatas> data;

    public String getStatus() {
        return status;
    }

    public List<GetAllPendingRequestDatas> getData() {
        return data;
    }
}
