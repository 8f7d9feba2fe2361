// Stand-in for the Google Maps API, which is not rebuilt here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
