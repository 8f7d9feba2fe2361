/*
 * One date chip of the agenda: its label, plus a boxed selected flag that Agenta keeps true only
 * for the chosen date.
 */
package com.belnonor.banner;

public class AgendaDateData {

    private String title;
    private Boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
