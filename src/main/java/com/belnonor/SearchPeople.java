/*
 * Runs a people search screen that calls a Retrofit search service when the text box holds two or
 * more characters. Each call sends the stored user id, the fixed value "1", the stored latitude
 * and longitude, and the typed text. lastSearch records the most recent call, and both callbacks
 * ignore any call that is not that one, so only the latest keystroke's reply updates the screen. A
 * reply refills the shared list al and switches between the result, empty and loading panels. The
 * inner adapter shows al, and tapping a row opens ProfileSlider for that user.
 */
package com.belnonor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.belnonor.ProfileSlider.ProfileSlider;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.peopleAroundNew.PeopleAroundEntity;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class SearchPeople extends Activity implements View.OnClickListener {
    EditText search_box;
    ArrayList<SearchPeopleDatas> al;
    RecyclerView rv;
    MyAdapter ma;
    LinearLayout backbutton_click,search_clear,search_empty_layout,search_loading_layout,search_result_layout;

    PrefManager mprefManager;
    // The latest search; replies to earlier ones are dropped.
    retrofit2.Call<PeopleAroundEntity> lastSearch;

    /**
     * Must run after setContentView so that the findViewById lookups find the inflated views.
     */
    private void initialise() {
        mprefManager = new PrefManager(this);
        search_clear=(LinearLayout)findViewById(R.id.search_people_search_clear);
        search_result_layout=(LinearLayout)findViewById(R.id.search_pepole_recycleview_layout);
        search_loading_layout=(LinearLayout)findViewById(R.id.search_pepole_loading_layout);
        search_empty_layout=(LinearLayout)findViewById(R.id.search_pepole_empty_layout);

        search_box = (EditText) findViewById(R.id.search_search_box);
        backbutton_click = (LinearLayout) findViewById(R.id.search_people_backBtn);

        al = new ArrayList<>();
        rv = (RecyclerView) findViewById(R.id.search_recycleView);
        ma = new MyAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(ma);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        initialise();
        setSearchFilter();

        backbutton_click.setOnClickListener(this);
        search_clear.setOnClickListener(this);
    }

    public void setSearchFilter() {
        search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The two-character threshold matches the event search. ""+s turns the live text
                // into the String that searchPeopleAroundNew takes.
                if (s.length() >= 2) {
                    searchPeopleAroundNew(""+s);
                    search_clear.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    search_clear.setVisibility(View.GONE);
                } else if (s.length() == 1) {
                    search_clear.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The loading panel is shown before the call is built, so every qualifying keystroke shows
     * loading until the latest reply arrives.
     */
    private void searchPeopleAroundNew(String keyword) {
        search_empty_layout.setVisibility(View.GONE);
        search_loading_layout.setVisibility(View.VISIBLE);
        search_result_layout.setVisibility(View.GONE);

        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // A missing preference is read as "", so the call is still sent when no user id or
        // location has been stored.
        retrofit2.Call<PeopleAroundEntity> call = apiService.searchPeopleAround("YOUR_API_KEY",
                mprefManager.getString(PrefConstants.USERID,""),"1",
                mprefManager.getString(PrefConstants.LATITUDE,""),mprefManager.getString(PrefConstants.LONGITUDE,""),
                keyword
        );
        // This is assigned before enqueue, so the callbacks compare against this call. Example:
        // "ab" then "abc". If the "ab" reply arrives after the "abc" call was made, it fails the
        // check and is dropped.
        lastSearch = call;
        call.enqueue(new retrofit2.Callback<PeopleAroundEntity>() {
            @Override
            public void onResponse(retrofit2.Call<PeopleAroundEntity> call, retrofit2.Response<PeopleAroundEntity> response) {
                if (call != lastSearch) return;
                // A reply with no body, such as an error status, goes through onFailure with the
                // same call, so it passes that guard too. A 500 reply becomes "HTTP 500", the
                // loading panel is hidden and a toast is shown.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // Clearing happens only after the staleness check, so a dropped reply never wipes
                // the current results.
                al.clear();
                // getCount chooses between results and the empty panel, but the loop walks
                // getData().size() items.
                if (response.body().getCount() > 0) {

                    for (int i = 0; i < response.body().getData().size(); i++) {
                        SearchPeopleDatas ob = new SearchPeopleDatas();
                        ob.setUserId(response.body().getData().get(i).getUserId());
                        ob.setFullName(response.body().getData().get(i).getName());
                        ob.setType(response.body().getData().get(i).getType());
                        al.add(ob);

                        ma.notifyDataSetChanged();
                    }
                    search_empty_layout.setVisibility(View.GONE);
                    search_loading_layout.setVisibility(View.GONE);
                    search_result_layout.setVisibility(View.VISIBLE);
                }
                else{

                    search_empty_layout.setVisibility(View.VISIBLE);
                    search_loading_layout.setVisibility(View.GONE);
                    search_result_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PeopleAroundEntity> call, Throwable t) {
                // A failure of a call that has since been replaced shows no toast and leaves the
                // loading panel to the newer call.
                if (call != lastSearch) return;
                search_loading_layout.setVisibility(View.GONE);
                Toast.makeText(SearchPeople.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both views share this listener, so the view reference picks the action.
        if(v==backbutton_click){
            finish();
        }
        else if(v==search_clear){
            // Setting empty text fires the watcher with length 0, which hides the clear button and
            // sends no search.
            search_box.setText("");
        }

    }

    /**
     * Like the event search adapter, it reads the activity's al directly for its count and its
     * rows.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView searchResult;
            LinearLayout searchClick;
            TextView searchType;

            public ViewHolder(View v) {
                super(v);
                searchResult = (TextView) v.findViewById(R.id.search_row_textview);
                searchClick=(LinearLayout)v.findViewById(R.id.search_people_row_click_user_layout);
                searchType=(TextView) v.findViewById(R.id.search_people_type);
            }
        }

        public MyAdapter() {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = getLayoutInflater().inflate(R.layout.search_people_row, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final SearchPeopleDatas m = al.get(position);
            holder.searchResult.setText(m.getFullName());
            holder.searchType.setText(m.getType());
            // The listener is set again on each bind because holders are recycled, and it captures
            // this row's item.
            holder.searchClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(SearchPeople.this,ProfileSlider.class);
                    // The user id is passed under the key "userId".
                    in.putExtra("userId",m.getUserId());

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
