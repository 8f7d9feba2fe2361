/*
 * One agenda slot with a time, agenda text, about text, a speaker name, a location, a favourite
 * state, a sort key, a category and speakers; only isFav and favId can be changed. Its identity
 * rests on three fields, so lists and sets treat two items as the same whenever those three match,
 * whatever their favourite state.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AgendaDatum implements Serializable {

    private String agendaTime;
    private String agendaData;
    private String aboutAgenda;
    private String speakerName;
    private String location;
    private String isFav;
    private String favId;
    private String sort;
    private String cat;
    private List<GetAgendaSpeaker> speakers;

    public String getAgendaTime() {
        return agendaTime;
    }

    public String getAgendaData() {
        return agendaData;
    }

    public String getAboutAgenda() {
        return aboutAgenda;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getLocation() {
        return location;
    }

    public String getIsFav() {
        return isFav;
    }

    /**
     * setIsFav and setFavId do not touch the fields used by equals and hashCode, so updating them
     * on an item held in a HashSet keeps lookups working.
     */
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public String getSort() {
        return sort;
    }

    public String getCat() {
        return cat;
    }

    public List<GetAgendaSpeaker> getSpeakers() {
        return speakers;
    }

    // An item is known by the keys a favourite is stored under: its start, time and title.
    @Override
    public boolean equals(Object o) {
        // instanceof makes a null argument return false, and it lets a subclass instance compare
        // equal.
        if (!(o instanceof AgendaDatum)) return false;
        AgendaDatum a = (AgendaDatum) o;
        // Objects.equals treats two nulls as equal. For example, two items with the same sort,
        // agendaTime and aboutAgenda are equal even if one has isFav set and the other does not.
        return Objects.equals(sort, a.sort) && Objects.equals(agendaTime, a.agendaTime) && Objects.equals(aboutAgenda, a.aboutAgenda);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items share a hash; changing
        // one method without the other breaks HashSet and HashMap lookups.
        return Objects.hash(sort, agendaTime, aboutAgenda);
    }
}
