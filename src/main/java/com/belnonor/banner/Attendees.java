package com.belnonor.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.ProfileSlider.ProfileSlider;
import com.belnonor.R;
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
 * The selected event's attendees (frontdata, first page); a row opens the person's ProfileSlider.
 */
public class Attendees extends Fragment {
    RecyclerView rv;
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
        rv.setAdapter(new AttendeeAdapter());
        getAttendees();
        return v;
    }

    private void getAttendees() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<PeopleAroundEntity> call = apiService.getPeopleAround("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), "1",
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        call.enqueue(new Callback<PeopleAroundEntity>() {
            @Override
            public void onResponse(Call<PeopleAroundEntity> call, Response<PeopleAroundEntity> response) {
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PeopleAroundEntity> call, Throwable t) {
            }
        });
    }

    private class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.ViewHolder> {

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
            final PeopleAroundNewDatas person = al.get(position);
            holder.name.setText(person.getName());
            holder.type.setText(person.getType());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(v.getContext(), ProfileSlider.class);
                    in.putExtra("userId", person.getUserId());
                    startActivity(in);
                }
            });
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}
