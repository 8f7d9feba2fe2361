/*
 * Fetches people for the selected event through getPeopleAround, passing the stored user id and
 * location, and shows them with PeopleAround.PeopleAdapter over this fragment's list. The adapter
 * is attached while the list is empty, and the list is refilled when the response arrives.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundEntity;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundNewDatas;
import com.belnonor.utils.PrefManager;
import com.belnonor.viewpager.PeopleAround;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected event's attendees (frontdata, first page); a row opens the person's ProfileSlider.
 */
public class Attendees extends Fragment {
    RecyclerView rv;
    /**
     * The list handed to the adapter; the callback refills this same list and then notifies the
     * adapter.
     */
    ArrayList<PeopleAroundNewDatas> al;
    PrefManager prefManager;

    public Attendees() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendees, container, false);
        prefManager = new PrefManager(getContext());
        al = new ArrayList<>();
        rv = (RecyclerView) v.findViewById(R.id.attendees_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new PeopleAround.PeopleAdapter(al));
        getAttendees();
        return v;
    }

    private void getAttendees() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The arguments are, in order: API key, user id, the fixed page "1", latitude, longitude,
        // and event id, all read from preferences except the key and the page.
        Call<PeopleAroundEntity> call = apiService.getPeopleAround("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), "1",
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        call.enqueue(new Callback<PeopleAroundEntity>() {
            @Override
            public void onResponse(Call<PeopleAroundEntity> call, Response<PeopleAroundEntity> response) {
                // Cleared before adding, so a later response replaces the list instead of
                // extending it.
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PeopleAroundEntity> call, Throwable t) {
            }
        });
    }
}
