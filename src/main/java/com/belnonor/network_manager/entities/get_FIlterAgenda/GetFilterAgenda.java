/*
 * Holds one filter name with both a getter and a setter, so an instance can be built and changed
 * in code.
 */
package com.belnonor.network_manager.entities.get_FIlterAgenda;

public class GetFilterAgenda {

    private String filterName;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
