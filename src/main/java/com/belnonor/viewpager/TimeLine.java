/*
 * Fragment that inflates the timeline layout and stores its inner ViewPager in a static field for
 * other classes to reach.
 */
package com.belnonor.viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnonor.R;

public class TimeLine extends Fragment {
    /**
     * Overwritten by each onCreateView, so it refers to the pager of the most recently created
     * view.
     */
    public static ViewPager mChildViewPager;

    public TimeLine() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_time_line, container, false);
        mChildViewPager = (ViewPager) v.findViewById(R.id.timeline_viewpager);
        return v;
    }
}
