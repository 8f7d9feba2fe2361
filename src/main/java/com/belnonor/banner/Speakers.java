/*
 * Lists the speakers of one event tab in a vertical RecyclerView. onCreateView inflates the
 * layout, initialise wires an empty list to a SpeakersAdapter, and getSpeakerDetails reads the
 * serialized event response and tab index from the arguments. It then appends one row per entry in
 * that tab's data. The list and adapter are shared fields, so addSpeakers works only after
 * initialise has created them.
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
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

import java.util.ArrayList;

public class Speakers extends Fragment {


    RecyclerView rv;
    ArrayList<SpeakersDatas> al;
    SpeakersAdapter speakersAdapter;

    GetSingleEventNew getSingleEventNew;
    Bundle responseBundle;
    public Speakers() {
    }

    /**
     * Each call appends one row and refreshes the whole adapter, so a tab with five entries
     * triggers five full refreshes.
     */
    public void addSpeakers(String photo_url, String name, String details){
        SpeakersDatas s = new SpeakersDatas();
        s.setSpeakername(name);
        s.setDescription(details);
        s.setPhoto_url(photo_url);

        al.add(s);
        speakersAdapter.notifyDataSetChanged();
    }

    private void initialise(View v) {

        responseBundle = getArguments();
        // This instance is replaced by the deserialized response in getSpeakerDetails.
        getSingleEventNew = new GetSingleEventNew();

        rv = (RecyclerView) v.findViewById(R.id.speakers_listView);

        // The adapter keeps this same list reference, so later al.add calls appear once it is
        // notified.
        al = new ArrayList<>();
        speakersAdapter = new SpeakersAdapter(getContext(), al);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(speakersAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_speakers, container, false);
        initialise(v);
        getSpeakerDetails();

        return v;
    }
    public void getSpeakerDetails() {
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");

        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        // Bundle.getInt returns 0 when the key is absent, which selects the first tab.
        int TAB_POSITION = responseBundle.getInt("tabPosition");
        // Each entry's file, title and about text become the row's photo URL, name and details.
        for (int i = 0; i < getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().size(); i++) {
            addSpeakers(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getSfile(), getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getSttl(), getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getSabout());
        }
    }

}
