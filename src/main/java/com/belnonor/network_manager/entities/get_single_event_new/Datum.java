/*
 * One content item with a url, author, name, id, several short-named fields, company profile and
 * social links, and a nested list of AgendaDatum. url, author, name and the company and social
 * fields have setters, while id, the short-named fields, tweetLine, about and data are read-only.
 * It is a different class from the Datum in get_Events, so each file's imports decide which one it
 * means. No serialVersionUID is declared, so the runtime derives one from the class's shape, and
 * adding or removing fields makes older serialized copies unreadable.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    private String url;
    private String author;
    private String name;
    private String id;
    private String tc;
    private String sfile;
    private String sttl;
    private String sabout;
    private String tweetLine;
    private String about;
    private String companyName;
    private String companyDesc;
    private String companyLogo;
    private String companyWebsite;
    /**
     * The social link fields are plain strings with no format check in this class.
     */
    private String facebook;
    private String twitter;
    private String linkedin;
    private String youtube;
    private String gplus;
    private String companyEmail;
    private String companyPhone;
    /**
     * Items in this list compare by sort, agendaTime and aboutAgenda, so contains or remove on it
     * matches on those three fields alone.
     */
    private List<AgendaDatum> data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getTc() {
        return tc;
    }

    public String getSfile() {
        return sfile;
    }

    public String getSttl() {
        return sttl;
    }

    public String getSabout() {
        return sabout;
    }

    public String getTweetLine() {
        return tweetLine;
    }

    public String getAbout() {
        return about;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getGplus() {
        return gplus;
    }

    public void setGplus(String gplus) {
        this.gplus = gplus;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public List<AgendaDatum> getData() {
        return data;
    }
}
