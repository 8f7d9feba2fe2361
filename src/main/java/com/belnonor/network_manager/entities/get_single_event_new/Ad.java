/*
 * One ad with a src and a url string; it is Serializable so that Message's ad list can be
 * serialized with it.
 */
package com.belnonor.network_manager.entities.get_single_event_new;

import java.io.Serializable;

public class Ad implements Serializable {

    private String src;
    private String url;

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }
}
