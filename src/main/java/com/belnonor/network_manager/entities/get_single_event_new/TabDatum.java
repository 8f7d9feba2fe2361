/*
 * Serializable holder of one tab's id, title, image, type and list of Datum items, so it can
 * travel in an Intent extra or Bundle, provided the Datum items serialize too.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;
import java.util.List;

public class TabDatum implements Serializable {

    private String id;
    private String title;
    private String image;
    private String type;
    private List<Datum> data;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Datum> getData() {
        return data;
    }
}
