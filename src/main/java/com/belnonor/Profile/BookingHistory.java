/*
 * Shows the booking history for the stored user id in a list that refreshes on a swipe. On create
 * and on each swipe the activity sends one request. The network callbacks act on api id 6000 and
 * switch among the loading, ready and empty layouts. onSuccess fills the shared list al from the
 * response's data array. The inner adapter draws al as rows, loads a QR image for each booking id,
 * and opens a QR dialog fragment when a row is tapped.
 */
package com.belnonor.Profile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.NetworkRequest.NetworkRequestParam;
import com.belnonor.R;
import com.belnonor.customClass.CustomLayout;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;
import com.belnonor.viewpager.BHQRCodeDisplay;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingHistory extends AppCompatActivity implements View.OnClickListener, HttpConnectionCallBack {

    RecyclerView rv;
    /**
     * Rows drawn by MyAdapter. onSuccess clears and refills this list on each reply, so the
     * adapter must be notified after every change.
     */
    ArrayList<BookingHistoryDatas> al;

    /**
     * In the usual flow one of these three is visible: loading while a request is pending, ready
     * once a data key arrives, or empty when the key is absent.
     */
    LinearLayout page_loading_layout,page_empty_layout,page_ready_layout;
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayout backBtn,toolbarLayout;

    MyAdapter ma;
    PrefManager mprefManager;

    /**
     * Looks up the views and sets the starting state, with loading shown and the others hidden, so
     * the first request opens on the loading layout.
     */
    private void initialiesView(){
        mprefManager = new PrefManager(this);
        al=new ArrayList<BookingHistoryDatas>();
        rv= (RecyclerView)findViewById(R.id.bh_recycle_view);
        ma=new MyAdapter();
        backBtn = (LinearLayout) findViewById(R.id.bh_backbutton);
        LinearLayoutManager llm = new LinearLayoutManager(BookingHistory.this);
        rv.setLayoutManager(llm);

        //set primary color to toolbar
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        // Color.parseColor throws IllegalArgumentException if the stored or default string is not
        // a colour it can parse, which would end onCreate.
        toolbarLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));


        rv.setAdapter(ma);

        page_ready_layout=(LinearLayout)findViewById(R.id.booking_history_ready_layout);
        page_loading_layout=(LinearLayout)findViewById(R.id.booking_history_loading_layout);
        page_empty_layout=(LinearLayout)findViewById(R.id.bh_empty);

        page_loading_layout.setVisibility(View.VISIBLE);
        page_ready_layout.setVisibility(View.GONE);
        page_empty_layout.setVisibility(View.GONE);

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.bh_swipeRefreshLayout);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, so this call relies
        // on the activity theme providing one.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_booking_history);
        // Must follow setContentView, since each findViewById in it searches the inflated layout.
        initialiesView();

        backBtn.setOnClickListener(this);

        // With no stored id the request is still sent, carrying an empty string.
        bookingHistory(mprefManager.getString(PrefConstants.USERID,""));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reloading replaces the rows rather than appending to them, because onSuccess
                // clears al before adding.
                bookingHistory(mprefManager.getString(PrefConstants.USERID,""));

            }
        });

    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other views never reach here.
        if (v == backBtn) {
            finish();
        }
    }

    private void bookingHistory( String userId ) {

        // The 6000 given here is the api id that each callback compares against. A fresh manager
        // is made for every request.
        NetworkRequestManager nrm = new NetworkRequestManager(6000, this);
        NetworkRequestParam nrp = new NetworkRequestParam();
        HashMap<String, String> reqParam = nrp.bookingHistory(userId);
        nrm.sendRequest( "https://bookings.example/dev/api/bio/ticket_history?", reqParam );


    }

    @Override
    public void onReqSend(int apiId) {

        // Resets to the loading layout on each send, including swipe refreshes, so the previous
        // list is hidden until the reply arrives.
        if (apiId == 6000) {

            page_loading_layout.setVisibility(View.VISIBLE);
            page_ready_layout.setVisibility(View.GONE);
            page_empty_layout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onSuccess(int apiId, String responseString) {
    if (apiId==6000){
        // A parse failure goes to onError, as a failed request does.
        try {
            JSONObject jsonObject=new JSONObject(responseString);
            // A reply without data shows the empty layout. A reply of {"data":[]} takes this
            // branch instead and shows the ready layout with zero rows.
            if (jsonObject.has("data")){

                // If data is not an array, this throws before any layout changes. onError then
                // hides loading, and ready and empty stay hidden from onReqSend.
                JSONArray resultArray=jsonObject.getJSONArray("data");
                page_loading_layout.setVisibility(View.GONE);
                page_ready_layout.setVisibility(View.VISIBLE);
                page_empty_layout.setVisibility(View.GONE);
                // Clearing and notifying here drops the previous reply's rows before the new ones
                // are added.
                al.clear();
                ma.notifyDataSetChanged();

                // Every key read below must exist: a missing one throws and ends the loop, leaving
                // the rows added so far in al with the ready layout already shown, and onError runs.
                for (int i = 0; i < resultArray.length(); i++){
                    JSONObject item = (JSONObject) resultArray.get(i);
                    BookingHistoryDatas obj = new BookingHistoryDatas();

                   item.getString("id");
                   String paymentId = item.getString("payment_id");
                    String eventName = item.getString("ticket_title");
                    String eventVenue = item.getString("ticket_venue");
                    String eventId = item.getString("event_id");
                    String className = item.getString("ticket_cat_name");
                    String noOfTickt = item.getString("no_of_ticket");
                    item.getString("name_data");
                    item.getString("status");
                    String time = item.getString("event_time");
                    String date = item.getString("event_date");

                    obj.setEventId(eventId);
                    // The payment id is stored as the booking id. So it is what the row shows,
                    // what the QR image encodes and what the dialog receives.
                    obj.setBookingId(paymentId);
                    obj.setEventName(eventName);
                    obj.setEventlocation(eventVenue);

                    obj.setCatagory(className);
                    obj.setTicketCount(noOfTickt);
                    obj.setDate(date);
                    obj.setTime(time);


                    al.add(obj);
                    ma.notifyDataSetChanged();

                }

                // Stops the swipe spinner whether the request came from onCreate or from a pull.
                swipeRefreshLayout.setRefreshing(false);
                page_loading_layout.setVisibility(View.GONE);
                page_ready_layout.setVisibility(View.VISIBLE);
                page_empty_layout.setVisibility(View.GONE);

            } else {
                swipeRefreshLayout.setRefreshing(false);
                page_loading_layout.setVisibility(View.GONE);
                page_ready_layout.setVisibility(View.GONE);
                page_empty_layout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            onError(apiId, e.getMessage());
        }


    }

    }

    /**
     * Runs for any api id and for parse failures passed on from onSuccess. It does not set ready
     * or empty, so those keep the visibility they already had.
     */
    @Override
    public void onError(int apiId, String error) {
        swipeRefreshLayout.setRefreshing(false);
        page_loading_layout.setVisibility(View.GONE);
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the activity's al directly, so each row reflects the list as it stands when the row is
     * bound.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView bh_eventname;
            TextView bh_eventlocation;
            TextView bh_ticketCount;
            TextView bh_date;
            TextView bh_catagory;
            TextView bh_bookingId;
            LinearLayout bh_layout_click;
            CustomLayout qr_codeLayout;
            TextView bh_time;
         public ViewHolder(View v){
            super(v);
             bh_layout_click=(LinearLayout)v.findViewById(R.id.bh_layout_click);
             bh_time =(TextView)v.findViewById(R.id.bh_time);
             qr_codeLayout=(CustomLayout) v.findViewById(R.id.bh_qrcode);
             bh_date = (TextView) v.findViewById(R.id.bh_date);
             bh_eventname = (TextView) v.findViewById(R.id.bh_event_name);
             bh_eventlocation = (TextView) v.findViewById(R.id.bh_location);
             bh_bookingId = (TextView) v.findViewById(R.id.bh_tnX_id);
             bh_catagory = (TextView) v.findViewById(R.id.bh_catagory);
             bh_ticketCount = (TextView) v.findViewById(R.id.bh_ticket_count);

            }
        }
        public MyAdapter(){

        }
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
            View v=getLayoutInflater().inflate(R.layout.booking_history_row,viewGroup,false);
            ViewHolder vh=new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            BookingHistoryDatas m=al.get(i);
         final   String event_name=m.getEventName();
            String event_date =m.getDate();
            String event_location=m.getEventlocation();
            // String concatenation turns a null getter result into the text "null" instead of
            // throwing, so a missing field shows that word.
            String bookingStatus= ""+m.getBooking_status();
            final String bookingId= ""+m.getBookingId();

             String catagory = ""+ m.getCatagory();
             String ticketCount = ""+ m.getTicketCount();

            viewHolder.bh_eventname.setText(event_name);
            viewHolder.bh_eventlocation.setText(event_location);
            viewHolder.bh_date.setText(event_date);
            viewHolder.bh_catagory.setText(catagory);
            viewHolder.bh_bookingId.setText(bookingId);
            viewHolder.bh_eventname.setText(event_name);
            viewHolder.bh_eventlocation.setText(event_location);
            viewHolder.bh_ticketCount.setText(ticketCount);
            viewHolder.bh_time.setText(m.getTime());

            // Builds the QR image request from the booking id, so each row's code encodes the same
            // id shown in bh_bookingId.
            final String  qr_codeURL = "https://chart.googleapis.com/chart?chs=300x300&cht=qr&chl="+bookingId+"&choe=UTF-8";

            // Picasso loads the image in the background and places it into the row's CustomLayout.
            Picasso.with(BookingHistory.this).load(qr_codeURL).into(viewHolder.qr_codeLayout);

            // A new listener is set on each bind, so a recycled row opens the dialog for its
            // current booking, not the one it held before.
            viewHolder.bh_layout_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BHQRCodeDisplay frag = new BHQRCodeDisplay();
                    frag.setCancelable(true);
                    Bundle args = new Bundle();
                    // The dialog receives the id under the key paymentId and is shown with the
                    // fragment tag "f".
                    args.putString("paymentId", bookingId);
                    frag.setArguments(args);
                    frag.show(getSupportFragmentManager(), "f");

                }


            });

        }

        @Override
        public int getItemCount() {
            // The row count follows al, so calling notifyDataSetChanged after each add keeps the
            // list in step.
            return al.size();
        }
    }
}
