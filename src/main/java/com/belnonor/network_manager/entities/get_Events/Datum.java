/*
 * One group of TabDatum entries; it is a different class from the Datum in get_single_event_new.
 */
package com.belnonor.network_manager.entities.get_Events;

import java.util.List;

public class Datum {

    private List<TabDatum> tabData;

    public List<TabDatum> getTabData() {
        return tabData;
    }
}
