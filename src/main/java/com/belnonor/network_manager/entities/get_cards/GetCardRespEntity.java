/*
 * Wraps a status, a message and a list of GetBadgeCollectionData rows, the same row type and
 * fields as GetBadgeCollection, so the list handling for one response also fits the other.
 */
package com.belnonor.network_manager.entities.get_cards;

import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollectionData;

import java.util.List;

public class GetCardRespEntity {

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
