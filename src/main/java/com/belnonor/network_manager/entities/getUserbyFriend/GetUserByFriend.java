/*
 * Has the same shape as GetUserInfo, a status, a message and one UserInfoData, with the record
 * type imported from the getUserInfo package rather than duplicated.
 */
package com.belnonor.network_manager.entities.getUserbyFriend;

import com.belnonor.network_manager.entities.getUserInfo.UserInfoData;

public class GetUserByFriend {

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
