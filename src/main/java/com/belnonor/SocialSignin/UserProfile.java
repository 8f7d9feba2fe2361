/*
 * Holds the profile fields a social sign-in returns and builds them from the string extras of the
 * result Intent. fromResult is package-private and is used by the sign-in classes in this package.
 * It returns null when there is no Intent or no "id" extra, and the callers report that as an
 * error.
 */
package com.belnonor.SocialSignin;

import android.content.Intent;

/**
 * Profile returned by a social sign-in.
 */
public class UserProfile {
    /**
     * Every field is a plain string that may be null, and the setters accept any value.
     */
    private String fName, lName, email, photoUrl, profileId;

    // Reads the extras of a sign-in result: "id", "first_name", "last_name", "email", "photo".
    static UserProfile fromResult(Intent data) {
        // Only the id is required; the other extras may be missing and then stay null in the built
        // profile.
        if (data == null || data.getStringExtra("id") == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.setProfileId(data.getStringExtra("id"));
        profile.setfName(data.getStringExtra("first_name"));
        profile.setlName(data.getStringExtra("last_name"));
        profile.setEmail(data.getStringExtra("email"));
        profile.setPhotoUrl(data.getStringExtra("photo"));
        return profile;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
