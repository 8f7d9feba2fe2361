/*
 * Fetches the people list once per view creation and shows it in a RecyclerView. onCreateView
 * hands the list al to PeopleAdapter, then getPeopleAround shows loading, sends the saved user id,
 * coordinates and event id, and on reply refills al and shows the ready or empty panel. Fragment
 * and adapter share that one list, so refilling it and calling notifyDataSetChanged is what
 * updates the rows.
 */
package com.belnonor.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.ProfileSlider.ProfileSlider;
import com.belnonor.R;
import com.belnonor.SearchPeople;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundEntity;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundNewDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * HomePage page 1: the people attending the selected event. A row opens their profile, the search
 * bar opens SearchPeople.
 */
public class PeopleAround extends Fragment implements View.OnClickListener {
    /**
     * The very list PeopleAdapter reads, so changes made here appear in the rows after a notify
     * call.
     */
    ArrayList<PeopleAroundNewDatas> al;
    PeopleAdapter adapter;
    /**
     * Three state panels; getPeopleAround leaves at most one of them visible at a time.
     */
    LinearLayout searchBar, loading, ready, empty;
    PrefManager prefManager;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public PeopleAround() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_people_around, container, false);
        prefManager = new PrefManager(getActivity());
        al = new ArrayList<>();
        adapter = new PeopleAdapter(al);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.people_around_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        searchBar = (LinearLayout) v.findViewById(R.id.people_around_search);
        loading = (LinearLayout) v.findViewById(R.id.people_around_loading);
        ready = (LinearLayout) v.findViewById(R.id.people_around_ready);
        empty = (LinearLayout) v.findViewById(R.id.people_around_empty);
        searchBar.setOnClickListener(this);
        // Runs on every onCreateView, so coming back to this page fetches again into the list just
        // recreated empty above.
        getPeopleAround();
        return v;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, since searchBar is the only view given this listener.
        if (v == searchBar) {
            startActivity(new Intent(getActivity(), SearchPeople.class));
        }
    }

    private void getPeopleAround() {
        // Starts in the loading state, hiding both result panels left from any earlier load.
        loading.setVisibility(View.VISIBLE);
        ready.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Each preference falls back to an empty string when unset, and the call still goes out
        // with it.
        Call<PeopleAroundEntity> call = apiService.getPeopleAround("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), "1",
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched here.
        call.enqueue(new Callback<PeopleAroundEntity>() {
            @Override
            public void onResponse(Call<PeopleAroundEntity> call, Response<PeopleAroundEntity> response) {
                loading.setVisibility(View.GONE);
                // Cleared first so a repeated load replaces rows rather than appending them.
                al.clear();
                // The reply's count, not the size of data, picks the branch: count 3 copies data
                // in and shows ready, count 0 shows empty.
                if (response.body().getCount() > 0) {
                    al.addAll(response.body().getData());
                    ready.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
                // Notified in both branches, so an empty reply also removes rows left from a
                // previous load.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PeopleAroundEntity> call, Throwable t) {
                // Neither ready nor empty is shown on failure, so apart from the toast the page
                // stays blank.
                loading.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Rows use SearchPeople's row layout: name and type. The event's Attendees page lists with it too.
    public static class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {
        /**
         * Keeps the caller's list itself, not a copy.
         */
        ArrayList<PeopleAroundNewDatas> al;

        public PeopleAdapter(ArrayList<PeopleAroundNewDatas> al) {
            this.al = al;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, type;

            ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.search_row_textview);
                type = (TextView) v.findViewById(R.id.search_people_type);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_people_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below can capture this row's data; the listener is set
            // anew on every bind because row views are recycled.
            final PeopleAroundNewDatas m = al.get(position);
            holder.name.setText(m.getName());
            holder.type.setText(m.getType());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(v.getContext(), ProfileSlider.class);
                    // ProfileSlider receives the person under the "userId" extra.
                    in.putExtra("userId", m.getUserId());
                    v.getContext().startActivity(in);
                }
            });
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}
