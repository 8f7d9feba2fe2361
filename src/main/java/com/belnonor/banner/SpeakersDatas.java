/*
 * Holds a speaker's name, description and photo url as plain mutable strings, each with a getter
 * and setter and no validation; all start as null.
 */
package com.belnonor.banner;

public class SpeakersDatas {

    private String speakername;
    private String description;
    private String photo_url;

    public String getSpeakername() {
        return speakername;
    }

    public void setSpeakername(String speakername) {
        this.speakername = speakername;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
