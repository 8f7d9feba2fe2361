/*
 * A plain holder for one person found by a search: user id, full name and a type string, read and
 * set through unchecked accessors.
 */
package com.belnonor;

public class SearchPeopleDatas {

    private String userId;
    private String fullName;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
