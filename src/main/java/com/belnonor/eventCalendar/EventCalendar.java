package com.belnonor.eventCalendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.eventCal.EventCalData;
import com.belnonor.network_manager.entities.eventCal.EventCalEntity;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The events the user attends (getusersallevents).
public class EventCalendar extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView emptyText;
    RecyclerView rv;
    ArrayList<EventCalData> al = new ArrayList<>();
    PrefManager mprefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_event_calendar);
        mprefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.event_calendar_backbutton);
        emptyText = (TextView) findViewById(R.id.event_calendar_empty);
        rv = (RecyclerView) findViewById(R.id.event_calendar_rv);
        findViewById(R.id.toolbarLayout).setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new MyAdapter());
        getCalendarEvents();
        backBtn.setOnClickListener(this);
    }

    private void getCalendarEvents() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<EventCalEntity> call = apiService.getAllCalendarEvents("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<EventCalEntity>() {
            @Override
            public void onResponse(Call<EventCalEntity> call, Response<EventCalEntity> response) {
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(al.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<EventCalEntity> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, date, venue;

            ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.event_calendar_row_name);
                date = (TextView) v.findViewById(R.id.event_calendar_row_date);
                venue = (TextView) v.findViewById(R.id.event_calendar_row_venue);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.event_calendar_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            EventCalData m = al.get(i);
            holder.name.setText(m.getEventName());
            holder.date.setText(m.getStartDate());
            holder.venue.setText(m.getVenueName());
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}
