/*
 * Renders an event's summary tab: title, HTML description, venue, date, time, ticket price and a
 * map pinned at the venue, plus an attend button that starts an attendance flow through dialogs.
 * onCreateView runs initlaise to bind views and read arguments, then getSummaryDetails to fill
 * them from the serialized event response, and only then starts the MapView. The MapView's
 * onMapReady callback reads the GEO_LAT and GEO_LONG strings set earlier. The fragment forwards
 * resume, pause, destroy and low-memory events to the MapView. It also receives the
 * AttendCodeDialog callbacks and hides the attend button once the user becomes an attendee.
 */
package com.belnonor.banner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belnonor.PreEvent.AttendDialog;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class Summary extends Fragment implements View.OnClickListener, OnMapReadyCallback, AttendCodeDialog.OnAttendOTPSuccessListener {

    private static final int PERMISSION_REQUEST_CODE_CONTACT = 1;
    MapView mapView;
    GoogleMap googleMap;
    TextView icon_date, icon_time, icon_location, icon_rate, icon_currency, event_title, event_content;
    LinearLayout locationLayout, dateLayout, timeLayout, rateLayout, mapLayout;
    Button attendBtn;
    /**
     * The upper-case strings are set in getSummaryDetails and read later by onMapReady and
     * onOTPRequested.
     */
    String location_url = "", fb_url = "", phone_no = "", email_id = "", ticket_url = "", LOCATION_ADDRESS, GEO_LAT, GEO_LONG, EVENT_ID;
    PrefManager prefManager;

    GetSingleEventNew getSingleEventNew;
    Bundle responseBundle;
    ArrayList<TabDatum> tabList;

    public Summary() {
    }

    public void initlaise(View v) {

        responseBundle = getArguments();
        tabList = new ArrayList<>();
        getSingleEventNew = new GetSingleEventNew();
        prefManager = new PrefManager(getContext());

        locationLayout = (LinearLayout) v.findViewById(R.id.summary_location_layout);
        dateLayout = (LinearLayout) v.findViewById(R.id.summary_date_layout);
        timeLayout = (LinearLayout) v.findViewById(R.id.summary_time_layout);
        rateLayout = (LinearLayout) v.findViewById(R.id.summary_rate_layout);
        mapLayout = (LinearLayout) v.findViewById(R.id.summary_map_layout);

        attendBtn = (Button) v.findViewById(R.id.summary_attendBtn);
        // The color comes from preferences, defaulting to black. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        attendBtn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO, "#000000")));
        attendBtn.setOnClickListener(this);

        icon_date = (TextView) v.findViewById(R.id.summary_icon_date);
        icon_time = (TextView) v.findViewById(R.id.summary_icon_time);
        icon_rate = (TextView) v.findViewById(R.id.summary_icon_rate);
        icon_location = (TextView) v.findViewById(R.id.summary_icon_location);
        icon_currency = (TextView) v.findViewById(R.id.summary_icon_currency);

        event_title = (TextView) v.findViewById(R.id.summary_title);
        event_content = (TextView) v.findViewById(R.id.summary_content);
        // Links in the HTML description become tappable.
        event_content.setMovementMethod(LinkMovementMethod.getInstance());
        mapView = (MapView) v.findViewById(R.id.summary_mapView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_summary, container, false);
        initlaise(v);
        getSummaryDetails();

        // MapView requires its onCreate to be forwarded with the saved state before the map is
        // requested.
        mapView.onCreate(savedInstanceState);

        // The map arrives asynchronously in onMapReady, after getSummaryDetails has already set
        // the coordinates.
        mapView.getMapAsync(this);
        event_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the event title opens a ReviewDialog.
                ReviewDialog frags = new ReviewDialog();
                frags.setCancelable(true);
                frags.show((getActivity().getSupportFragmentManager()), "f");
            }
        });

        return v;
    }

    public void getSummaryDetails() {
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        // tabList is the response's own tab list cast to ArrayList, not a copy.
        tabList = (ArrayList<TabDatum>) getSingleEventNew.getMessage().getTabData();
        int position = responseBundle.getInt("tabPosition");

        // The "" concatenation turns the id into a String for the AttendCodeDialog arguments.
        EVENT_ID = getSingleEventNew.getMessage().getId() + "";
        // The button is shown only when isattend is "0" and preNetworking is "1". For example,
        // "1"/"1" hides it.
        if (getSingleEventNew.getMessage().getIsattend().equals("0") && getSingleEventNew.getMessage().getPreNetworking().equals("1")) {
            attendBtn.setVisibility(View.VISIBLE);
        } else {
            attendBtn.setVisibility(View.GONE);
        }

        GEO_LAT = getSingleEventNew.getMessage().getGeoLatitude() + "";
        GEO_LONG = getSingleEventNew.getMessage().getGeoLongitude() + "";
        LOCATION_ADDRESS = getSingleEventNew.getMessage().getLocation() + "";

        // The price row appears only when islive is not "true" and chkdinTicket is "1". For
        // example, "false"/"1" shows the minimum amount.
        if (!getSingleEventNew.getMessage().getIslive().equals("true") && getSingleEventNew.getMessage().getChkdinTicket().equals("1")) {
            rateLayout.setVisibility(View.VISIBLE);
            icon_rate.setText(getSingleEventNew.getMessage().getEventMinAmount() + "");
            // Any currency other than "INR" is labelled with the USD string.
            if (getSingleEventNew.getMessage().getCurrency().equals("INR")) {
                icon_currency.setText(R.string.INR);
            } else {
                icon_currency.setText(R.string.USD);
            }
        } else {
            rateLayout.setVisibility(View.GONE);
        }

        // The map row is hidden if either coordinate is empty, and onMapReady applies the same
        // test before placing the marker.
        if (GEO_LAT.equals("") || GEO_LONG.equals("")) {
            mapLayout.setVisibility(View.GONE);
        }

        // The venue, date and time rows are hidden on empty values, but their text views are still
        // filled below.
        if (getSingleEventNew.getMessage().getVenueName().equals("")) {
            locationLayout.setVisibility(View.GONE);
        }

        if (getSingleEventNew.getMessage().getEventStarts().equals("")) {
            dateLayout.setVisibility(View.GONE);
        }

        if (getSingleEventNew.getMessage().getStartTime().equals("")) {
            timeLayout.setVisibility(View.GONE);
        }

        event_title.setText("" + getSingleEventNew.getMessage().getTitle().trim());
        // The description comes from the first data entry of this tab and is parsed as HTML.
        event_content.setText(Html.fromHtml("" + tabList.get(position).getData().get(0).getAbout().trim()));
        icon_location.setText("" + getSingleEventNew.getMessage().getVenueName().trim());
        icon_date.setText("" + getSingleEventNew.getMessage().getEventStarts().trim());
        icon_time.setText("" + getSingleEventNew.getMessage().getStartTime().trim());
        location_url = "https://www.google.com/maps/place/"+ getSingleEventNew.getMessage().getLocation();

    }

    @Override
    public void onClick(View v) {
        // Only the attend button registers this fragment as its click listener.
        if (v == attendBtn) {

            AttendDialog frag = new AttendDialog(Summary.this);
            frag.setCancelable(true);

            Bundle args = new Bundle();
            // The event id here comes from preferences, whereas onOTPRequested sends EVENT_ID from
            // the response.
            args.putString("event_id", prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
            frag.setArguments(args);

            frag.show((getActivity().getSupportFragmentManager()), "f");


        }
    }

    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location settings are touched only if fine or coarse location permission is
        // granted. The venue marker and camera move need no permission.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
            // Runs only when fine or coarse location permission is granted, and turns the
            // my-location layer and its button off.
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        if (!GEO_LAT.equals("") && !GEO_LONG.equals("")) {
            // Double.parseDouble throws NumberFormatException if either string is not numeric.
            LatLng venue = new LatLng(Double.parseDouble(GEO_LAT), Double.parseDouble(GEO_LONG));
            googleMap.addMarker(new MarkerOptions().position(venue).title("Marker Title").snippet("Marker Description"));

            // For zooming automatically to the location of the marker
            CameraPosition cameraPosition = new CameraPosition.Builder().target(venue).zoom(12).build();
            // Zoom 12 frames the venue at roughly city level.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }


    // Forward the fragment lifecycle to the MapView.

    @Override
    public void onResume() {
        // MapView needs each lifecycle event forwarded to keep its rendering and resources in step
        // with the fragment.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onOTPSuccess() {
        // Called by AttendCodeDialog once the code is accepted, and hides the button so the flow
        // cannot be started again from this screen.
        Toast.makeText(getContext(), "You are now an Attendee", Toast.LENGTH_LONG).show();
        attendBtn.setVisibility(View.GONE);
    }

    @Override
    public void onOTPRequested() {
        // Opens the code-entry dialog with the response's event id under "eventId", passing this
        // fragment as the listener for its result.
        Bundle bundle = new Bundle();
        bundle.putString("eventId", EVENT_ID);
        AttendCodeDialog frags = new AttendCodeDialog(Summary.this);
        frags.setCancelable(true);
        frags.setArguments(bundle);
        frags.show((getActivity().getSupportFragmentManager()), "f");
    }

    @Override
    public void onAutoAddedAttendee() {

    }
}
