/*
 * Builds the agenda tab from the tab data in the fragment arguments: a row of date chips, a row of
 * location filters, and the list of items for the chosen date and location. Picking a date or a
 * filter only rebuilds agendaList from the dates already in memory and notifies the adapter; no
 * request is made. The two positions are static, so every instance shares them.
 */
package com.belnonor.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belnonor.R;
import com.belnonor.adapter.AgendaFilterAdapter;
import com.belnonor.network_manager.entities.get_FIlterAgenda.GetFilterAgenda;
import com.belnonor.network_manager.entities.get_single_event_new.AgendaDatum;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The agenda tab: its dates (each a Datum with the date label as name and the items as data), the
 * items of the selected date filtered by location, and a button to the user's favourites.
 * TAB_POSITION and DATE_POSITION tell AgendaAdapter which entries of PreEventTabs' response to update.
 */
public class Agenta extends Fragment implements AgendaDateAdapter.OnAgendaDateSelectedListener, View.OnClickListener {
    /**
     * Public and static, so one value is shared by all instances. onCreateView resets
     * DATE_POSITION to 0 each time a view is made.
     */
    public static int TAB_POSITION, DATE_POSITION;
    static final String ALL = "All";

    List<Datum> dates;
    ArrayList<AgendaDateData> dateList;
    ArrayList<GetFilterAgenda> filterList;
    ArrayList<AgendaDatum> agendaList;
    AgendaDateAdapter dateAdapter;
    AgendaAdapter agendaAdapter;
    Button favBtn;
    /**
     * Starts at ALL, so the first list shows every item of the first date.
     */
    String locationName = ALL;

    public Agenta() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agenta, container, false);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "tabPosition" and a
        // GetSingleEventNew under "tabListResponseBundle".
        TAB_POSITION = bundle.getInt("tabPosition");
        DATE_POSITION = 0;
        dates = ((GetSingleEventNew) bundle.getSerializable("tabListResponseBundle")).getMessage().getTabData()
                .get(TAB_POSITION).getData();

        // The first date starts selected; the filter offers "All" and every location of the tab.
        dateList = new ArrayList<>();
        filterList = new ArrayList<>();
        ArrayList<String> locations = new ArrayList<>();
        locations.add(ALL);
        for (int i = 0; i < dates.size(); i++) {
            AgendaDateData date = new AgendaDateData();
            date.setTitle(dates.get(i).getName());
            date.setSelected(i == DATE_POSITION);
            dateList.add(date);
            for (AgendaDatum item : dates.get(i).getData()) {
                // contains keeps each location once, in first-seen order: items at Hall A, Hall B
                // and Hall A give the filters All, Hall A, Hall B.
                if (!locations.contains(item.getLocation())) locations.add(item.getLocation());
            }
        }
        for (String location : locations) {
            GetFilterAgenda filter = new GetFilterAgenda();
            filter.setFilterName(location);
            filterList.add(filter);
        }
        agendaList = new ArrayList<>();
        // Both adapters get this fragment: the date adapter calls onAgendaDateSelected, and the
        // filter adapter's rows call onClick.
        dateAdapter = new AgendaDateAdapter(getActivity(), dateList, this);
        agendaAdapter = new AgendaAdapter(getActivity(), agendaList);

        setList((RecyclerView) v.findViewById(R.id.agenta_date_rv), dateAdapter, LinearLayoutManager.HORIZONTAL);
        setList((RecyclerView) v.findViewById(R.id.agenta_filter_rv), new AgendaFilterAdapter(filterList, getActivity(), this),
                LinearLayoutManager.HORIZONTAL);
        setList((RecyclerView) v.findViewById(R.id.agenta_rv), agendaAdapter, LinearLayoutManager.VERTICAL);
        favBtn = (Button) v.findViewById(R.id.agenta_fav_btn);
        favBtn.setOnClickListener(this);
        showAgenda();
        return v;
    }

    /**
     * Both rows and the list share this setup; only the scroll direction differs.
     */
    private void setList(RecyclerView rv, RecyclerView.Adapter adapter, int orientation) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
        rv.setAdapter(adapter);
    }

    // The selected date's items at the chosen location (all of them for "All").
    private void showAgenda() {
        // agendaList is the same list the adapter was built with, so it is cleared and refilled in
        // place rather than replaced.
        agendaList.clear();
        for (AgendaDatum item : dates.get(DATE_POSITION).getData()) {
            if (locationName.equals(ALL) || locationName.equals(item.getLocation())) agendaList.add(item);
        }
        agendaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgendaDateSelected(int position) {
        // The old chip is cleared before the new one is marked, so one chip stays selected.
        // Picking the same date leaves it selected because setting it to true comes second.
        dateList.get(DATE_POSITION).setSelected(false);
        dateList.get(position).setSelected(true);
        DATE_POSITION = position;
        dateAdapter.notifyDataSetChanged();
        // locationName is not reset, so the chosen location filter carries over to the new date.
        showAgenda();
    }

    @Override
    public void onClick(View v) {
        if (v == favBtn) {
            startActivity(new Intent(getActivity(), AgendaFav.class));
        } else {
            // A filter row: AgendaFilterAdapter tags it with its name under "locationName".
            locationName = ((Bundle) v.getTag()).getString("locationName");
            showAgenda();
        }
    }
}
