/*
 * Plain pair of a tab name and a tab type with a getter and setter for each; unlike TabDatum it is
 * not Serializable.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

public class TabLayoutDatas {

    private String tabName;
    private String tabType;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
