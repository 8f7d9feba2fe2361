/*
 * Shows the events a user can pick from as a two-column grid and saves the chosen one before
 * opening HomePage. onCreate looks up the views, starts the event request and loads the banner
 * image on its own. The loading panel stays up until the request answers; either way the loaded
 * panel then shows. Events from a good reply are appended to eventList, the same list the adapter
 * reads, and the adapter is then told to redraw. Taps come back to this activity as the click
 * listener, and the back key closes it only when pressed twice within two seconds.
 */
package com.belnonor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.adapter.PreEventSelectEventRoundAdapter;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEvent;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEventDatas;
import com.belnonor.utils.CustomToast;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is passed to the adapter as its listener, so onClick must handle any view the
 * adapter wires up.
 */
public class SelectAEvent2 extends AppCompatActivity implements View.OnClickListener{
    CustomToast customToast;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce=false;
    NestedScrollView loadedLayout;
    LinearLayout loadingLayout;
    ImageView bannerImage;
    TextView banner_text;
    RecyclerView rv;
    /**
     * The adapter holds this exact list instance, so items must be added to it, not to a
     * replacement list, followed by a notify call.
     */
    ArrayList<GetSelectEventDatas> eventList;
    PreEventSelectEventRoundAdapter preEventSelectEventAdapter;
    public GridLayoutManager gridLayoutManager;
    PrefManager prefManager;

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated layout.
     */
    private void initialise(){
        loadedLayout = (NestedScrollView)findViewById(R.id.select_event2_loaded_layout);
        loadingLayout=(LinearLayout)findViewById(R.id.select_event2_loadingLayout);
        customToast=new CustomToast(this,this);
        bannerImage = (ImageView)findViewById(R.id.select_event2_banner);
        banner_text=(TextView)findViewById(R.id.banner_text);
        prefManager = new PrefManager(this);

        rv= (RecyclerView) findViewById(R.id.select_event_rv2);
        eventList = new ArrayList<>();
        preEventSelectEventAdapter=new PreEventSelectEventRoundAdapter(getApplicationContext(), eventList,this);
        // Two columns, so items fill the grid left to right, two per row.
        gridLayoutManager = new GridLayoutManager(this,2);
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView
        // instead of on its own.
        rv.setNestedScrollingEnabled(false);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(preEventSelectEventAdapter);
        rv.setNestedScrollingEnabled(false);
        prefManager = new PrefManager(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_select_aevent2);
        initialise();
        // Called after initialise because it toggles the layouts and fills eventList, which
        // initialise creates.
        getAllEvents();
        // The banner image is fetched independently of the event request; fit() scales it to the
        // ImageView's measured size.
        Picasso.with(this).load("http://app-host.example/images/block-hedge.jpg").fit().into(bannerImage);
    }

    //fills the list with a single sample event
    private void addDummyDatas(){
        GetSelectEventDatas getSelectEventDatas = new GetSelectEventDatas();
        getSelectEventDatas.setEventId(27793);
        getSelectEventDatas.setBookingLink("https://www.event-booking.example");
        getSelectEventDatas.setEventName("Test Event");
        getSelectEventDatas.setType("1");
        getSelectEventDatas.setImageUrl("http://app-host.example/images/wbcicons/dubai_sel.png");
        getSelectEventDatas.setStartDate("24-25 Oct");
        eventList.add(getSelectEventDatas);preEventSelectEventAdapter.notifyDataSetChanged();
        preEventSelectEventAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading panel, then enqueues the request so it runs in the background; Retrofit
     * delivers both callbacks on the main thread, where touching views is allowed.
     */
    private void getAllEvents(){
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        RetrofitApiServices apiService=RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetSelectEvent> call = apiService.getAvailableEvents("YOUR_AUTH_TOKEN",HttConstants.NATIVE_ORG_ID,"1");
        call.enqueue(new Callback<GetSelectEvent>() {
            @Override
            public void onResponse(Call<GetSelectEvent> call, Response<GetSelectEvent> response) {
                // A missing body, as with a non-success reply, goes through onFailure, so a 500
                // reply ends with the same toast and panel switch as a network error.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(LinearLayout.VISIBLE);
                String bannerText = response.body().getBannerText();
                // A null banner text becomes an empty string; otherwise it is shown in upper case.
                banner_text.setText(bannerText == null ? "" : bannerText.toUpperCase());


                // Items are added only when status is "1"; any other status still shows the loaded
                // panel, but the grid stays empty.
                if(response.body().getStatus().equals("1")){
                        eventList.addAll(response.body().getData());
                        preEventSelectEventAdapter.notifyDataSetChanged();

                }
            }
            @Override
            public void onFailure(Call<GetSelectEvent> call, Throwable t) {
                // On failure the loaded panel is still shown, so the user sees the banner and an
                // empty grid under the toast; the Throwable's message is not shown.
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(LinearLayout.VISIBLE);
                Toast.makeText(SelectAEvent2.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        customToast.ShowToast("Press Again to Exit",Toast.LENGTH_SHORT);
        // The Handler is built on the main thread, so the reset runs there 2000 ms after the first
        // press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Only views with this id are handled; their tag must be a Bundle, and a missing
        // "event_id" key makes getString return null.
        if(v.getId() == R.id.select_event_selectLayout){
            Bundle b = (Bundle)v.getTag();
            String eventId = b.getString("event_id");
            // The id is saved before HomePage starts; no finish or task flags are used, so this
            // activity stays on the back stack.
            prefManager.setString(PrefConstants.SELECTED_NATIVE_EVENT_ID,eventId);
            Log.d("eventId",""+eventId);
            Intent intent = new Intent(this,HomePage.class);
            startActivity(intent);

        }
    }
}
