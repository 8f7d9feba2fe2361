/*
 * Shows, in a vertical list, the downloads of one tab of an event response that arrives serialized
 * in the fragment's arguments. onCreateView inflates the layout, initialise connects a
 * RecyclerView to an adapter over an empty list, and getDownloadDatas then fills that same list
 * from the chosen tab and tells the adapter to redraw. The adapter holds the list object it was
 * given, so rows appear only through that shared list. initialise must run first, or the
 * arguments, list and adapter are still null.
 */
package com.belnonor.banner;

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
import com.belnonor.network_manager.entities.get_SingleEvent.DownloadDatum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class Downloads extends Fragment {

    Bundle responseBundle;
    PrefManager prefManager;
    RecyclerView rv;
    GetSingleEventNew getSingleEventNew;
    DownloadAdapter downloadAdapter;
    ArrayList<DownloadDatum> downloadList;

    public Downloads() {
    }

    /**
     * Reads the arguments and builds the list, adapter and layout manager. The adapter gets the
     * list object that getDownloadDatas later adds to.
     */
    private void initialise(View v) {

        responseBundle = getArguments();
        rv = (RecyclerView) v.findViewById(R.id.download_rv);
        downloadList = new ArrayList<>();
        downloadAdapter = new DownloadAdapter(downloadList,getContext());

        prefManager = new PrefManager(getContext());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(downloadAdapter);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_downloads, container, false);
        initialise(v);

        getDownloadDatas();


        return v;

    }

    /**
     * Takes the tab at index tabPosition in the response's tab data and copies each entry's url,
     * name and id into a new DownloadDatum. For example, tabPosition 2 with three entries adds
     * three rows. An out-of-range tabPosition throws from get.
     */
    public void getDownloadDatas(){
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        int position = responseBundle.getInt("tabPosition");
        for (int i = 0; i < getSingleEventNew.getMessage().getTabData().get(position).getData().size(); i++) {
            DownloadDatum downloadDatum = new DownloadDatum();
            downloadDatum.setUrl(getSingleEventNew.getMessage().getTabData().get(position).getData().get(i).getUrl());
            downloadDatum.setName(getSingleEventNew.getMessage().getTabData().get(position).getData().get(i).getName());
            downloadDatum.setId(getSingleEventNew.getMessage().getTabData().get(position).getData().get(i).getId());
            downloadList.add(downloadDatum);

        }
        // The list was filled after the adapter was attached, so without this call the
        // RecyclerView keeps showing zero rows.
        downloadAdapter.notifyDataSetChanged();
    }
}
