/*
 * One pending request: a user's id, first and last name and photo, plus the meeting's date,
 * message, id and point, all as strings. MyAllMeetingsData has the same eight fields as a
 * separate, unrelated type, so a change to one does not carry over to the other.
 */
package com.belnonor.network_manager.entities.getAllPendingRequest;

public class GetAllPendingRequestDatas {

    private String userId;
    private String firstName;
    private String lastName;
    private String photo;
    private String meetingDate;
    private String message;
    private String meetingId;
    private String meetingPoint;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }
}
