/*
 * Fragment that fetches the organisation's selectable events through Retrofit, lists them, and
 * records the event the user picks. onCreateView builds the list with an empty shared eventList,
 * then getAllEvents fills that same list asynchronously and notifies the adapter. Tapping an event
 * image stores its id in preferences and asks HomePage's pager to refresh.
 */
package com.belnonor.PreEvent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.HomePage;
import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEvent;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEventDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreEventSelectEvent extends Fragment implements View.OnClickListener {
    LinearLayout loadingLayout;
    RecyclerView rv;
    ArrayList<GetSelectEventDatas> eventList;
    PreEventSelectEventAdapter preEventSelectEventAdapter;
    PrefManager prefManager;

    /**
     * The adapter holds this same eventList object, so later additions show up after
     * notifyDataSetChanged without a new adapter.
     */
    private void initialise(View v) {
        loadingLayout = (LinearLayout) v.findViewById(R.id.select_event_loading);
        rv = (RecyclerView) v.findViewById(R.id.select_event_rv);
        eventList = new ArrayList<>();
        preEventSelectEventAdapter = new PreEventSelectEventAdapter(getContext(), eventList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(preEventSelectEventAdapter);
        prefManager = new PrefManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pre_event_select_event, container, false);
        initialise(v);
        getAllEvents();
        return v;
    }

    private void getAllEvents() {
        // The loading view stays up and the list stays hidden until one of the callbacks runs.
        loadingLayout.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().
                create(RetrofitApiServices.class);
        Call<GetSelectEvent> call = apiService.getAvailableEvents("YOUR_API_KEY",
                HttConstants.NATIVE_ORG_ID, "1");
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<GetSelectEvent>() {
            @Override
            public void onResponse(Call<GetSelectEvent> call, Response<GetSelectEvent> response) {
                loadingLayout.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // Rows are added only for a non-null body whose status is "1"; otherwise the list
                // becomes visible but empty. Each success appends to the existing list.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    eventList.addAll(response.body().getData());
                    preEventSelectEventAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetSelectEvent> call, Throwable t) {
                // After the fragment is detached getContext() returns null, so the callback stops
                // before touching views or showing the Toast.
                if (!isAdded()) return;
                loadingLayout.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only clicks from views with id select_event_image are handled; their tag must be a
        // Bundle holding "event_id".
        if (v.getId() == R.id.select_event_image) {
            String eventId = ((Bundle) v.getTag()).getString("event_id");
            // Stored under SELECTED_NATIVE_EVENT_ID so the choice persists beyond this fragment.
            prefManager.setString(PrefConstants.SELECTED_NATIVE_EVENT_ID, eventId);
            HomePage activity = (HomePage) getActivity();
            // Notifies HomePage's shared static pager adapter so its pages are refreshed after the
            // selection changes.
            HomePage.mViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
