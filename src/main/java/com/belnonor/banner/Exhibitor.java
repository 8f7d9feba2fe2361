/*
 * Lists the exhibitors of one tab of the serialized event response passed in the arguments, and
 * opens a detail screen when a row is tapped. initialise sets up the RecyclerView with an adapter
 * that shares exhibitorList and uses this fragment as the row click listener. getAgendaDetails
 * then fills that list. onClick sends the whole list to ExhibitorDetails, along with the tapped
 * row's index, which it reads from the view tag the adapter sets.
 */
package com.belnonor.banner;

import android.content.Intent;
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

import java.util.ArrayList;

public class Exhibitor extends Fragment implements View.OnClickListener{


    Bundle responseBundle;
    GetSingleEventNew getSingleEventNew;
    ArrayList<Datum> exhibitorList;
    ExhibitorAdapter exhibitorAdapter;
    RecyclerView rv;
    /**
     * Index of the tab within the response's tab data, set from the arguments in getAgendaDetails
     * and used for every lookup there.
     */
    int TAB_POSITION;


    public Exhibitor() {
    }

    private void initialise(View v) {

        TAB_POSITION=0;
        responseBundle = getArguments();

        exhibitorList = new ArrayList<Datum>();

        exhibitorAdapter = new ExhibitorAdapter(getContext(),exhibitorList,this);
        rv = (RecyclerView) v.findViewById(R.id.exhibitor_rv);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(exhibitorAdapter);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_exhibitor, container, false);
        initialise(v);

        getAgendaDetails();


        return v;
    }

    /**
     * Clears the list first, so calling this again replaces the rows rather than adding to them.
     * It then copies each company field of the tab's entries into fresh Datum objects, in order.
     * An out-of-range tabPosition throws from get.
     */
    public void getAgendaDetails(){
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        TAB_POSITION = responseBundle.getInt("tabPosition");

        exhibitorList.clear();
        for (int i = 0; i < getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().size(); i++) {
            Datum datum = new Datum();
            datum.setCompanyName(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyName());
            datum.setCompanyDesc(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyDesc());
            datum.setCompanyLogo(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyLogo());
            datum.setCompanyWebsite(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyWebsite());
            datum.setFacebook(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getFacebook());
            datum.setTwitter(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getTwitter());
            datum.setLinkedin(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getLinkedin());
            datum.setYoutube(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getYoutube());
            datum.setGplus(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getGplus());
            datum.setCompanyEmail(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyEmail());
            datum.setCompanyPhone(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(i).getCompanyPhone());
            exhibitorList.add(datum);
        }
        // The list changed after it was attached to the adapter, so this redraw is what makes the
        // rows appear.
        exhibitorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every row's outer layout keeps the speaker_layout id. The adapter stores the row's
            // position in its tag as an Integer, which is unboxed here.
            case R.id.speaker_layout:
                int position = (int) v.getTag();
                Intent in = new Intent(getContext(), ExhibitorDetails.class);
                // The detail screen gets the full list plus the index rather than a single entry,
                // so it can pick the entry itself.
                in.putExtra("exdetails", exhibitorList);
                in.putExtra("position", position);
                startActivity(in);
                break;
            default:
                break;
        }
    }
}
