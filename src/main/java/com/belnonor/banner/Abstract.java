/*
 * Shows one tab of an event response as a list of items and opens an item's url when its row is
 * tapped. onCreateView inflates the layout, init binds an AbstractAdapter to abstractList, and
 * getAgendaDetails then fills that list from the fragment arguments, so init must run first. The
 * adapter holds the same list object, so clearing and refilling it here and then calling
 * notifyDataSetChanged is what updates the rows. This fragment is also the adapter's click
 * listener and uses the row position stored as the view tag to pick the item.
 */
package com.belnonor.banner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;

import java.util.ArrayList;

public class Abstract extends Fragment implements View.OnClickListener{
    AbstractAdapter abstractAdapter;
    ArrayList<Datum> abstractList;
    RecyclerView rv;
    GetSingleEventNew getSingleEventNew;
    Bundle responseBundle;
    int TAB_POSITION;

    private void init(View v) {
        TAB_POSITION = 0;
        responseBundle = getArguments();
        abstractList = new ArrayList<>();
        // Passing this fragment as the listener routes every row tap to onClick below.
        abstractAdapter = new AbstractAdapter(getContext(), abstractList, Abstract.this);
        rv = v.findViewById(R.id.abstract_rv);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(abstractAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_abstract,container,false);
        init(v);
        getAgendaDetails();
        return v;
    }

    public void getAgendaDetails() {
        // The arguments must hold the serialized response under "tabListResponseBundle" and the
        // tab index under "tabPosition"; getInt returns 0 when that key is absent, so the first
        // tab is used then.
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos","val :"+getSingleEventNew.getMessage().getTabData().size());
        TAB_POSITION = responseBundle.getInt("tabPosition");
        // Clearing first means a second call replaces the rows instead of appending to them.
        abstractList.clear();
        for (int i = 0; i < getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().size(); i++) {
            // Only url, author and name are copied into each fresh Datum; its other fields keep
            // their defaults.
            Datum datum = new Datum();
            datum.setUrl(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getUrl());
            datum.setAuthor(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getAuthor());
            datum.setName(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getName());
            abstractList.add(datum);
        }
        abstractAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.speaker_layout){
            // The tag is the adapter position set in onBindViewHolder; the cast unboxes that
            // Integer and indexes the same list the adapter shows.
            int position = (int) v.getTag();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(abstractList.get(position).getUrl()));
            startActivity(browserIntent);
        }
    }
}
