/*
 * Shows the signed-in user's pending meeting requests as a list and lets them accept, reject or
 * reschedule each one. When the view is created, the list, adapter and three state panels are set
 * up and then the pending requests are fetched. Fetched rows are copied into the same list the
 * adapter reads, so the adapter shows them once notified. The adapter sends row button clicks back
 * to onClick, which tells the buttons apart by view id. Accept and reject send a request and drop
 * the row at once, while reschedule opens another screen and refetches the list only when that
 * screen returns RESULT_OK.
 */
package com.belnonor.Profile;

import android.app.Activity;
import android.content.Intent;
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

import com.belnonor.R;
import com.belnonor.banner.SetMeetingNew;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getAllPendingRequest.GetAllPendingRequest;
import com.belnonor.network_manager.entities.getAllPendingRequest.GetAllPendingRequestDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingRequest extends Fragment implements View.OnClickListener {
    /**
     * Backing list handed to the adapter in intialise; afterward it is only cleared, refilled or
     * shortened, never replaced, so the adapter keeps reading the current rows.
     */
    ArrayList<GetAllPendingRequestDatas> al_meeting_request;
    RecyclerView rv_meeting_request;
    MeetingRequestAdapter meetingRequestAdapter;
    /**
     * Loading, list and empty panels; getAllPendingRequest and its callbacks choose which one is
     * visible.
     */
    LinearLayout loading, ready, empty;
    PrefManager prefManager;
    /**
     * Ties the reschedule screen's result back to onActivityResult; results with any other request
     * code are ignored there.
     */
    int RESCHEDULE_REQUEST_CODE=55;

    /**
     * Must run before getAllPendingRequest, because that method and its callbacks use the panels,
     * list, adapter and prefManager set up here.
     */
    private void intialise(View v) {
        al_meeting_request = new ArrayList<>();
        rv_meeting_request = (RecyclerView) v.findViewById(R.id.recyclerview_meeting_request);
        // The adapter gets this fragment as its click listener, which is how the row buttons reach
        // onClick below.
        meetingRequestAdapter = new MeetingRequestAdapter(al_meeting_request, getContext(), this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_meeting_request.setLayoutManager(layoutManager);
        rv_meeting_request.setItemAnimator(new DefaultItemAnimator());
        rv_meeting_request.setAdapter(meetingRequestAdapter);
        loading=(LinearLayout)v.findViewById(R.id.meeting_request_loading);
        ready=(LinearLayout)v.findViewById(R.id.meeting_request_ready);
        empty=(LinearLayout)v.findViewById(R.id.meeting_request_empty);
        prefManager=new PrefManager(getActivity());
    }

    public MeetingRequest() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_meeting_request, container, false);
        intialise(v);
        // The fetch starts each time the view is built, and intialise has just made a new empty
        // list, so a rebuilt view shows freshly loaded rows.
        getAllPendingRequest();
        return v;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.notification_request_meeting_accept) {
            // The row position is read from a tag keyed by the button's own id, which the adapter
            // sets when it binds the row. For example, a tap on the third row's accept button
            // reads 2.
            int position = (int) view.getTag(view.getId());
            GetAllPendingRequestDatas meetingRequestDatas = al_meeting_request.get(position);
            // The request is sent and the row is dropped at once. The server reply is not awaited;
            // if the request fails, the callbacks below tell the user.
            acceptMeetingRequest(meetingRequestDatas.getUserId());
            // Removal shifts later rows down by one. notifyDataSetChanged rebinds every row, so
            // each tag gets its new position before the next tap.
            al_meeting_request.remove(position);
            meetingRequestAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.notification_request_meeting_reject) {
            int position = (int) view.getTag(view.getId());
            GetAllPendingRequestDatas meetingRequestDatas = al_meeting_request.get(position);
            rejectMeetingRequest(meetingRequestDatas.getUserId());
            al_meeting_request.remove(position);
            meetingRequestAdapter.notifyDataSetChanged();
        }
        else if(view.getId()==R.id.notification_request_meeting_reschedule){
            // Reschedule reads the plain tag, a Bundle with the friend and meeting ids rather than
            // a position, so shifted rows do not affect it.
            Bundle b=(Bundle)view.getTag();
            String friendIdSelected=b.getString("friendId");
            String meetingId=b.getString("meetingId");
            Intent in = new Intent(getActivity(), SetMeetingNew.class);
            in.putExtra("friendId",friendIdSelected);
            in.putExtra("meetingId",meetingId);
            // Started for a result so that onActivityResult can reload the list when the
            // reschedule screen reports RESULT_OK.
            startActivityForResult(in, RESCHEDULE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESCHEDULE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The whole list is fetched again instead of one row being edited, and the loading
                // panel shows while it loads.
                getAllPendingRequest();
            }
        }
    }

    /**
     * Starts in the loading state. Status "1" shows the list, and any other status shows the empty
     * view. On failure (an HTTP error status included) only loading is hidden, so neither list nor
     * empty view appears.
     */
    private void getAllPendingRequest() {
        loading.setVisibility(View.VISIBLE);
        ready.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Requests are keyed by the stored user id; if none is stored, an empty string is sent.
        Call<GetAllPendingRequest> call = apiService.getAllPendingRequest("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""));

        call.enqueue(new Callback<GetAllPendingRequest>() {
            @Override
            public void onResponse(Call<GetAllPendingRequest> call, Response<GetAllPendingRequest> response) {
                // Passed through onFailure with the status code in the message, so no field is
                // read from a body that is not there.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loading.setVisibility(View.GONE);
                if (response.body().getStatus().equals("1")) {
                    ready.setVisibility(View.VISIBLE);
                    // Clearing first makes a reload replace the old rows instead of adding
                    // duplicates after them.
                    al_meeting_request.clear();
                    al_meeting_request.addAll(response.body().getData());
                    meetingRequestAdapter.notifyDataSetChanged();
                }
                else{
                    empty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<GetAllPendingRequest> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * A failure or refusal of this call is only told to the user; the row is already gone.
     */
    private void acceptMeetingRequest(String friendId) {
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SendChat> call = apiService.acceptMeetingRequest("YOUR_API_KEY", "YOUR_FIREBASE_SERVER_KEY",
                prefManager.getString(PrefConstants.USERID, ""), friendId);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // Counts as failure when there is no body or the status is anything but "1";
                // because the constant comes first in equals, a null status is also a failure.
                if (response.body() == null || !"1".equals(response.body().getStatus())) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                // isAdded guards the toast, because the reply can arrive after the fragment has
                // left its activity, when getContext gives null.
                if (isAdded()) Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow as acceptMeetingRequest, but against the reject endpoint; onClick removes the row
     * right after this call returns.
     */
    private void rejectMeetingRequest(String friendId) {
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SendChat> call = apiService.rejectMeetingRequest("YOUR_API_KEY", "YOUR_FIREBASE_SERVER_KEY",
                prefManager.getString(PrefConstants.USERID, ""), friendId
        );
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                if (response.body() == null || !"1".equals(response.body().getStatus())) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                if (isAdded()) Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
