/*
 * Loads the selected event's announcements once, when the view is created, and lists them through
 * an inner adapter that reads the fragment's own list. The event id comes from PrefManager. A
 * status of "1" appends the returned items. Any other status shows the server's message in the
 * empty-state text instead.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_announcement.AnnouncementData;
import com.belnonor.network_manager.entities.get_announcement.GetAnnouncement;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected event's announcements (get_announcements); without any, the server's message.
 */
public class Announcement extends Fragment {
    RecyclerView rv;
    TextView emptyTv;
    /**
     * Shared by the request callback and the adapter. It is created before the adapter is
     * attached, so getItemCount never sees null.
     */
    ArrayList<AnnouncementData> al;

    public Announcement() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_announcement, container, false);
        al = new ArrayList<>();
        emptyTv = (TextView) v.findViewById(R.id.announcement_empty);
        rv = (RecyclerView) v.findViewById(R.id.announcement_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new AnnouncementAdapter());
        // The request starts after the adapter is attached, so the callback can notify it
        // directly.
        getAnnouncements(new PrefManager(getContext()).getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        return v;
    }

    /**
     * Called once per view creation; there is no paging or refresh.
     */
    private void getAnnouncements(String eventId) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetAnnouncement> call = apiService.getAnnouncement("YOUR_API_KEY", eventId);
        // Retrofit delivers enqueue callbacks on the Android main thread, so the callback can
        // change views directly.
        call.enqueue(new Callback<GetAnnouncement>() {
            @Override
            public void onResponse(Call<GetAnnouncement> call, Response<GetAnnouncement> response) {
                if (response.body().getStatus().equals("1")) {
                    // addAll appends without clearing. This is safe from repeats because each view
                    // creation starts with a fresh list and makes one request.
                    al.addAll(response.body().getData());
                    rv.getAdapter().notifyDataSetChanged();
                } else {
                    emptyTv.setText(response.body().getMessage());
                    emptyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetAnnouncement> call, Throwable t) {
            }
        });
    }

    /**
     * Being an inner class, it reads al from the enclosing fragment instead of holding its own
     * list.
     */
    private class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, message, time;

            ViewHolder(View v) {
                super(v);
                title = (TextView) v.findViewById(R.id.announcement_row_title);
                message = (TextView) v.findViewById(R.id.announcement_row_message);
                time = (TextView) v.findViewById(R.id.announcement_row_time);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows the title, message and time text exactly as the server sent them.
            AnnouncementData a = al.get(position);
            holder.title.setText(a.getTitle());
            holder.message.setText(a.getMessage());
            holder.time.setText(a.getTime());
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}
