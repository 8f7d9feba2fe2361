/*
 * One speaker attached to an agenda item, with a name, a photo and about text; it is Serializable
 * so it can be written out inside AgendaDatum.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;

public class GetAgendaSpeaker implements Serializable {

    private String name;
    private String photo;
    private String about;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAbout() {
        return about;
    }
}
