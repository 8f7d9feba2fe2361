/*
 * Loads the current user's events from the server when the view is created, using the user id and
 * coordinates saved in preferences, each "" if missing. From the first tab entry of the first data
 * entry it fills the title, the date line and the banner, and builds the tiles of a two-column
 * grid. The About tile always comes first; every other tile is added only when the response holds
 * content or a "1" status for it. The response callback sets EVENT_ID and the tile list shared
 * with PreEventRoundAdapter, and onClick later reads both to open PreEventDetails. Static helpers
 * check for and request a runtime permission, and the result callback reports the outcome in a
 * toast.
 */
package com.belnonor.PreEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_Events.Datum;
import com.belnonor.network_manager.entities.get_Events.GetEventsEntity;
import com.belnonor.network_manager.entities.get_Events.TabDatum;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreEventSingle extends Fragment implements View.OnClickListener{
    TabDatum tabDatum;
    /**
     * The result callback matches on this code, so a request must be made with it for the toast to
     * appear.
     */
    private static final int PERMISSION_REQUEST_CODE_CONTACT = 1;
    TextView event_title, dateTv;
    FrameLayout summaryBanner;
    /**
     * location_url becomes a maps place URL built from the event location when the response has
     * one; the others start empty.
     */
    String location_url="",fb_url="",phone_no="",email_id="",ticket_url="";
    /**
     * Stays 0 until a response with at least one tab entry arrives; tiles only exist after that,
     * so onClick sees the loaded id.
     */
    int EVENT_ID;
    String termsCondition;
    RecyclerView iconRv;
    /**
     * Shared by reference with preEventRoundAdapter; the response handler clears and refills it,
     * then notifies the adapter.
     */
    ArrayList<TabNamesData> al_tabNames;
    PreEventRoundAdapter preEventRoundAdapter;
    PrefManager prefManager;
    LinearLayout loadingLayout,loadFinishLayout,loadEmpty;
    // Picasso holds its target weakly, so the banner target is kept here until it is loaded.
    Target bannerTarget;

    /**
     * Must run before getAllEvents, because the response callback writes into these views and into
     * al_tabNames.
     */
    private void initialiseView(View v) {
        prefManager = new PrefManager(getContext());
        al_tabNames = new ArrayList<TabNamesData>();
        preEventRoundAdapter = new PreEventRoundAdapter(getContext(), al_tabNames, this);
        event_title = (TextView) v.findViewById(R.id.summary2_title);
        summaryBanner = (FrameLayout) v.findViewById(R.id.summary2_banner_bg);
        iconRv = (RecyclerView) v.findViewById(R.id.pre_icon_rv);
        dateTv=(TextView)v.findViewById(R.id.summary2_date);
        loadingLayout=(LinearLayout)v.findViewById(R.id.ongoing_event_loading);
        loadFinishLayout=(LinearLayout)v.findViewById(R.id.ongoing_event_loaded);
        loadEmpty=(LinearLayout)v.findViewById(R.id.ongoing_event_empty);

        // Two columns, so for example three tiles lay out as two rows, the second holding one
        // tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        iconRv.setItemAnimator(new DefaultItemAnimator());
        iconRv.setLayoutManager(gridLayoutManager);
        iconRv.setAdapter(preEventRoundAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_summary2, container, false);
        initialiseView(v);

        // Any missing preference is sent as an empty string rather than null.
        getAllEvents(prefManager.getString(PrefConstants.USERID,""),
                prefManager.getString(PrefConstants.LATITUDE,""),
                prefManager.getString(PrefConstants.LONGITUDE,""));
        return v;
    }
    private void getAllEvents(String user_id, String latitude, String longitude) {

        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetEventsEntity> call = apiService.getEvents("YOUR_API_KEY",user_id,latitude,longitude,PrefConstants.MORE_EVENTS);
        call.enqueue(new Callback<GetEventsEntity>() {
            @Override
            public void onResponse(Call<GetEventsEntity> call, Response<GetEventsEntity> response) {
                // The reply can arrive after the fragment is detached, when getContext and the
                // views are no longer usable, so such replies are dropped.
                if (!isAdded()) return;
                // A reply without a parsed body, such as an error status, goes to the failure path
                // with the status code as its message.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                GetEventsEntity getEventsEntity = response.body();
                // Both lists are checked first, because get(0) on an empty list would throw.
                if(getEventsEntity.getData().size()>0 && getEventsEntity.getData().get(0).getTabData().size()>0) {
                    tabDatum=response.body().getData().get(0).getTabData().get(0);
                }
                Log.d("eventresponse",""+response.body());
                // Both indexes are 0, so every lookup below reads the first tab entry of the first
                // data entry.
                int position=0;
                int sub_position=0;
                // An empty data list shows the empty layout instead; a non-empty one swaps the
                // loading layout for the loaded one.
                if(getEventsEntity.getData().size()>0){

                    loadingLayout.setVisibility(View.GONE);
                    loadFinishLayout.setVisibility(View.VISIBLE);
                    loadEmpty.setVisibility(View.GONE);
                    // Cleared before refilling, so a repeated response does not stack duplicate
                    // tiles.
                    al_tabNames.clear();

                    if(getEventsEntity.getData().get(position).getTabData().size()>0) {

                        EVENT_ID = getEventsEntity.getData().get(position).getTabData().get(sub_position).getId();
                        event_title.setText("" + getEventsEntity.getData().get(position).getTabData().get(position).getTitle());
                        dateTv.setText(getEventsEntity.getData().get(position).getTabData().get(position).getEventStarts()+" | "+getEventsEntity.getData().get(position).getTabData().get(position).getStartTime());

                        // The About tile is added unconditionally and is always index 0 in the
                        // grid.
                        TabNamesData tabNamesData = new TabNamesData();
                        tabNamesData.setTabTitle("About");
                        tabNamesData.setTabName("about");
                        al_tabNames.add(tabNamesData);

                        setBannerImage(getEventsEntity.getData().get(position).getTabData().get(position).getImageUrl());

                        String tweet_line = getEventsEntity.getData().get(position).getTabData().get(position).getTweetline();
                        // A section becomes a tile only when its data list is non-empty, and the
                        // tile is titled with the section's own title from the server.
                        if(getEventsEntity.getData().get(position).getTabData().get(position).getAgenda().getData().size()>0)
                        {
                            String agenda_tabname=getEventsEntity.getData().get(position).getTabData().get(position).getAgenda().getTitle();
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle(agenda_tabname);
                            tabNamesData1.setTabName("agenda");
                            al_tabNames.add(tabNamesData1);
                            Log.i("TABNAME",agenda_tabname);
                        }
                        if(getEventsEntity.getData().get(position).getTabData().get(position).getSpeakers().getData().size()>0)
                        {
                            String speaker_tabname=getEventsEntity.getData().get(position).getTabData().get(position).getSpeakers().getTitle();
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle(speaker_tabname);
                            tabNamesData1.setTabName("speaker");
                            al_tabNames.add(tabNamesData1);
                        }
                        if(getEventsEntity.getData().get(position).getTabData().get(position).getTabone().getData().size()>0)
                        {
                            String tabOne_tabname=getEventsEntity.getData().get(position).getTabData().get(position).getTabone().getTitle();
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle(tabOne_tabname);
                            tabNamesData1.setTabName("tabone");
                            al_tabNames.add(tabNamesData1);
                        }
                        if(getEventsEntity.getData().get(position).getTabData().get(position).getTabtwo().getData().size()>0)
                        {
                            String tabTwo_tabname=getEventsEntity.getData().get(position).getTabData().get(position).getTabtwo().getTitle();
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle(tabTwo_tabname);
                            tabNamesData1.setTabName("tabtwo");
                            al_tabNames.add(tabNamesData1);
                        }
                        // The tweet and terms tabs appear only when the text is present and not
                        // empty.
                        if(tweet_line != null && !tweet_line.equals("")){
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle("TweetLine");
                            tabNamesData1.setTabName("tweet");
                            al_tabNames.add(tabNamesData1);
                        }
                        // Kept in a field along with its null-or-empty check below.
                        termsCondition=getEventsEntity.getData().get(position).getTabData().get(position).getTermsAndConditions();
                        if(termsCondition != null && !termsCondition.equals("")){
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle("T&C");
                            tabNamesData1.setTabName("terms");
                            al_tabNames.add(tabNamesData1);
                        }

                        // Enquiry and Attendees tiles need their status to equal "1"; any other
                        // value leaves the tile out.
                        if (getEventsEntity.getData().get(position).getTabData().get(position).getEnquiryStatus().equals("1"))
                        {
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle("Enquiry");
                            tabNamesData1.setTabName("enquiry");
                            al_tabNames.add(tabNamesData1);
                        }
                        if(getEventsEntity.getData().get(position).getTabData().get(position).getAttendeeStatus().equals("1")){
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabTitle("Attendees");
                            tabNamesData1.setTabName("attendees");
                            al_tabNames.add(tabNamesData1);
                        }
                        final String location=getEventsEntity.getData().get(position).getTabData().get(position).getLocation();
                        // The location text is added to the maps URL as it is. For example, an
                        // event with agenda data and a location, and nothing else, ends with the
                        // tiles about, agenda and location, in that order.
                        if(!location.equals(""))
                        {
                            location_url="https://www.google.com/maps/place/"+location;
                            TabNamesData tabNamesData1 = new TabNamesData();
                            tabNamesData1.setTabName("location");
                            tabNamesData1.setTabTitle("Location");
                            al_tabNames.add(tabNamesData1);
                        }
                        // A single notify after all tiles are added redraws the grid once.
                        preEventRoundAdapter.notifyDataSetChanged();

                    }
                }
                else{
                    loadingLayout.setVisibility(View.GONE);
                    loadFinishLayout.setVisibility(View.GONE);
                    loadEmpty.setVisibility(View.VISIBLE);
                }

            }

            // On failure the error is logged, the loading layout hidden and the user told.
            @Override
            public void onFailure(Call<GetEventsEntity> call, Throwable t) {
                if (!isAdded()) return;
                // Log error here since request failed
                Log.d("eventresponse error", "" + t);
                // Only the loading layout is hidden; the loaded and empty layouts keep whatever
                // visibility they had.
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only taps on views with the pre_event_layout id are handled, and their tag must be a
        // Bundle holding "position".
        if(v.getId()==R.id.pre_event_layout){
            Bundle bundle = (Bundle) v.getTag();
            Intent in=new Intent(getActivity(), PreEventDetails.class);
            Bundle responseBundle=new Bundle();
            // The detail screen gets the tapped tile's position as "tab_value" and the loaded
            // EVENT_ID as "event_id".
            responseBundle.putInt("tab_value",bundle.getInt("position"));
            responseBundle.putInt("event_id",EVENT_ID);
            in.putExtras(responseBundle);
            startActivity(in);
        }
    }
    /**
     * The request is sent only when shouldShowRequestPermissionRationale returns false. Otherwise
     * nothing is requested and no result callback follows.
     */
    public static void requestPermission(String strPermission,int perCode,Context _c,Activity _a){
        if(!ActivityCompat.shouldShowRequestPermissionRationale(_a, strPermission)){
            ActivityCompat.requestPermissions(_a,new String[]{strPermission},perCode);

        }
    }
    /**
     * Returns true only when the permission is already granted.
     */
    public static boolean checkPermission(String strPermission,Context _c,Activity _a){
        int result = ContextCompat.checkSelfPermission(_c, strPermission);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CONTACT:
                // An empty result array, as when the request is interrupted, is reported as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(),"Permission Granted. Try Now!",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(),"Permission Denied, You cannot access location data.",Toast.LENGTH_LONG).show();

                }
                break;

        }
    }

    /**
     * Assigning the new target to bannerTarget keeps it strongly referenced until the load
     * finishes; a newer call replaces the earlier target.
     */
    private void setBannerImage(String image_uri) {
        Picasso.with(getActivity()).load(image_uri).into(bannerTarget = new Target() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // setBackground needs API 16, hence the annotation. The bitmap becomes the
                // FrameLayout background, scaled to its size.
                summaryBanner.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }
}
