// Stand-in for the Google Maps API, which is not rebuilt here: a marker added to a map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title, snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
