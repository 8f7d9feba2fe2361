/*
 * Runs an event search screen that sends a search request whenever the text box holds two or more
 * characters. Each request carries the stored user id, the typed text and request id 8001. The
 * NetworkRequestManager is handed this activity as its callback, and onReqSend, onSuccess and
 * onError switch between the loading, result and empty panels. onSuccess rebuilds the shared list
 * al from the reply, and the inner adapter reads al for both its row count and its row contents.
 * Tapping a row opens BannerActivity for that event.
 */
package com.belnonor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.NetworkRequest.NetworkRequestParam;
import com.belnonor.banner.BannerActivity;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEvents extends AppCompatActivity implements View.OnClickListener, HttpConnectionCallBack {
    EditText search_box;
    ArrayList<SearchEventDatas> al;
    RecyclerView rv;
    MyAdapter ma;
    PrefManager mprefManager;
    /**
     * The result, loading and empty panels are toggled together in the callbacks below, so that
     * one of them at most is visible at a time.
     */
    LinearLayout backbutton_click,search_clear,search_empty_layout,search_loading_layout,search_result_layout;
    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void initialise() {
        mprefManager = new PrefManager(this);

        search_clear=(LinearLayout)findViewById(R.id.search_events_search_clear);
        search_result_layout=(LinearLayout)findViewById(R.id.search_events_recycleview_layout);
        search_loading_layout=(LinearLayout)findViewById(R.id.search_events_loading_layout);
        search_empty_layout=(LinearLayout)findViewById(R.id.search_events_empty_layout);

        search_box = (EditText) findViewById(R.id. search_events_search_box);
        backbutton_click = (LinearLayout) findViewById(R.id.search_events_backBtn);

        // al is created before the adapter is attached, because getItemCount reads al.size() as
        // soon as the RecyclerView asks for it.
        al = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.search_events_recycleView);
        ma = new MyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(ma);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_search_events);
        initialise();
        // Runs after initialise, because it attaches the watcher to search_box, which initialise
        // looks up.
        setSearchFilter();

        backbutton_click.setOnClickListener(this);
        search_clear.setOnClickListener(this);
    }
    private void searchEvents(String userId,CharSequence keyword){
        // 8001 is echoed back to the callbacks, and onSuccess only acts on replies that carry this
        // id.
        NetworkRequestManager networkRequestManager=new NetworkRequestManager(8001,this);
        NetworkRequestParam networkRequestParam=new NetworkRequestParam();
        HashMap<String,String> reqParam=networkRequestParam.searchEvents(userId,keyword);
        networkRequestManager.sendRequest("http://events.example/dev/api/bio/search_events_api?",reqParam);

    }
    public void setSearchFilter()
    {
        search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Every change that leaves two or more characters sends a request. Typing "abc"
                // sends two: one for "ab" and one for "abc". A single "a" sends none.
                if( s.length()>=2 )
                {
                    searchEvents(
                            mprefManager.getString(PrefConstants.USERID,""),
                            s
                    );
                    search_clear.setVisibility(View.VISIBLE);
                }
                else if( s.length()==0 )
                {
                    search_clear.setVisibility(View.GONE);
                }
                else if( s.length()==1 ){
                    search_clear.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, so the view reference picks the action.
        if(v==backbutton_click){
            finish();
        }
        else if(v==search_clear){
            // Setting empty text fires onTextChanged with length 0, and that hides the clear
            // button.
            search_box.setText("");
        }

    }

    @Override
    public void onReqSend(int apiId) {
        // The result and empty panels are hidden here, so while the request runs only the loading
        // panel shows.
        search_empty_layout.setVisibility(View.GONE);
        search_loading_layout.setVisibility(View.VISIBLE);
        search_result_layout.setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(int apiId, String responseString) {

        if(apiId==8001){
            // The list is cleared first, so it holds only this reply's events and not the previous
            // search's.
            al.clear();

            try {
                JSONObject jsonObject=new JSONObject(responseString);
                // A reply without "message" leaves al empty, and the size check below then shows
                // the empty panel.
                if(jsonObject.has("message")){
                    JSONArray events = jsonObject.getJSONArray("message");
                    // Every element must have event_id, event_title and type. If one is missing,
                    // getString throws and control jumps to the catch.
                    for (int i = 0; i < events.length(); i++) {
                        SearchEventDatas ob = new SearchEventDatas();

                        final JSONObject event = events.getJSONObject(i);
                        final String eventId=event.getString("event_id");
                        final String eventTitle=event.getString("event_title");
                        final String eventType=event.getString("type");

                        ob.setEventId(eventId);
                        ob.setEventTitle(eventTitle);
                        ob.setEventType(eventType);

                        al.add(ob);

                        // Called once per added item, so the list view is refreshed as al grows.
                        ma.notifyDataSetChanged();
                    }
                    search_empty_layout.setVisibility(View.GONE);
                    search_loading_layout.setVisibility(View.GONE);
                    search_result_layout.setVisibility(View.VISIBLE);
                }
                // This also covers an empty "message" array: the block above first shows the
                // result panel, and this check then replaces it with the empty panel.
                if(al.size()==0){
                    search_empty_layout.setVisibility(View.VISIBLE);
                    search_loading_layout.setVisibility(View.GONE);
                    search_result_layout.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The items read before the failing one are shown; none shows the empty panel.
                search_loading_layout.setVisibility(View.GONE);
                search_result_layout.setVisibility(al.size() > 0 ? View.VISIBLE : View.GONE);
                search_empty_layout.setVisibility(al.size() > 0 ? View.GONE : View.VISIBLE);
            }

        }
    }

    @Override
    public void onError(int apiId, String error) {
        // onReqSend already hid the result and empty panels, so after an error only the toast
        // tells the user what happened.
        search_loading_layout.setVisibility(View.GONE);
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * The adapter keeps no data of its own and reads the activity's al.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView searchResult;
            LinearLayout searchClick;
            TextView searchType;

            public ViewHolder(View v) {
                super(v);
                searchResult = (TextView) v.findViewById(R.id.search_event_row_textview);
                searchClick=(LinearLayout)v.findViewById(R.id.search_event_row_click_user_layout);
                searchType=(TextView) v.findViewById(R.id.search_event_type);
            }
        }

        public MyAdapter() {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = getLayoutInflater().inflate(R.layout.search_event_row, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The row is read from al by position, so al must only change size together with a
            // notify call.
            final SearchEventDatas m = al.get(position);
            holder.searchResult.setText(m.getEventTitle());
            holder.searchType.setText(m.getEventType());
            // The listener is set again on every bind because holders are recycled. It captures m,
            // the item for this position.
            holder.searchClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent in=new Intent(SearchEvents.this,BannerActivity.class);
                    // The event id is passed under the key "event_id".
                    in.putExtra("event_id",m.getEventId());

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
