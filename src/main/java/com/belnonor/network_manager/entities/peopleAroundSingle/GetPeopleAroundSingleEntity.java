/*
 * Reply for a single person: status and message strings plus a UserInfoData payload, all read-only
 * with no setters in this class.
 */
package com.belnonor.network_manager.entities.peopleAroundSingle;

import com.belnonor.network_manager.entities.getUserInfo.UserInfoData;

public class GetPeopleAroundSingleEntity {

    private String status;
    private String message;
    private UserInfoData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfoData getData() {
        return data;
    }
}
