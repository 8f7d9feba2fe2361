/*
 * Shows one event's home screen: banner, title and time, a grid of tabs, an optional rotating ad
 * strip, and buttons for booking and attending. getEventDetails fetches the event whose id is
 * stored in preferences, then refills tabList and tabSpan. The grid's adapter and span lookup read
 * those two lists together. It also sets each button's visibility from flags in the response. The
 * static getSingleEventNew keeps the last successful response and is handed to PreEventDetails
 * when a tab is tapped. Pull-to-refresh, a changed selected event on resume, and attend success or
 * auto-add all call getEventDetails again.
 */
package com.belnonor.PreEvent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.HomePage;
import com.belnonor.R;
import com.belnonor.banner.AttendCodeDialog;
import com.belnonor.bookingTicket.PickAClass2;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_single_event_new.Ad;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.get_single_event_new.Message;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Is the click listener for the three buttons and for tab cells, which have view id
 * tabLayout_layout and a Bundle tag holding their position. The adapter is given this fragment.
 * Also receives AttendCodeDialog outcomes and refresh gestures.
 */
public class PreEventTabs extends Fragment implements View.OnClickListener, AttendCodeDialog.OnAttendOTPSuccessListener, SwipeRefreshLayout.OnRefreshListener {


    RecyclerView eventtabs_rv;
    ArrayList<TabDatum> tabList;
    PreEventTabAdapter2 preEventTabAdapter;
    GridLayoutManager gridLayoutManager;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance. initialise replaces it with an empty object, and
     * each response with status "1" replaces it. onClick passes it whole to PreEventDetails.
     */
    public static GetSingleEventNew getSingleEventNew;
    /**
     * The span lookup indexes this list by adapter position, so it needs one entry per tab, and
     * each entry must parse as an int.
     */
    List<String> tabSpan;
    Button bookNowBtn;
    TextView eventTitle, eventTime;
    ImageView bannerImage, bannerLogo, adSlider;
    LinearLayout adLayout,eventNameLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    String BANNER_IMAGE, BANNER_LOGO;
    NestedScrollView loadedLayout;
    LinearLayout loadingLayout;
    /**
     * Starts empty and is set only in getEventDetailss when the server sends a feedback URL.
     * Clicks on the feedback tab open it.
     */
    String FEEDBACKURL;
    Button attendBtn,amAttendingBtn;
    /**
     * Null until the first getEventDetails call. onResume relies on that to skip reloading before
     * anything was requested.
     */
    String loadedEventId;
    // Runs the ad loop; its pending step is dropped on each new loop and when the view goes.
    Handler adHandler = new Handler();


    private void initialise(View v) {

        // Everything here is rebuilt on each onCreateView, including the shared static response,
        // which resets to an empty object.
        prefManager = new PrefManager(getContext());
        progressDialog = new ProgressDialog(getContext());
        getSingleEventNew = new GetSingleEventNew();
        tabSpan = new ArrayList<>();
        FEEDBACKURL = "";

        amAttendingBtn = (Button) v.findViewById(R.id.home_amAttending);
        bannerImage = (ImageView) v.findViewById(R.id.preevent_banner);
        bannerLogo = (ImageView) v.findViewById(R.id.preevent_logo);
        adSlider = (ImageView) v.findViewById(R.id.preevent_adImageSLider);
        eventTitle = (TextView) v.findViewById(R.id.preevent_title);
        eventTime = (TextView) v.findViewById(R.id.preevent_time);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.tabLayout_swipeRefreshLayout);
        adLayout = (LinearLayout) v.findViewById(R.id.preevent_adSlider);
        attendBtn = (Button) v.findViewById(R.id.preevent_attendBtn);
        bookNowBtn = (Button) v.findViewById(R.id.preevent_booknow_btn);
        // Reads a color string from preferences and falls back to black when none is stored.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        bookNowBtn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")));
        loadedLayout = (NestedScrollView) v.findViewById(R.id.tabLayout_loaded);
        loadingLayout = (LinearLayout) v.findViewById(R.id.tabLayout_loadingLayout);
        eventNameLayout = (LinearLayout) v.findViewById(R.id.eventNameLayout);

        bookNowBtn.setOnClickListener(this);
        attendBtn.setOnClickListener(this);
        amAttendingBtn.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        eventtabs_rv = (RecyclerView) v.findViewById(R.id.preevent_rv);
        tabList = new ArrayList<>();
        // The adapter holds this same tabList, so clearing and refilling it, then calling
        // notifyDataSetChanged, redraws the grid.
        preEventTabAdapter = new PreEventTabAdapter2(getContext(), tabList, this);
        // Three columns per row. For example, positions "3,1,1,1" give the first tab a full row
        // and put the next three side by side.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Each tab's span comes from the server's comma-separated positions list
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // The split regex has already trimmed spaces around each entry, but a non-numeric
               // entry still throws NumberFormatException here.
               int spanPosition = Integer.parseInt(tabSpan.get(position));
                return spanPosition;
            }
        });
        // With nested scrolling off, the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        eventtabs_rv.setNestedScrollingEnabled(false);
        eventtabs_rv.setLayoutManager(gridLayoutManager);
        eventtabs_rv.setItemAnimator(new DefaultItemAnimator());
        eventtabs_rv.setAdapter(preEventTabAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_pre_event_tabs, container, false);
        initialise(v);

        // Passes an empty id when no event has been selected yet.
        getEventDetails(prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        return v;

    }

    /**
     * Paints the title bar as a left-to-right gradient from the stored primary color (black if
     * unset) to white, with square corners.
     */
    private void setTitleGradientColor() {
        int colors[] = new int[]{Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, "#000000")), Color.parseColor("#ffffff")};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(0f);
        eventNameLayout.setBackground(gd);
    }


    // Another screen (BannerActivity) may have selected another event while this one was hidden.
    @Override
    public void onResume() {
        super.onResume();
        String selectedEventId = prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, "");
        // onCreateView sets loadedEventId right away, so the onResume that follows the first
        // creation sees equal ids and does not fetch twice.
        if (loadedEventId != null && !loadedEventId.equals(selectedEventId)) {
            getEventDetails(selectedEventId);
        }
    }

    private void getEventDetails(String eventId) {
        // Recorded before the request is sent, so a failed load still counts as the current id for
        // the onResume comparison.
        loadedEventId = eventId;
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Sends the stored user id, latitude and longitude with the event id. Any of them is an
        // empty string when not stored.
        Call<GetSingleEventNew> call = apiService.getSingleeventNew("YOUR_API_KEY"
                , prefManager.getString(PrefConstants.USERID, ""), eventId, prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""));
        call.enqueue(new Callback<GetSingleEventNew>() {
            @Override
            public void onResponse(Call<GetSingleEventNew> call, Response<GetSingleEventNew> response) {
                // Retrofit may deliver the callback after the fragment is detached. Returning
                // early avoids touching views or a null context.
                if (!isAdded()) return;
                // A missing body is routed to onFailure with a message such as "HTTP 500", so the
                // loading and refresh state is cleared the same way.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                Log.d("error", "value:" + response.body().getMessage());
                // Cleared on every response that has a body, before the status is checked.
                tabList.clear();

                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);

                // Saved before the status check. String concatenation stores a null field as the
                // text "null".
                prefManager.setString(PrefConstants.DATE_TO_START,""+response.body().getMessage().getTimeData().getStartDate());
                prefManager.setString(PrefConstants.DATE_TO_END,""+response.body().getMessage().getTimeData().getEndDate());
                prefManager.setString(PrefConstants.START_HOUR,""+response.body().getMessage().getTimeData().getStartHour());
                prefManager.setString(PrefConstants.END_HOUR,""+response.body().getMessage().getTimeData().getEndHour());

                // Only status "1" replaces the shared response and updates the screen.
                if (response.body().getStatus().equals("1")) {
                    getSingleEventNew = response.body();
                    Log.d("error", "value: Success");
                    final Message message = response.body().getMessage();

                    String spanString = message.getPositions();
                    // The regex also eats spaces around commas: "3, 1 ,1" becomes ["3","1","1"].
                    // Arrays.asList returns a fixed-size list.
                    tabSpan = Arrays.asList(spanString.split("\\s*,\\s*"));

                    tabList.addAll(message.getTabData());
                    preEventTabAdapter.notifyDataSetChanged();

                    eventTitle.setText(message.getTitle());
                    eventTime.setText(message.getStartTime() + " | " + message.getEventStarts());
                    BANNER_IMAGE = message.getImageUrl();
                    BANNER_LOGO = message.getEventLogo();
                    Picasso.with(getContext()).load(message.getImageUrl()).fit().into(bannerImage);
                    Picasso.with(getContext()).load(message.getEventLogo()).into(bannerLogo);

                    // A non-empty ad list restarts the loop at index 0, which also cancels any
                    // loop left from an earlier load.
                    if (message.getAds().size() > 0) {
                        adLayout.setVisibility(View.VISIBLE);
                        setAdSlider(0, message.getAds());
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    // The attending button shows only when pre-networking is "1" and the user is
                    // not yet attending ("0").
                    if(message.getPreNetworking().equals("1") && message.getIsattend().equals("0")){
                        amAttendingBtn.setVisibility(View.VISIBLE);
                    }else{
                        amAttendingBtn.setVisibility(View.GONE);
                    }

                    // With this flag, every successful load opens PickAClass2 at once for the
                    // selected event. That includes refreshes and resumes.
                    if (message.getChkdinTicket().equals("1")) {
                        bookNowBtn.setVisibility(View.VISIBLE);
                        Intent in = new Intent(getActivity(), PickAClass2.class);
            Log.d("eventId", ""+prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
                        in.putExtra("event_id", ""+prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
                        startActivity(in);
                    } else {
                        if(!message.getTicketUri().equals("")){
                            bookNowBtn.setVisibility(View.VISIBLE);
                            // Replaces the fragment's own listener on bookNowBtn, so the button
                            // opens the ticket URI in CustomBrowser instead of PickAClass2. The
                            // listener stays in place on later loads. The URI serves as both title
                            // and url.
                            bookNowBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent ins = new Intent(getActivity(),CustomBrowser.class);
                                    ins.putExtra("title",message.getTicketUri());
                                    ins.putExtra("url",message.getTicketUri());
                                    startActivity(ins);
                                }
                            });
                        }else {
                            bookNowBtn.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<GetSingleEventNew> call, Throwable t) {
                // On failure the loading view is still hidden and the loaded view shown, so the
                // screen keeps whatever content it had.
                if (!isAdded()) return;
                Log.d("error", "value:" + t.getMessage());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Like getEventDetails, but it does not record loadedEventId or open PickAClass2. It adds a
     * Feedback tab, tells HomePage about the feedback URL, and may show the attend prompt.
     */
    private void getEventDetailss(String eventId) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetSingleEventNew> call = apiService.getSingleeventNew("YOUR_API_KEY"
                , prefManager.getString(PrefConstants.USERID, ""), eventId, prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""));
        call.enqueue(new Callback<GetSingleEventNew>() {
            @Override
            public void onResponse(Call<GetSingleEventNew> call, Response<GetSingleEventNew> response) {
                if (!isAdded()) return;
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                Log.d("error", "value:" + response.body().getMessage());
                tabList.clear();

                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);

                prefManager.setString(PrefConstants.DATE_TO_START,""+response.body().getMessage().getTimeData().getStartDate());
                prefManager.setString(PrefConstants.DATE_TO_END,""+response.body().getMessage().getTimeData().getEndDate());
                prefManager.setString(PrefConstants.START_HOUR,""+response.body().getMessage().getTimeData().getStartHour());
                prefManager.setString(PrefConstants.END_HOUR,""+response.body().getMessage().getTimeData().getEndHour());

                if (response.body().getStatus().equals("1")) {
                    getSingleEventNew = response.body();
                    Log.d("error", "value: Success");
                    Message message = response.body().getMessage();

                    String spanString = message.getPositions();
                    tabSpan = Arrays.asList(spanString.split("\\s*,\\s*"));

                    tabList.addAll(message.getTabData());

                    // When the feedback URL is non-empty, the host activity must be a HomePage or
                    // the cast throws ClassCastException.
                    if(!getSingleEventNew.getMessage().getFeedbackUrl().equals("")) {
                        FEEDBACKURL = getSingleEventNew.getMessage().getFeedbackUrl();
                        ((HomePage) getActivity()).clickFeedback(FEEDBACKURL);
                        // The extra tab is appended after the server tabs, so positions needs one
                        // more entry for it. Its type "feedback" is what onClick checks.
                        TabDatum obj = new TabDatum();
                        obj.setId("99");
                        obj.setImage("http://cdn.example/dev/wp-content/uploads/app_icons/new/feedback.png");
                        obj.setTitle("Feedback");
                        obj.setType("feedback");
                        tabList.add(obj);
                    }

                    preEventTabAdapter.notifyDataSetChanged();

                    eventTitle.setText(message.getTitle());
                    eventTime.setText(message.getStartTime() + " | " + message.getEventStarts());
                    BANNER_IMAGE = message.getImageUrl();
                    BANNER_LOGO = message.getEventLogo();
                    Picasso.with(getContext()).load(message.getImageUrl()).fit().into(bannerImage);
                    Picasso.with(getContext()).load(message.getEventLogo()).into(bannerLogo);

                    if (message.getAds().size() > 0) {
                        adLayout.setVisibility(View.VISIBLE);
                        setAdSlider(0, message.getAds());
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    if (message.getChkdinTicket().equals("1")) {
                        bookNowBtn.setVisibility(View.VISIBLE);
                    } else {
                        bookNowBtn.setVisibility(View.GONE);
                    }

                    // The prompt appears only under the same condition that shows the attending
                    // button.
                    if(getSingleEventNew.getMessage().getIsattend().equals("0") && getSingleEventNew.getMessage().getPreNetworking().equals("1")){
                        amAttendingBtn.setVisibility(View.VISIBLE);
                        if(getActivity()!=null) {
                            askAttendingDialog();
                        }

                    }else {
                        amAttendingBtn.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetSingleEventNew> call, Throwable t) {
                if (!isAdded()) return;
                Log.d("error", "value:" + t.getMessage());
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Compares view references for the buttons. Tab cells are matched by their layout id
        // instead.
        if (v == bookNowBtn) {
            Intent in = new Intent(getActivity(), PickAClass2.class);
        Log.d("eventId", ""+prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
            in.putExtra("event_id", ""+prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
            startActivity(in);

        }else if (v == attendBtn) {
            // The attend button simply closes the host activity.
            getActivity().finish();
        }
         else if (v.getId() == R.id.tabLayout_layout) {
            // The adapter stores the position in the tag Bundle. Bundle.getInt returns 0 if the
            // key is missing.
            Bundle bundle = (Bundle) v.getTag();
            int position = bundle.getInt("position");

            if(tabList.get(position).getType().equals("feedback")){
                Intent ins = new Intent(getContext(),CustomBrowser.class);
                ins.putExtra("title","FeedBack");
                ins.putExtra("url",FEEDBACKURL);
                startActivity(ins);
            }else {
                Log.d("positiona", "value:" + position);
                Intent in = new Intent(getActivity(), PreEventDetails.class);
                in.putExtra("tabPosition", position);
                in.putExtra("eventId", prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
                // The whole response goes along as an extra, so PreEventDetails can read the tab
                // at tabPosition without a new request.
                in.putExtra("tabDetails", getSingleEventNew);
                startActivity(in);
            }

        }else if(v == amAttendingBtn){
            attendingAction();
        }
    }

    /**
     * Shows AttendDialog for the selected event under the argument key "event_id", with this
     * fragment passed to it. Tag "f" is shared with the code dialog.
     */
    private void attendingAction(){
        AttendDialog frag = new AttendDialog(PreEventTabs.this);
        frag.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("event_id",prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""));
        frag.setArguments(args);
        // show it
        frag.show(getActivity().getSupportFragmentManager(), "f");
    }

    /**
     * Shows ads in a loop with 3000 ms between steps. The first ad appears 3 s after the call.
     * With 3 ads the order is 0,1,2,0,1,… because count wraps to 0 after size - 1. Every call
     * drops the step still pending on adHandler, so a reload does not start a second loop, and
     * schedules the next call.
     */
    private void setAdSlider(final int count, final List<Ad> adsList) {
        adHandler.removeCallbacksAndMessages(null);

        // Shows the current ad, then schedules the next one (wrapping around)
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Spaces in the image source are encoded so Picasso can load it. For example, "a
                // b.png" becomes "a%20b.png".
                Picasso.with(getContext()).load(adsList.get(count).getSrc().replaceAll(" ", "%20")).fit().into(adSlider);
                // Captured per step, so tapping the strip opens the ad on screen at that moment. A
                // null or empty link does nothing.
                final String url = adsList.get(count).getUrl();
                adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(url != null && !url.equals("")) {
                            Intent ins = new Intent(getActivity(), CustomBrowser.class);
                            ins.putExtra("title", url);
                            ins.putExtra("url", url);
                            startActivity(ins);
                        }
                    }
                });
                // With a single ad, count 0 equals size - 1, so the same image is reloaded every 3
                // s.
                if (count == adsList.size() - 1) {
                    setAdSlider(0, adsList);
                } else {
                    setAdSlider(count + 1, adsList);
                }

            }
        };
        adHandler.postDelayed(runnable, 3000);

    }

    // The ad loop ends with the view; the load in the next onCreateView starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Hides the button right away, then reloads so the flags come from the server.
     */
    @Override
    public void onOTPSuccess() {
        Toast.makeText(getContext(), "You are now an Attendee", Toast.LENGTH_LONG).show();
        amAttendingBtn.setVisibility(View.GONE);
        getEventDetails(prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
    }

    /**
     * Sends the selected event id under the key "eventId" to AttendCodeDialog, which reports back
     * to this fragment.
     */
    @Override
    public void onOTPRequested() {
        //Prepare bundle for sending data
        Bundle bundle = new Bundle();
        bundle.putString("eventId", prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""));

        AttendCodeDialog frags = new AttendCodeDialog(PreEventTabs.this);
        frags.setCancelable(true);
        //Set bundle to fragment
        frags.setArguments(bundle);

        frags.show(getActivity().getSupportFragmentManager(), "f");

    }

    /**
     * Reloads so the attending flags reflect the server after the automatic add.
     */
    @Override
    public void onAutoAddedAttendee() {
        getEventDetails(prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
    }

    /**
     * Both callbacks of getEventDetails turn the refresh spinner off, whether the load succeeds or
     * fails.
     */
    @Override
    public void onRefresh() {
        getEventDetails(prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
    }

    /**
     * The positive button is labeled "Cancel" and only dismisses. The negative button, "Attend",
     * runs attendingAction. The custom style is applied only on Lollipop and later.
     */
    public void askAttendingDialog(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity()!=null) {
            builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("Are you a registered Attendee ?")
                .setMessage("Click Attend to Pre Network in this Event")
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Attend", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        attendingAction();
                    }
                })
                .show();
    }
}
