/*
 * One meeting point, made of an id and a name, both held as strings.
 */
package com.belnonor.network_manager.entities.getAllMeetingPoints;

public class GetAllMeetingPointDatas {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
