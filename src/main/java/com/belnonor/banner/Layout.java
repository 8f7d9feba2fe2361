/*
 * Lists one tab's items in a single vertical column, reading the same arguments as the gallery
 * tab: a serialized single-event response under "tabListResponseBundle" and a tab index under
 * "tabPosition". It shares TabImageAdapter with the gallery and differs only in using a linear
 * rather than a grid layout manager.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

/**
 * The layout tab's plans (name and image), one under the other.
 */
public class Layout extends Fragment {
    public Layout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout, container, false);
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) getArguments().getSerializable("tabListResponseBundle");
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.layout_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new TabImageAdapter(getContext(),
                getSingleEventNew.getMessage().getTabData().get(getArguments().getInt("tabPosition")).getData()));
        return v;
    }
}
