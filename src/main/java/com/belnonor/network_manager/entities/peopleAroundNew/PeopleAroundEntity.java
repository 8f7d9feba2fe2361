/*
 * Reply with a count and PeopleAroundNewDatas rows; PeopleAround reads count before it touches
 * data.
 */
package com.belnonor.network_manager.entities.peopleAroundNew;

import java.util.List;

public class PeopleAroundEntity {

    private int count;
    private List<PeopleAroundNewDatas> data;

    public int getCount() {
        return count;
    }

    public List<PeopleAroundNewDatas> getData() {
        return data;
    }
}
