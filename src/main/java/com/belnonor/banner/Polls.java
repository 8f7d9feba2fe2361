/*
 * Lists the poll items of one tab from the serialized event response and opens the tapped poll in
 * an in-app browser activity. onCreateView resolves the tab by the "tabPosition" argument and
 * stores its data list in a field. The inner adapter reads that field for both the count and the
 * binding, so the field must be set before the adapter is attached.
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
import android.widget.TextView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

import java.util.List;

/**
 * The polls tab's items by name; a tap opens the poll's url in CustomBrowser.
 */
public class Polls extends Fragment {
    /**
     * Shared with PollAdapter; stays null until onCreateView runs.
     */
    List<Datum> al;

    public Polls() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_polls, container, false);
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) getArguments().getSerializable("tabListResponseBundle");
        al = getSingleEventNew.getMessage().getTabData().get(getArguments().getInt("tabPosition")).getData();
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.polls_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new PollAdapter());
        return v;
    }

    /**
     * An inner (non-static) class, so it can reach al and the fragment's startActivity.
     */
    private class PollAdapter extends RecyclerView.Adapter<PollAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.poll_row_name);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Datum poll = al.get(position);
            holder.name.setText(poll.getName());
            // The listener is set again on every bind because a recycled row would otherwise keep
            // the previous poll's click target.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CustomBrowser receives the poll name as "title" and its address as "url".
                    Intent in = new Intent(v.getContext(), CustomBrowser.class);
                    in.putExtra("title", poll.getName());
                    in.putExtra("url", poll.getUrl());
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
