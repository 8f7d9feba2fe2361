/*
 * One favourite agenda entry with a time, a date, a name, about text and an id, all as strings;
 * because date and time are separate fields, ordering entries by moment needs both parsed
 * together.
 */
package com.belnonor.network_manager.entities.getFavAgenda;

public class GetFavAgendaDatas {

    private String agendaTime;
    private String agendaDate;
    private String name;
    private String about;
    private String id;

    public String getAgendaTime() {
        return agendaTime;
    }

    public String getAgendaDate() {
        return agendaDate;
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getId() {
        return id;
    }
}
