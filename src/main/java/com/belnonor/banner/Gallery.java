/*
 * Fills a three-column grid with the image items of one tab from a serialized single-event
 * response. The parent passes the response under "tabListResponseBundle" and the tab's index under
 * "tabPosition". That index picks the tab whose data list goes to TabImageAdapter.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

/**
 * A grid of the gallery tab's images.
 */
public class Gallery extends Fragment {
    public Gallery() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) getArguments().getSerializable("tabListResponseBundle");
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.gallery_rv);
        // Three images per row; for example, seven items fill two full rows and one cell of a
        // third.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(new TabImageAdapter(getContext(),
                getSingleEventNew.getMessage().getTabData().get(getArguments().getInt("tabPosition")).getData()));
        return v;
    }
}
