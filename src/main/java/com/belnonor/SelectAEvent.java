/*
 * Shows the list of available events for the organisation id in HttConstants and lets the user
 * pick one. onCreate sends one request, fills eventList on a status of "1", and notifies
 * PreEventSelectEventAdapter. This activity is handed to that adapter, and onClick expects clicked
 * views that carry a Bundle tag holding "event_id". The chosen id is saved to preferences before
 * HomePage starts. The back button must be pressed twice within two seconds to leave.
 */
package com.belnonor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.PreEvent.PreEventSelectEventAdapter;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEvent;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEventDatas;
import com.belnonor.utils.CustomToast;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class SelectAEvent extends AppCompatActivity implements View.OnClickListener {
    RecyclerView rv;
    PrefManager prefManager;
    PreEventSelectEventAdapter preEventSelectEventAdapter;
    ArrayList<GetSelectEventDatas> eventList;
    LinearLayout loadedLayout, loadingLayout;
    /**
     * Set by the first back press and reset 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce=false;
    CustomToast customToast;
    private void initialise() {
        customToast=new CustomToast(this,this);
        loadingLayout = (LinearLayout) findViewById(R.id.select_event_loading);
        loadedLayout = (LinearLayout) findViewById(R.id.select_event_loaded);
        rv = (RecyclerView) findViewById(R.id.select_event_rv);
        eventList = new ArrayList<>();
        // eventList is the same list that onResponse appends to before notifying this adapter.
        preEventSelectEventAdapter = new PreEventSelectEventAdapter(this, eventList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(preEventSelectEventAdapter);
        rv.setNestedScrollingEnabled(false);

        prefManager = new PrefManager(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_select_aevent);
        initialise();
        // The fetch runs in onCreate, so each new instance of the activity loads the list again.
        getAllEvents();

    }

    private void getAllEvents() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        retrofit2.Call<GetSelectEvent> call = apiService.getAvailableEvents("YOUR_API_KEY",
                HttConstants.NATIVE_ORG_ID, "1");
        call.enqueue(new retrofit2.Callback<GetSelectEvent>() {
            @Override
            public void onResponse(retrofit2.Call<GetSelectEvent> call, retrofit2.Response<GetSelectEvent> response) {
                // A reply without a body is handled as a failure: the loading panel is hidden, the
                // list panel is shown and a toast appears.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                // Any status other than "1" still shows the list panel, but with no newly added
                // events.
                if (response.body().getStatus().equals("1")) {
                    // Appends without clearing, adding to whatever the list already holds.
                    eventList.addAll(response.body().getData());
                    preEventSelectEventAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetSelectEvent> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                Toast.makeText(SelectAEvent.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast, and a press at 1.5 s finishes. A press at 2.5 s
        // instead shows the toast again, because the flag was reset at 2 s.
        if(doubleBackToExitPressedOnce){
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        customToast.ShowToast("Press Again to Exit", Toast.LENGTH_SHORT);

        // The Handler is bound to the looper of the thread it is created on, here the main thread,
        // so the reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on views with id select_event_image are handled; any other click is ignored.
        if (v.getId() == R.id.select_event_image) {

            // The tag must be a Bundle, or this cast throws a ClassCastException.
            Bundle bundle = (Bundle) v.getTag();
            String event_id = bundle.getString("event_id");
            // The id is stored before HomePage starts. This activity is not finished, so pressing
            // back on HomePage returns here.
            prefManager.setString(PrefConstants.SELECTED_NATIVE_EVENT_ID, event_id);
            Intent in = new Intent(SelectAEvent.this, HomePage.class);
            startActivity(in);
        }

    }
}
