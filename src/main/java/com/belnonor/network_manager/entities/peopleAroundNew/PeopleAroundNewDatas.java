/*
 * One row of that list: user id, name and type as read-only strings; PeopleAdapter shows name and
 * type.
 */
package com.belnonor.network_manager.entities.peopleAroundNew;

public class PeopleAroundNewDatas {

    private String userId;
    private String name;
    private String type;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
