/*
 * Its top level holds only a list of Datum groups and has no status field.
 */
package com.belnonor.network_manager.entities.get_Events;

import java.util.List;

public class GetEventsEntity {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
