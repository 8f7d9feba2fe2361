/*
 * Hosts a two-tab screen of pending meeting requests and the user's schedule, each a single
 * fragment instance made in initialise and returned by the pager adapter. onCreate first loads the
 * saved counters from the counter database into static fields. It then builds the pager and tabs,
 * and finally writes the counters back with the meeting count set to zero and the other three
 * kept. Tabs and pager are linked both ways, so a swipe moves the tab and a tab tap moves the
 * page.
 */
package com.belnonor.Profile;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.UserDatabases;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

public class Meetings extends AppCompatActivity implements View.OnClickListener {
    public ViewPager mViewPager;
    LinearLayout back_button;
    MeetingRequest meetingRequest;
    MySchedules mySchedules;
    CounterDatabase cb;
    Cursor c;
    LinearLayout toolbarLayout;
    PrefManager mprefManager;

    /**
     * Stored counter rows are deleted before the four given values are written.
     */
    public void clearMeetingCount(int cardCount, int friendCount, int meetingCount, int notificationCount) {
        cb.deleteAllCounterDatas();
        cb.updateCounters(cardCount, friendCount, meetingCount, notificationCount);
    }

    public void initialise() {
        mprefManager=new PrefManager(this);
        mySchedules = new MySchedules();
        meetingRequest = new MeetingRequest();
        back_button = (LinearLayout) findViewById(R.id.faq_backbutton);
        cb = new CounterDatabase(this);
        toolbarLayout=(LinearLayout)findViewById(R.id.toolbarLayout);
        // The toolbar colour is the stored primary colour, or a default constant when none is
        // stored; Color.parseColor throws on a string it cannot read.
        toolbarLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_meetings);
        // Must run first, since the following calls use the database helper, back button and
        // fragments set up here.
        initialise();
        updateOfflineDatas();
        loadViewPager();
        loadTabView();
        // Runs after updateOfflineDatas so the three kept counters hold their stored values;
        // opening this screen zeroes only the meeting count.
        clearMeetingCount(UserDatabases.cardCounter, UserDatabases.friendCounter, 0, UserDatabases.notificationCounter);
        back_button.setOnClickListener(this);
    }
    private void loadViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
    }
    private void loadTabView(){
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("New Request"));
        tabLayout.addTab(tabLayout.newTab().setText("My Schedules"));
        // Page changes select the matching tab, and the tab listener below sets the page, keeping
        // the two in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view==back_button){
            finish();
        }
    }

    public void updateOfflineDatas() {
        c = cb.getAllCounterDatas();
        if (c != null) {
            while (c.moveToNext()) {
                // Columns are read by index 1 to 4, so this depends on the counter table's column
                // order. If several rows exist, the last row's values are kept.
                UserDatabases.cardCounter = c.getInt(1);
                UserDatabases.friendCounter = c.getInt(2);
                UserDatabases.meetingCounter = c.getInt(3);
                UserDatabases.notificationCounter = c.getInt(4);

            }
            c.close();
        }
        cb.close();
    }
    public class MyPageAdapter extends FragmentStatePagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(position==0){
                return meetingRequest;
            }
            else{
                return mySchedules;
            }
        }

        @Override
        public int getCount() {
            // Must match the two tabs added in loadTabView.
            return 2;
        }

    }

}
