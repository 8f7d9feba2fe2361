/*
 * Callback that passes a listener the name of a clicked agenda filter.
 */
package com.belnonor.interfaces;

public interface FilterAgendaClickListener {

    void onFilterCLickedListener(String filterName);
}
