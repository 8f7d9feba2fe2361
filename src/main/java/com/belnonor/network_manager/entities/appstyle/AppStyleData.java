/*
 * Holds two colour values as strings, so a caller has to parse them before using them as colours.
 */
package com.belnonor.network_manager.entities.appstyle;

public class AppStyleData {

    private String colorHexa1;
    private String colorHexa2;

    public String getColorHexa1() {
        return colorHexa1;
    }

    public String getColorHexa2() {
        return colorHexa2;
    }
}
