/*
 * Shows one event as swipeable pages under a tab strip, one page per tab in the event's tab data.
 * It reads a serialized GetSingleEventNew from the intent, copies each tab's title and type into
 * tabNames, sizes the per-type fragment arrays to that count, then sets the pager adapter and
 * fills the tab strip. initialise must run before setTabLayout, because it loads the tab list and
 * finds the views that setTabLayout uses. Tab index and page index stay equal because both are
 * built from tabNames in the same order. Each page's fragment is picked by tab type and receives
 * the whole event, the event id and its own index.
 */
package com.belnonor.PreEvent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.banner.Abstract;
import com.belnonor.banner.Agenta;
import com.belnonor.banner.Announcement;
import com.belnonor.banner.Attendees;
import com.belnonor.banner.Booth;
import com.belnonor.banner.CustomTabOne;
import com.belnonor.banner.CustomTabTwo;
import com.belnonor.banner.Downloads;
import com.belnonor.banner.Enquiry;
import com.belnonor.banner.Exhibitor;
import com.belnonor.banner.Feeds;
import com.belnonor.banner.Forum;
import com.belnonor.banner.Gallery;
import com.belnonor.banner.Layout;
import com.belnonor.banner.LocationEvent;
import com.belnonor.banner.Polls;
import com.belnonor.banner.Speakers;
import com.belnonor.banner.Summary;
import com.belnonor.banner.TermsCondition;
import com.belnonor.banner.TweetLine;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.network_manager.entities.get_single_event_new.TabLayoutDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class PreEventDetails extends AppCompatActivity implements View.OnClickListener {

    ViewPager mChildViewPager;
    LinearLayout loadingLayout, readyLayout, backBtn, toolbarLayout;
    Button bookNowBtn, moreEventBtn;
    /**
     * Each fragment array here is sized to the tab count in setTabLayout and indexed by page
     * position; only the slot whose tab type matches is filled, so the other slots stay null.
     */
    Summary[] summaryObj;
    TermsCondition[] termsConditionObj;
    PrefManager mprefManager;
    Announcement[] announcementObj;
    Agenta[] agentaObj;
    String termsCondition;
    Attendees[] attendeesObj;
    LocationEvent[] locationEventObj;
    ArrayList<TabLayoutDatas> tabNames;
    Speakers[] speakersObj;
    Forum[] chatObj;
    Enquiry[] enquiryObj;
    Layout[] layoutObj;
    Polls[] pollObj;
    Exhibitor[] exhibitorsObj;
    Booth[] boothObj;
    Downloads[] downloadsObj;
    Feeds[] feedObj;
    /**
     * TAB_POSITION is the page shown first, read from the "tabPosition" extra with 0 as default.
     */
    int EVENT_ID, TAB_POSITION;
    Gallery[] galleryObj;
    Abstract[] anAbstractObj;
    TweetLine[] tweetLineObj;
    TabLayout catagory_tab;
    TextView titleBar_tv;
    CustomTabOne[] customTabOneObj;
    CustomTabTwo[] customTabTwoObj;
    ArrayList<TabDatum> tabList;
    GetSingleEventNew getSingleEventNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The built-in action bar is hidden; the layout's own toolbar row carries the title and
        // the back button.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_event_details);
        initialise();
        setTabLayout();
        backBtn.setOnClickListener(PreEventDetails.this);
    }

    private void initialise() {

        tabList = new ArrayList<>();
        getSingleEventNew = new GetSingleEventNew();
        TAB_POSITION = getIntent().getIntExtra("tabPosition", 0);
        Log.d("positionb", "value:" + TAB_POSITION);

        // The caller must put a GetSingleEventNew under "tabDetails"; its message supplies the
        // title and the tab data that drive every page.
        getSingleEventNew = (GetSingleEventNew) getIntent().getSerializableExtra("tabDetails");
        tabList = (ArrayList<TabDatum>) getSingleEventNew.getMessage().getTabData();
        tabNames = new ArrayList<>();

        // Reading tabList.get(0) here needs the event to have at least one tab.
        Log.d("tabxx", "tab : " + tabList.get(0).getData().size());
        Log.d("tabxx", " full :" + getSingleEventNew.getMessage().getTabData().size());


        catagory_tab = (TabLayout) findViewById(R.id.preevent_sliding_tab);
        // Fill gravity only matters until loadTabView switches the strip to scrollable mode.
        catagory_tab.setTabGravity(TabLayout.GRAVITY_FILL);

        mChildViewPager = (ViewPager) findViewById(R.id.viewpager_preevent);
        loadingLayout = (LinearLayout) findViewById(R.id.preevent_loading_layout);
        readyLayout = (LinearLayout) findViewById(R.id.preevent_ready_layout);
        backBtn = (LinearLayout) findViewById(R.id.preevent_backBtn);
        titleBar_tv = (TextView) findViewById(R.id.preevent_tabtitle);
        titleBar_tv.setText(getSingleEventNew.getMessage().getTitle());
        mprefManager = new PrefManager(PreEventDetails.this);
        bookNowBtn = (Button) findViewById(R.id.preEventBookNow);
        moreEventBtn = (Button) findViewById(R.id.preEventMoreEvent);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        // The stored primary color, or HttConstants.PRIMARY_COLOR when none is stored, must be a
        // string Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        toolbarLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
    }

    /**
     * A new adapter replaces any earlier one, so the pager rebuilds its pages from the current
     * tabNames.
     */
    public void loadViewPager() {
        mChildViewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view this activity registers as a click source.
        if (view == backBtn) {
            finish();
        }
    }

    /**
     * Tabs are added in tabNames order, so tab i and page i describe the same entry. Scrollable
     * mode lets any number of tabs fit.
     */
    public void loadTabView() {

        catagory_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabNames.size(); i++) {
            catagory_tab.addTab(catagory_tab.newTab().setText(tabNames.get(i).getTabName()));
        }

        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped, so the two stay in step both ways.
        mChildViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(catagory_tab));
        // Needs the adapter already set; ViewPager ignores setCurrentItem while it has no adapter.
        // Out-of-range values are clamped to the last page. It comes after the listener above so
        // the strip selects the same tab.
        mChildViewPager.setCurrentItem(TAB_POSITION);
        catagory_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The tab's position is used directly as the page index, which holds because both
                // come from tabNames.
                mChildViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * FragmentStatePagerAdapter calls getItem only when a page has to be created, and drops pages
     * that are off screen, keeping their saved state.
     */
    class MyPageAdapter extends FragmentStatePagerAdapter {

        public MyPageAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int i) {
            android.support.v4.app.Fragment frag = null;
            if (i >= 0) {
                Log.d("tabnamesxy", i + " :" + tabNames.get(i).getTabName());
                Bundle bundle = new Bundle();

                // Every page gets the whole event plus the "eventId" extra under "event_id", so a
                // page can read its data without another request.
                bundle.putSerializable("tabListResponseBundle", getSingleEventNew);
                bundle.putString("event_id", getIntent().getStringExtra("eventId"));

                // Exact, case-sensitive match on the tab type. "speaker" and "partner" both map to
                // Speakers: for types [about, speaker, partner], page 0 is a Summary, and pages 1
                // and 2 are Speakers stored in speakersObj[1] and speakersObj[2].
                if (tabNames.get(i).getTabType().equals("about")) {
                    bundle.putInt("tabPosition", i);

                    // Each call makes a new fragment and overwrites the array slot, so a slot
                    // holds the most recent instance for that page.
                    summaryObj[i] = new Summary();
                    summaryObj[i].setArguments(bundle);
                    frag = summaryObj[i];
                } else if (tabNames.get(i).getTabType().equals("agenda")) {
                    bundle.putInt("tabPosition", i);
                    agentaObj[i] = new Agenta();
                    agentaObj[i].setArguments(bundle);
                    frag = agentaObj[i];

                } else if (tabNames.get(i).getTabType().equals("attendees")) {
                    bundle.putInt("tabPosition", i);
                    attendeesObj[i] = new Attendees();
                    attendeesObj[i].setArguments(bundle);
                    frag = attendeesObj[i];
                } else if (tabNames.get(i).getTabType().equals("speaker") || tabNames.get(i).getTabType().equals("partner")) {
                    bundle.putInt("tabPosition", i);
                    speakersObj[i] = new Speakers();
                    speakersObj[i].setArguments(bundle);
                    frag = speakersObj[i];
                } else if (tabNames.get(i).getTabType().equals("tweetline")) {
                    bundle.putInt("tabPosition", i);
                    tweetLineObj[i] = new TweetLine();
                    tweetLineObj[i].setArguments(bundle);
                    frag = tweetLineObj[i];
                } else if (tabNames.get(i).getTabType().equals("gallery")) {
                    bundle.putInt("tabPosition", i);
                    galleryObj[i] = new Gallery();
                    galleryObj[i].setArguments(bundle);
                    frag = galleryObj[i];
                } else if (tabNames.get(i).getTabType().equals("feed")) {
                    bundle.putInt("tabPosition", i);
                    feedObj[i] = new Feeds();
                    feedObj[i].setArguments(bundle);
                    frag = feedObj[i];
                } else if (tabNames.get(i).getTabType().equals("enquiry")) {
                    bundle.putInt("tabPosition", i);
                    enquiryObj[i] = new Enquiry();
                    enquiryObj[i].setArguments(bundle);
                    frag = enquiryObj[i];
                } else if (tabNames.get(i).getTabType().equals("venue")) {
                    bundle.putInt("tabPosition", i);
                    locationEventObj[i] = new LocationEvent();
                    locationEventObj[i].setArguments(bundle);
                    frag = locationEventObj[i];
                } else if (tabNames.get(i).getTabType().equals("layout")) {
                    bundle.putInt("tabPosition", i);
                    layoutObj[i] = new Layout();
                    layoutObj[i].setArguments(bundle);
                    frag = layoutObj[i];

                } else if (tabNames.get(i).getTabType().equals("tc")) {
                    bundle.putInt("tabPosition", i);
                    termsConditionObj[i] = new TermsCondition();
                    termsConditionObj[i].setArguments(bundle);
                    frag = termsConditionObj[i];
                } else if (tabNames.get(i).getTabType().equals("polls")) {
                    bundle.putInt("tabPosition", i);
                    pollObj[i] = new Polls();
                    pollObj[i].setArguments(bundle);
                    frag = pollObj[i];
                } else if (tabNames.get(i).getTabType().equals("download")) {
                    bundle.putInt("tabPosition", i);
                    downloadsObj[i] = new Downloads();
                    downloadsObj[i].setArguments(bundle);
                    frag = downloadsObj[i];
                } else if (tabNames.get(i).getTabType().equals("announcement")) {
                    bundle.putInt("tabPosition", i);
                    announcementObj[i] = new Announcement();
                    announcementObj[i].setArguments(bundle);
                    frag = announcementObj[i];
                } else if (tabNames.get(i).getTabType().equals("abstract")) {
                    bundle.putInt("tabPosition", i);
                    anAbstractObj[i] = new Abstract();
                    anAbstractObj[i].setArguments(bundle);
                    frag = anAbstractObj[i];
                } else if (tabNames.get(i).getTabType().equals("exhibitor")) {
                    bundle.putInt("tabPosition", i);
                    exhibitorsObj[i] = new Exhibitor();
                    exhibitorsObj[i].setArguments(bundle);
                    frag = exhibitorsObj[i];
                } else {
                    // A tab type with no page of its own (a forum or booth tab) gets an empty page.
                    frag = new android.support.v4.app.Fragment();
                }

            }
            return frag;

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE treats every page as changed, so notifyDataSetChanged makes the pager
            // call getItem again for all pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Page count equals tabNames.size(), which is zero only when the event has no tabs.
            return tabNames.size();
        }

    }

    /**
     * Converts each TabDatum into a TabLayoutDatas with its title as tab name and its type as tab
     * type. For example, 4 tabs give a 4-entry tabNames and 4-slot arrays.
     */
    private void setTabLayout() {

        for (int i = 0; i < tabList.size(); i++) {
            TabLayoutDatas layout = new TabLayoutDatas();
            layout.setTabName(tabList.get(i).getTitle());
            layout.setTabType(tabList.get(i).getType());
            tabNames.add(layout);
        }
        // The arrays must exist before the adapter is set, because getItem writes into them by
        // page index.
        speakersObj = new Speakers[tabNames.size()];
        summaryObj = new Summary[tabNames.size()];
        agentaObj = new Agenta[tabNames.size()];
        tweetLineObj = new TweetLine[tabNames.size()];
        chatObj = new Forum[tabNames.size()];
        enquiryObj = new Enquiry[tabNames.size()];
        layoutObj = new Layout[tabNames.size()];
        attendeesObj = new Attendees[tabNames.size()];
        pollObj = new Polls[tabNames.size()];
        feedObj = new Feeds[tabNames.size()];
        locationEventObj = new LocationEvent[tabNames.size()];
        announcementObj = new Announcement[tabNames.size()];
        termsConditionObj = new TermsCondition[tabNames.size()];
        galleryObj = new Gallery[tabNames.size()];
        downloadsObj = new Downloads[tabNames.size()];
        boothObj = new Booth[tabNames.size()];
        anAbstractObj = new Abstract[tabNames.size()];
        exhibitorsObj = new Exhibitor[tabNames.size()];

        // The ready layout replaces the loading layout here, since the tab data already arrived
        // with the intent.
        readyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        // The adapter goes in before loadTabView, which selects the first page.
        loadViewPager();
        loadTabView();
    }

}
