/*
 * Lists the user's meetings and lets the user delete one or open the other person's profile.
 * onCreateView builds the list, the adapter and three state panels, then starts the first fetch,
 * and setUserVisibleHint fetches again each time the tab is shown. getMyAllMeetings switches
 * between the loading, ready and empty panels and refills al_schedules, the list handed to
 * MyScheduleAdapter. Every change to that list is followed by notifyDataSetChanged. onClick maps a
 * tapped row back to its meeting and then either calls removeMeeting or shows ProfileViewFragment
 * as a dialog.
 */
package com.belnonor.Profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getMyAllMeetings.GetMyAllMeetings;
import com.belnonor.network_manager.entities.getMyAllMeetings.MyAllMeetingsData;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's accepted meetings. MyScheduleAdapter sends the delete and photo taps here, with the
 * row position as a tag keyed by the view's id.
 */
public class MySchedules extends Fragment implements View.OnClickListener {
    /**
     * Rows in display order. A tapped view's position tag indexes this list, so the fetch clears
     * and refills it in place rather than assigning a new list.
     */
    ArrayList<MyAllMeetingsData> al_schedules;
    MyScheduleAdapter scheduleAdapter;
    /**
     * At most one of these panels is made visible per fetch: loading while the request runs, then
     * ready for status "1" or empty for any other status.
     */
    LinearLayout loading, ready, empty;
    PrefManager prefManager;

    /**
     * The framework re-creates fragments through a public no-argument constructor.
     */
    public MySchedules() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_schedules, container, false);
        // The list and adapter exist before the first fetch, so the callback always has a list to
        // fill and an adapter to notify.
        al_schedules = new ArrayList<>();
        scheduleAdapter = new MyScheduleAdapter(al_schedules, getContext(), this);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.recyclerview_my_schedules);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(scheduleAdapter);
        loading = (LinearLayout) v.findViewById(R.id.my_schedules_loading);
        ready = (LinearLayout) v.findViewById(R.id.my_schedules_ready);
        empty = (LinearLayout) v.findViewById(R.id.my_schedules_empty);
        prefManager = new PrefManager(getActivity());
        getMyAllMeetings();
        return v;
    }

    // Fetched again whenever the tab comes into view, so requests accepted on the other tab show.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loading stays null until onCreateView has run, and this hint can arrive before that.
        // Fetching without this check would touch panels that do not exist yet.
        if (isVisibleToUser && loading != null) {
            getMyAllMeetings();
        }
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time. For example, tapping the delete icon on the third row
        // gives 2, which selects al_schedules.get(2).
        int position = (int) view.getTag(view.getId());
        MyAllMeetingsData meeting = al_schedules.get(position);
        if (view.getId() == R.id.meeting_deletemeeting) {
            removeMeeting(meeting);
        } else if (view.getId() == R.id.meeting_row_photo) {
            ProfileViewFragment frag = new ProfileViewFragment();
            Bundle bundle = new Bundle();
            // ProfileViewFragment reads this "userid" argument in onCreateDialog to fetch that
            // person's profile.
            bundle.putString("userid", meeting.getUserId());
            frag.setArguments(bundle);
            frag.setCancelable(true);
            frag.show(getActivity().getSupportFragmentManager(), "f");
        }
    }

    private void getMyAllMeetings() {
        loading.setVisibility(View.VISIBLE);
        ready.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetMyAllMeetings> call = apiService.myAllMeetings("YOUR_API_KEY", prefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<GetMyAllMeetings>() {
            @Override
            public void onResponse(Call<GetMyAllMeetings> call, Response<GetMyAllMeetings> response) {
                loading.setVisibility(View.GONE);
                // The list is cleared before the status is checked, so a non-"1" reply also drops
                // rows left over from an earlier fetch. The empty panel then sits over an empty
                // list.
                al_schedules.clear();
                if (response.body().getStatus().equals("1")) {
                    al_schedules.addAll(response.body().getData());
                    ready.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
                // The adapter is notified in both branches, because the list was cleared in either
                // case.
                scheduleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetMyAllMeetings> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // Only the loading panel is hidden here. The list keeps whatever al_schedules held
                // before.
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // The row goes once the server has deleted the meeting.
    private void removeMeeting(final MyAllMeetingsData meeting) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The server is given the meeting id rather than the row position, and the callback
        // removes the captured object itself.
        Call<SendChat> call = apiService.removeMeeting("YOUR_API_KEY", meeting.getMeetingId());
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                if (response.body().getStatus().equals("1")) {
                    // The row is removed by object rather than by the tapped position, and only
                    // after the server reports status "1".
                    al_schedules.remove(meeting);
                    scheduleAdapter.notifyDataSetChanged();
                }
                // The server's message is shown for success and refusal alike.
                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
