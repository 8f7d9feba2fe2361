/*
 * A titled block whose data list is typed as Object, so each element has to be checked and cast
 * before use.
 */
package com.belnonor.network_manager.entities.get_Events;

import java.util.List;

public class TabSection {

    private String title;
    private List<Object> data;

    public String getTitle() {
        return title;
    }

    public List<Object> getData() {
        return data;
    }
}
