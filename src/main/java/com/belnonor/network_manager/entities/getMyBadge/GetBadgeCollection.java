/*
 * Wraps a status, a message and a list of GetBadgeCollectionData rows; GetCardRespEntity holds the
 * same row type under the same three fields.
 */
package com.belnonor.network_manager.entities.getMyBadge;

import java.util.List;

public class GetBadgeCollection {

    private String status;
    private String message;
    private List<GetBadgeCollectionData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<GetBadgeCollectionData> getData() {
        return data;
    }
}
