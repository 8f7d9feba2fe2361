/*
 * One downloadable item; its url and name each have a getter and a setter, so they can be set
 * after construction.
 */
package com.belnonor.network_manager.entities.get_SingleEvent;

public class DownloadDatum {

    private String url;
    private String name;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
