/*
 * Fragment that shows the social feed layout as its whole view, with no further logic.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;

public class SocialFeed extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view= inflater.inflate(R.layout.fragment_social_feed, container, false);
        // The view is inflated with attachToRoot false, because the fragment manager adds it to
        // the container.
        return view;
    }

}
