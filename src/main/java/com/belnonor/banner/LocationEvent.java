/*
 * Shows the venue of one tab, taken as the first data item of the tab chosen by the "tabPosition"
 * argument in the serialized event response. Its name and about text fill two labels. Tapping the
 * click area hands its url to whatever app handles ACTION_VIEW.
 */
package com.belnonor.banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

/**
 * The venue tab: the venue's name and address (name, about); a tap opens its map link (url).
 */
public class LocationEvent extends Fragment {
    public LocationEvent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_location_event, container, false);
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) getArguments().getSerializable("tabListResponseBundle");
        // Only index 0 is read; any further items in the tab's list are not shown.
        final Datum venue = getSingleEventNew.getMessage().getTabData().get(getArguments().getInt("tabPosition")).getData().get(0);
        ((TextView) v.findViewById(R.id.location_event_name)).setText(venue.getName());
        ((TextView) v.findViewById(R.id.location_event_address)).setText(venue.getAbout());
        v.findViewById(R.id.location_event_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Uri is parsed at tap time from the final venue captured when the view was
                // built.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(venue.getUrl())));
            }
        });
        return v;
    }
}
