/*
 * Runs the app's main screen: a two-page ViewPager with matching tabs, a navigation drawer of
 * links to other screens, and a floating chat button with an unread badge. onCreate binds the
 * views, starts server calls for the colour style, the app-block status and the scan permission,
 * and then shows badge counts that it reads from a local counter database into static fields on
 * UserDatabases. A broadcast receiver is registered in onResume and unregistered in onPause, and
 * it refreshes those badges and the chat count when notifications arrive. Profile fields, colours
 * and the unread chat count come from PrefManager preferences that many methods read. Each
 * Retrofit callback runs later and either updates views or starts another screen.
 */
package com.belnonor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.belnonor.Browser.CustomBrowser;
import com.belnonor.ContactDatas.ContactDetails;
import com.belnonor.Databases.CounterDatabase;
import com.belnonor.GPSLocation.GPSTracker;
import com.belnonor.GcmPushnotification.RegistrationIntentService;
import com.belnonor.HintScreens.HintScreen;
import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.NotificationActivity.NotificationActivity;
import com.belnonor.PreEvent.PreEvent;
import com.belnonor.PreEvent.PreEventSelectEvent;
import com.belnonor.PreEvent.PreEventTabs;
import com.belnonor.Profile.BookingHistory;
import com.belnonor.Profile.CardCollection;
import com.belnonor.Profile.ConnectRequest;
import com.belnonor.Profile.Faq;
import com.belnonor.Profile.Meetings;
import com.belnonor.Profile.ScanBadgeActivity;
import com.belnonor.Profile.Settings;
import com.belnonor.ProfileEdit.ProfileBasicDialog;
import com.belnonor.ProfileEdit.ProfileEdit1;
import com.belnonor.ProfileEdit.ProfileEditIndex;
import com.belnonor.ProfileEdit.SkillsHobbiesDialog;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.UpdateApp.UpdateNewApp;
import com.belnonor.animation.ZoomOutPageTransformer;
import com.belnonor.chatFunction.ChatFriendsListDatas;
import com.belnonor.chatFunction.ChatList;
import com.belnonor.customClass.CustomLayout;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.eventCalendar.EventCalendar;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.ad_dialog.AdDialogData;
import com.belnonor.network_manager.entities.ad_dialog.AdDialogEntity;
import com.belnonor.network_manager.entities.app_setting.AppSettingEntity;
import com.belnonor.network_manager.entities.appstyle.GetAppStyle;
import com.belnonor.network_manager.entities.blockApp.BlockAppDatas;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.utils.InternetConnectivity;
import com.belnonor.utils.PrefManager;
import com.belnonor.viewpager.BHQRCodeDisplay;
import com.belnonor.viewpager.BioEditDialog;
import com.belnonor.viewpager.PeopleAround;
import com.belnonor.viewpager.PinnedEvent;
import com.belnonor.viewpager.TimeLine;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One onClick serves every clickable view and chooses its branch by comparing the view's identity.
 * The network listener interface delivers connectivity changes to onNetworkCHanged.
 */
public class HomePage extends AppCompatActivity implements View.OnClickListener, InternetConnectivity.NetworkStateChangedListener {

    // Variables Initializations and Declarations..
    public static TextView dUserDesig;
    /**
     * The drawer name and designation views are static, like mainLayout below. They hold whichever
     * HomePage instance most recently ran initilaiseViews.
     */
    public static TextView dUserName;
    /**
     * The static showSnackBar needs this view, so it works only after initilaiseViews has assigned
     * it.
     */
    public static CoordinatorLayout mainLayout;
    /**
     * Holds the text "true" or "false". initilaiseViews resets it to "false" and appSettingsAPI
     * replaces it with the server's value. A value of "true" makes that call finish this activity
     * after it opens the update screen.
     */
    public static String MANDATORY_UPDATE;
    /**
     * Assigned in loadViewPager. It is static, so other code can switch pages without holding this
     * activity.
     */
    public static ViewPager mViewPager;
    CircularImageView propic;
    TabLayout tabLayout;
    Toolbar toolbar;
    NestedScrollView nestedScrollView;
    /**
     * getAdDialogAPI fills this and DIALOG_URL from the first entry whose show flag is "1". They
     * stay null until that happens.
     */
    String DIALOG_IMAGE;
    String DIALOG_URL;
    /**
     * getAdDialogAPI sets this to true when it finds an ad to show, and showDialog sets it back to
     * false once the dialog is built.
     */
    Boolean ADMIN_DIALOG_VISIBLITY = false;
    Dialog ad_Dialog;
    /**
     * getCounterDatas closes this database after every read. Each refresh therefore calls
     * getAllCounterDatas again instead of holding the database open.
     */
    CounterDatabase db;
    /**
     * Holds the cursor last passed to getCounterDatas. That method closes it when it finishes
     * reading.
     */
    Cursor c;
    LinearLayout drawerBgLayout;
    LinearLayout nav_friendCounterCircle, nav_cardCounterCircle, nav_meetingCounterCircle;
    TextView nav_cardCounterText, nav_meetingCounterText, nav_friendCounterText;
    /**
     * These are boxed and stay null until the first onResume. The skills timer unboxes
     * isForeground, which onResume has set by the time the timer's ten seconds run out in the
     * normal lifecycle.
     */
    Boolean isBackground;
    Boolean isForeground;
    DrawerLayout drawer;
    LinearLayout dProfile, dScan, dConnectRequest, dSettings, dMeeting, dCardcollection, dEditBio, dCalendar, dChat, dRefer, dbookingHistory;
    LinearLayout dBoost, dFaq, dFeedback;
    LinearLayout homeLoading, homeLoaded;
    ImageView homeQrCode;
    public FloatingActionButton fab;
    LinearLayout fabUnreadChatLayout;
    TextView fabUnreadChatCount;
    LinearLayout locationStrip, locationStripChangeLocation, locationStripClose;
    public FloatingActionButton fab_atm;
    PrefManager mprefManager;
    InternetConnectivity internetConnectivity;

    // Global Variables
    String FEEDBACKURL;
    /**
     * Request code for the chat list opened from the fab. onActivityResult matches it to refresh
     * the unread badge.
     */
    int CHAT_COUNT_ACTIVITY = 678;
    ArrayList<ChatFriendsListDatas> al_chat;
    ArrayList<ContactDetails> contact_list;
    /**
     * This list is the kind that getQuery turns into an encoded query string.
     */
    public List<NameValuePair> nameValuePairs;

    // events initial Screen..
    PreEventSelectEvent preEventSelectObj = new PreEventSelectEvent();
    /**
     * This is page 0 of the pager, and peopleAroundObj below is page 1.
     */
    PreEventTabs preEventTabsObj = new PreEventTabs();

    // PeopleAround..
    PeopleAround peopleAroundObj = new PeopleAround();

    /**
     * Created with the activity, but MyPageAdapter never returns this fragment or pinnedEventObj.
     */
    PreEvent preEventObj = new PreEvent();
    PinnedEvent pinnedEventObj = new PinnedEvent();
    /**
     * get_auto_location replaces this tracker on every call, including each timed retry.
     */
    GPSTracker mGPSTracker;

    /**
     * Starts as the empty text. It is public so other classes can write it.
     */
    public String PINNED_EVENT_ID = "";

    /**
     * Opens the hint screen once for the home location. After that the stored flag keeps it from
     * opening again.
     */
    private void setHintScreens() {

        // The flag is stored as the text "true" or "false", and a missing
        // key defaults to "true", so the hint shows on first run.
        SharedPreferences sp = getSharedPreferences("hint_credential", MODE_PRIVATE);
        String people_around_screen = sp.getString("people_around_screen", "true");

        if (people_around_screen.equals("true")) {

            Intent in = new Intent(this, HintScreen.class);
            in.putExtra("screen_location", "home");
            startActivity(in);

            // The flag flips right after the hint starts, so leaving the hint early still counts
            // as having seen it. commit writes synchronously before the method returns.
            SharedPreferences.Editor et = sp.edit();
            et.putString("people_around_screen", "false");
            et.commit();
        }
    }

    /**
     * Copies columns 1 to 4 of each row into the static counters on UserDatabases, and column 0 is
     * not read. With several rows the last one wins. Example: a row (x, 3, 0, 2, 5) gives card 3,
     * friend 0, meeting 2 and notification 5.
     */
    public void getCounterDatas(Cursor c) {

        // The cursor is kept in the field, and each call replaces the field's value.
        this.c = c;
        if (this.c != null) {
            while (this.c.moveToNext()) {
                UserDatabases.cardCounter = c.getInt(1);
                UserDatabases.friendCounter = c.getInt(2);
                UserDatabases.meetingCounter = c.getInt(3);
                UserDatabases.notificationCounter = c.getInt(4);
            }
            this.c.close();
        }
        // Runs whether or not the cursor was null, so the database is closed after every call.
        db.close();
    }

    /**
     * Shows each drawer badge only for a positive count, so zero or a negative count hides it.
     * Example: cardCounter 3 shows the card circle with "3", and meetingCounter 0 hides the
     * meeting circle.
     */
    public void updateCounterCircle() {

        if (UserDatabases.cardCounter > 0) {
            nav_cardCounterCircle.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into text. Passing the raw int to
            // setText would be read as a string resource id.
            nav_cardCounterText.setText("".concat(UserDatabases.cardCounter + ""));
        } else {
            nav_cardCounterCircle.setVisibility(View.GONE);
        }

        if (UserDatabases.meetingCounter > 0) {
            nav_meetingCounterCircle.setVisibility(View.VISIBLE);
            nav_meetingCounterText.setText("".concat(UserDatabases.meetingCounter + ""));
        } else {
            nav_meetingCounterCircle.setVisibility(View.GONE);
        }

        if (UserDatabases.friendCounter > 0) {
            nav_friendCounterCircle.setVisibility(View.VISIBLE);
            nav_friendCounterText.setText("".concat(UserDatabases.friendCounter + ""));
        } else {
            nav_friendCounterCircle.setVisibility(View.GONE);
        }

        if (UserDatabases.notificationCounter > 0) {

        }

    }

    /**
     * Clears the stored counters and then writes the four new counts, in that order. The drawer
     * badges change only when getCounterDatas and updateCounterCircle run afterwards.
     */
    public void updateNotificationCounters(int cardCount, int friendCount, int meetingCount, int notificationCount) {
        db.deleteAllCounterDatas();
        db.updateCounters(cardCount, friendCount, meetingCount, notificationCount);
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated home
     * layout. onCreate relies on the fields bound here before it does anything else.
     */
    public void initilaiseViews() {

        homeLoaded = (LinearLayout) findViewById(R.id.home_loaded);
        homeLoading = (LinearLayout) findViewById(R.id.home_loading);

        // Content stays hidden until getAppStyle succeeds or fails.
        homeLoading.setVisibility(View.VISIBLE);
        homeLoaded.setVisibility(View.GONE);

        // Stays empty until clickFeedback supplies a URL for the location strip's button.
        FEEDBACKURL = "";

        drawerBgLayout = (LinearLayout) findViewById(R.id.drawerBgLayout);

        // Resets on every creation, so a value left over from an earlier instance does not carry
        // into this one.
        MANDATORY_UPDATE = "false";
        // Writes a fixed event id into the shared PrefConstants field each time the activity is
        // created.
        PrefConstants.EVENT_ID = "25783";

        mprefManager = new PrefManager(this);
        // Resets the stored more-events value to "0" each time this screen is created.
        mprefManager.setString(PrefConstants.MORE_EVENTS, "0");

        // Home Page items
        homeQrCode = (ImageView) findViewById(R.id.home_qrCode);
        homeQrCode.setOnClickListener(this);

        // Starts as an empty list on each creation.
        al_chat = new ArrayList<>();
        mainLayout = (CoordinatorLayout) findViewById(R.id.home_cordinator_layout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.homepage_nested_scrollview);
        tabLayout = (TabLayout) findViewById(R.id.home_tab_layout);
        nav_friendCounterCircle = (LinearLayout) findViewById(R.id.nav_friendCounterCircle);
        nav_cardCounterCircle = (LinearLayout) findViewById(R.id.nav_cardCounterCircle);
        nav_meetingCounterCircle = (LinearLayout) findViewById(R.id.nav_meetingCounterCircle);
        nav_cardCounterText = (TextView) findViewById(R.id.nav_cardCounterText);
        nav_meetingCounterText = (TextView) findViewById(R.id.nav_meetingCounterText);
        nav_friendCounterText = (TextView) findViewById(R.id.nav_friendCounterText);

        // Opened here so that onCreate and onResume can read the counters right away.
        db = new CounterDatabase(this);
        propic = (CircularImageView) findViewById(R.id.drawer_user_photo);
        dUserName = (TextView) findViewById(R.id.drawer_user_name);
        dUserDesig = (TextView) findViewById(R.id.drawer_designation);
        // The name, the designation and the photo all go to the same profile-editor branch in
        // onClick.
        dUserName.setOnClickListener(this);
        dUserDesig.setOnClickListener(this);
        propic.setOnClickListener(this);

        // Drawer onclick items
        dEditBio = (LinearLayout) findViewById(R.id.edit_bio_btn);
        dProfile = (LinearLayout) findViewById(R.id.navigation_profile);
        dScan = (LinearLayout) findViewById(R.id.navigation_scan_badge);
        dCardcollection = (LinearLayout) findViewById(R.id.navigation_card_collection);
        dChat = (LinearLayout) findViewById(R.id.navigation_chat);
        dConnectRequest = (LinearLayout) findViewById(R.id.navigation_friend_request);
        dMeeting = (LinearLayout) findViewById(R.id.navigation_meeting);
        dSettings = (LinearLayout) findViewById(R.id.navigation_settings);
        dCalendar = (LinearLayout) findViewById(R.id.navigation_eventCalendar);
        dbookingHistory = (LinearLayout) findViewById(R.id.navigation_booking_history);
        dRefer = (LinearLayout) findViewById(R.id.navigation_share);
        dFeedback = (LinearLayout) findViewById(R.id.navigation_feedback);
        dFaq = (LinearLayout) findViewById(R.id.navigation_faq);
        dBoost = (LinearLayout) findViewById(R.id.navigation_boost);

        // Floating action Button
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab_atm = (FloatingActionButton) findViewById(R.id.fab_atm);

        // onClick closes this drawer after most navigation entries, and onBackPressed checks it
        // first.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // location Strip
        locationStrip = (LinearLayout) findViewById(R.id.home_location_strip);
        locationStripClose = (LinearLayout) findViewById(R.id.home_location_strip_close);
        locationStripChangeLocation = (LinearLayout) findViewById(R.id.home_location_strip_change_button);

        // Unread Chat Count
        fabUnreadChatLayout = (LinearLayout) findViewById(R.id.fab_unread_chat_layout);
        fabUnreadChatCount = (TextView) findViewById(R.id.fab_unread_chat_count);

        // Network Change Checker..
        internetConnectivity = new InternetConnectivity(this, this);
        // Starts delivering connectivity changes to onNetworkCHanged while this activity is alive.
        internetConnectivity.registerInternetReceiver();

    }

    /**
     * The order matters: views are bound before anything uses them. Retrofit delivers its
     * callbacks on the main thread, which onCreate holds until it returns, so fields such as
     * toolbar are assigned before getAppStyle's callback can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        initilaiseViews();

        // calling Functions
        getAppStyle();
        blockApp();

        toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before. The app name is shown in upper case.
        getSupportActionBar().setTitle(getString(R.string.app_name).toUpperCase());

        // The counters are read before the badges are drawn, so updateCounterCircle shows the
        // stored values and not the static defaults.
        getCounterDatas(db.getAllCounterDatas());
        updateCounterCircle();
        setScrollingfabListener();
        // check User basic profile
        CheckBasicProfile();

        Log.d("USERIDHOME", "" + mprefManager.getString(PrefConstants.USERID, ""));

        // Load the Default ViewPager
        loadViewPager();

        //Load Tab bar
        loadTabView();

        //Go to the front Page
        mViewPager.setCurrentItem(0);
        // This listener is added after the pager is already on page 0, so it does not fire for the
        // first page. The fab's starting visibility comes from the layout until the user changes
        // pages.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page hides both the fab and its unread badge.
                if (position == 0) {
                    fab.hide();
                    fabUnreadChatLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    // The second page turns the fab into the chat shortcut with the chat icon.
                    fab.show();
                    fab.setImageResource(R.drawable.nd_chat_selected);
                    // The badge is shown first. Then setChatCounter hides it again when the stored
                    // count is "0", so a count of "4" shows "4" and a count of "0" ends hidden.
                    fabUnreadChatLayout.setVisibility(View.VISIBLE);
                    if (!mprefManager.getString(PrefConstants.UNREAD_CHAT_COUNT, "0").equals("0")) {
                        fabUnreadChatLayout.setVisibility(View.VISIBLE);
                        fabUnreadChatCount.setText("" + mprefManager.getString(PrefConstants.UNREAD_CHAT_COUNT, "0"));
                    }
                    setChatCounter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onclick listeners
        fab.setOnClickListener(this);
        // This second button jumps to a child page of the timeline (see its onClick branch).
        fab_atm.setOnClickListener(this);

        // Every drawer entry sends its clicks to this activity's onClick, which tells them apart
        // by view identity.
        dProfile.setOnClickListener(this);
        dCardcollection.setOnClickListener(this);
        dScan.setOnClickListener(this);
        dConnectRequest.setOnClickListener(this);
        dMeeting.setOnClickListener(this);
        dMeeting.setOnClickListener(this);
        dCalendar.setOnClickListener(this);
        dbookingHistory.setOnClickListener(this);
        dRefer.setOnClickListener(this);
        dFaq.setOnClickListener(this);
        dFeedback.setOnClickListener(this);
        dBoost.setOnClickListener(this);
        dEditBio.setOnClickListener(this);
        dSettings.setOnClickListener(this);
        dChat.setOnClickListener(this);
        locationStripChangeLocation.setOnClickListener(this);
        locationStripClose.setOnClickListener(this);

        //set profile picture..
        setProPic();

        //check the user have the permission to scan
        checkScanBadgeAllowed();

        // Set data in the Drawer Layout
        dUserName.setText(mprefManager.getString(PrefConstants.FNAME, "").concat(" ").concat(mprefManager.getString(PrefConstants.LNAME, "")));
        // The designation shows the empty text when none is stored, and the name line above joins
        // first and last name with a space.
        dUserDesig.setText(mprefManager.getString(PrefConstants.DESIGNATION, ""));

        // Links the toolbar's navigation icon to the drawer so that tapping it opens and closes
        // the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state after the toggle is
        // attached.
        toggle.syncState();
    }

    // api call for blockApp
    private void blockApp() {

        // Asks the server whether the app is blocked for the selected event. Only the status "0"
        // acts; any other reply or a failure leaves the home screen as it is.
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // The event id comes from preferences and is the empty text when none is stored.
        Call<BlockAppDatas> call = apiService.blockApp("YOUR_API_KEY", mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));

        call.enqueue(new retrofit2.Callback<BlockAppDatas>() {
            @Override
            public void onResponse(Call<BlockAppDatas> call, Response<BlockAppDatas> response) {
                // A missing body, such as an error response, is sent to onFailure with the HTTP
                // code. Here onFailure does nothing.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                if (response.body().getStatus().equals("0")) {
                    Intent in = new Intent(HomePage.this, BlockApp.class);
                    in.putExtra("blockTitle", response.body().getTitle());
                    // Clearing the task removes this screen from the back stack, so Back cannot
                    // return to it from BlockApp.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    in.putExtra("blockDesc", response.body().getMessage());
                    startActivity(in);
                    // The activity finishes right after it hands over to the block screen.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BlockAppDatas> call, Throwable t) {
            }
        });
    }

    // function to fetch the color datas
    private void getAppStyle() {
        // Fetches two theme colours, stores both, and applies the first one to the toolbar, tabs,
        // drawer header and fab.
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        Call<GetAppStyle> call = apiService.appStyle("YOUR_API_KEY", mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));

        call.enqueue(new retrofit2.Callback<GetAppStyle>() {
            @Override
            public void onResponse(Call<GetAppStyle> call, Response<GetAppStyle> response) {
                // A missing body goes to onFailure, which reveals the content and shows a toast.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                String status = response.body().getStatus();

                // Only the status "1" applies colours. Any other status leaves the loading view in
                // place.
                if (status.equals("1")) {
                    Log.d("colorx876574365", "color 1: " + response.body().getData().getColorHexa1());
                    Log.d("colorx876574365", "color 2: " + response.body().getData().getColorHexa2());

                    // Both colours are saved, but only colour one is applied in this callback.
                    // Colour two is only stored here.
                    mprefManager.setString(PrefConstants.PRIMARY_COLOR_ONE, response.body().getData().getColorHexa1());
                    mprefManager.setString(PrefConstants.PRIMARY_COLOR_TWO, response.body().getData().getColorHexa2());

                    //Setting color in the Layouts..
                    toolbar.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
                    // Each colour is read back from preferences with HttConstants.PRIMARY_COLOR as
                    // the fallback. Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named
                    // colour, and throws IllegalArgumentException for anything else.
                    tabLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
                    drawerBgLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
                    // The fab is tinted through a ColorStateList, because a FloatingActionButton
                    // takes its fill from its background tint.
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR))));

                    // The loading view set in initilaiseViews is swapped for the content here and
                    // in onFailure, so it stays up when the style call returns another status.
                    homeLoading.setVisibility(View.GONE);
                    homeLoaded.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetAppStyle> call, Throwable t) {
                // Without a style the content shows in the default colours.
                homeLoading.setVisibility(View.GONE);
                homeLoaded.setVisibility(View.VISIBLE);
                // The toast appears for both network errors and missing bodies, because the
                // null-body path also calls this method.
                Toast.makeText(HomePage.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the activity as in the foreground for the skills timer, registers the notification
     * receiver, and refreshes the badges, photo and name. These may have changed while another
     * screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
        isForeground = true;
        // Logs 'app activate' App Event.
        AppEventsLogger.activateApp(this);
        // The actions go into the same filter field on every resume. Adding an action that is
        // already in an IntentFilter leaves the filter unchanged.
        inf.addAction("ACTION_NEW_PUSH_CARD");
        inf.addAction("ACTION_NEW_CONNECT_REQUEST");
        inf.addAction("ACTION_NEW_OTHER_NOTIFICATION");
        inf.addAction("ACTION_NEW_CONNECT_REQUEST");
        inf.addAction("ACTION_NEW_MEETING_REQUEST");
        inf.addAction("NEW_CHAT_ACTION");
        // Pairs with unregisterReceiver in onPause, so broadcasts update the badges only while
        // this screen is visible.
        registerReceiver(br, inf);

        // notification counter update
        getCounterDatas(db.getAllCounterDatas());
        // The counters are reread from the database here because a notification may have written
        // new counts while the receiver was unregistered.
        updateCounterCircle();

        // Reloads the photo, name and designation so edits made in the profile screens show on
        // return.
        setProPic();
        dUserName.setText(mprefManager.getString(PrefConstants.FNAME, "").concat(" ").concat(mprefManager.getString(PrefConstants.LNAME, "")));
        dUserDesig.setText(mprefManager.getString(PrefConstants.DESIGNATION, ""));
    }

    /**
     * Undoes what onResume set up: it unregisters the receiver and flips the foreground flags that
     * the skills timer checks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(this);
        // The receiver is registered in every onResume, so each pause unregisters a receiver that
        // is currently registered.
        unregisterReceiver(br);
        isBackground = true;
        isForeground = false;
    }

    /**
     * Back works in steps: first it closes an open drawer, then it returns from page 1 to page 0,
     * and only on page 0 does it finish the activity.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Any page after the first goes back to page 0 instead of leaving the screen.
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(0);
            } else {
                finish();
            }
        }
    }

    /**
     * Returning true tells the system to show the inflated menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_page, menu);
        return true;
    }

    /**
     * The notification and search items each open their own screen and report the click as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home_notification) {
            Intent in = new Intent(this, NotificationActivity.class);
            startActivity(in);
            return true;
        } else if (id == R.id.action_home_search) {
            startActivity(new Intent(this, SearchEvents.class));
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // function to set Profile PIcture in the Drawer Menu..
    public void setProPic() {

        // A stored photo URL is trimmed and loaded. The userpic drawable stays as the placeholder
        // and is also shown if loading fails.
        if (!mprefManager.getString(PrefConstants.PHOTOURL, "").equals("")) {
            // .resize(width,height) function for resizing the picture
            Picasso.with(this).load(mprefManager.getString(PrefConstants.PHOTOURL, "").trim()).placeholder(R.drawable.userpic).error(R.drawable.userpic).resize(250, 200).into(propic);
        } else {
            // Without a stored URL a fixed remote default image is requested. resize scales the
            // image to 250 by 200 before it goes into the circular view.
            Picasso.with(this).load("https://netwise.example/ios_images/userpic.jpg").placeholder(R.drawable.userpic).error(R.drawable.userpic).resize(250, 200).into(propic);
        }
    }

    /**
     * Filled with actions in onResume and reused for each registration.
     */
    private IntentFilter inf = new IntentFilter();
    /**
     * The card, connect, meeting and other-notification broadcasts all do the same thing: they
     * reload the counts from the local database instead of reading them from the intent. The chat
     * broadcast updates only the fab badge.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("ACTIONB", "" + action);
            // The checks are separate ifs and not else-ifs, but each broadcast carries one action,
            // so one branch runs per broadcast.
            if (action.equals("ACTION_NEW_PUSH_CARD")) {
                String frndId = intent.getStringExtra("friendId");

                // notification counter update
                getCounterDatas(db.getAllCounterDatas());
                updateCounterCircle();
            }
            if (action.equals("ACTION_NEW_CONNECT_REQUEST")) {
                String frndId = intent.getStringExtra("friendId");

                // notification counter update
                getCounterDatas(db.getAllCounterDatas());
                updateCounterCircle();
            }
            if (action.equals("ACTION_NEW_MEETING_REQUEST")) {
                String frndId = intent.getStringExtra("friendId");

                // notification counter update
                getCounterDatas(db.getAllCounterDatas());
                updateCounterCircle();
            }
            if (action.equals("ACTION_NEW_OTHER_NOTIFICATION")) {
                String frndId = intent.getStringExtra("friendId");

                // notification counter update
                getCounterDatas(db.getAllCounterDatas());
                updateCounterCircle();
            }
            // unread chat count update
            if (action.equals("NEW_CHAT_ACTION")) {
                // The count comes from preferences and not from the intent. Unlike setChatCounter,
                // this branch shows the badge for any stored value, including "0".
                String unreadCount = mprefManager.getString(PrefConstants.UNREAD_CHAT_COUNT, "0");
                fabUnreadChatLayout.setVisibility(View.VISIBLE);
                fabUnreadChatCount.setText("" + unreadCount);
            }

        }
    };

    // Function to load the view Pager
    public void loadViewPager() {
        // initilaising the viewPager and set Adapter..
        mViewPager = (ViewPager) findViewById(R.id.viewpager_home);
        // Passing true makes the pager draw pages in reverse order, as the zoom-out transform
        // needs.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The adapter uses the support fragment manager, so its pages live with this activity's
        // fragments.
        MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager());
        // Once the adapter is set, setCurrentItem and getCurrentItem elsewhere in this activity
        // refer to its two pages.
        mViewPager.setAdapter(adapter);
    }

    // Function to load the tab layour in Viewpager config
    public void loadTabView() {

        // adding tabs in the Tablayout..
        for (int i = 0; i < 2; i++) {
            // Adds two tabs, one for each adapter page, using the first two entries of ICONS.
            tabLayout.addTab(tabLayout.newTab().setIcon(getResources().getDrawable(ICONS[i])));
        }

        // onclick listeners for viewPager pages onchange
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // onclick listener for onTabbar items selectin..
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab moves the pager to that page and switches to the active icon.
            // Unselecting restores the plain icon from the same index in ICONS.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // ICONS_ACTIVE and ICONS are parallel arrays, so the tab position chooses the
                // matching pair.
                tabLayout.getTabAt(tab.getPosition()).setIcon(getResources().getDrawable(ICONS_ACTIVE[tab.getPosition()]));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselecting restores the plain icon at the same position.
                tabLayout.getTabAt(tab.getPosition()).setIcon(getResources().getDrawable(ICONS[tab.getPosition()]));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Integer array to store the TabBar items
    final int[] ICONS = new int[]{R.drawable.nd_timeline, R.drawable.nd_peoplearound, R.drawable.nd_review};
    /**
     * Holds a drawable id, but nothing in this activity reads it.
     */
    final int NEW_CHAT_ICON_FADE = R.drawable.new_chat_icon_fade;
    /**
     * Same order as ICONS: each index is the selected form of that tab's icon.
     */
    final int[] ICONS_ACTIVE = new int[]{R.drawable.nd_timeline_selected, R.drawable.nd_peoplearound_selected, R.drawable.nd_review_selected};

    // fragment manager and over ride fragment config for view pager
    class MyPageAdapter extends FragmentStatePagerAdapter {

        /**
         * Builds an adapter over the given fragment manager. loadViewPager passes the support
         * manager.
         */
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fixed fragment instances created with the activity. Index 0 is the event
         * tabs and index 1 is the people-around page.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return preEventTabsObj;
            } else if (i == 1) {
                return peopleAroundObj;
            } else {
                return null;
            }
        }

        /**
         * Must agree with the two tabs added in loadTabView, or tabs and pages would not line up.
         */
        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
         * onActivityResult and get_auto_location rely on this to redraw the pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    // On click listeners
    @Override
    public void onClick(View v) {
        // The fab opens the chat list for a result, so onActivityResult can refresh the unread
        // badge afterwards. The drawer's chat entry opens the same screen without asking for a
        // result.
        if (v == fab) {
            Intent intent = new Intent(this, ChatList.class);
            startActivityForResult(intent, CHAT_COUNT_ACTIVITY);
        } else if (v == dChat) {
            Intent intent = new Intent(this, ChatList.class);
            startActivity(intent);

        } else if (v == dProfile || v == dUserDesig || v == dUserName || v == propic) {
            // The profile entry, name, designation and photo all open the profile editor and then
            // close the drawer.
            Intent in = new Intent(this, ProfileEditIndex.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dCardcollection) {
            Intent in = new Intent(this, CardCollection.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dScan) {
            Intent in = new Intent(this, ScanBadgeActivity.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dConnectRequest) {
            Intent in = new Intent(this, ConnectRequest.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dMeeting) {
            Intent in = new Intent(this, Meetings.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dCalendar) {
            Intent in = new Intent(this, EventCalendar.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dbookingHistory) {
            Intent in = new Intent(this, BookingHistory.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dSettings) {
            Intent in = new Intent(this, Settings.class);
            startActivity(in);
            drawer.closeDrawer(GravityCompat.START);
        } else if (v == dRefer) {
            // The drawer is closed first. Then a plain-text share intent goes through a chooser so
            // the user picks the app to share with.
            drawer.closeDrawer(GravityCompat.START);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Try this networking app. It will help you connect with important people near you. https://play.google.com/store/apps/details?id=com.netwise.app&hl=en");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
            startActivity(Intent.createChooser(intent, "Share Netwise"));
        } else if (v == dFaq) {
            drawer.closeDrawer(GravityCompat.START);
            Intent in = new Intent(this, Faq.class);
            startActivity(in);
        } else if (v == dFeedback) {
            drawer.closeDrawer(GravityCompat.START);

            // A mailto URI lets ACTION_SENDTO offer only email apps. The subject and body are
            // filled in before the chooser opens.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "contact@netwise.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Netwise");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "" + "\n\n\n\n\n" + "Sent from Netwise App");
            startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
        } else if (v == dBoost) {
            drawer.closeDrawer(GravityCompat.START);
            // The boost dialog can be dismissed. The bio dialog below cannot, so it closes only
            // through its own controls.
            BoostFragment frags = new BoostFragment();
            frags.setCancelable(true);
            frags.show(getSupportFragmentManager(), "f");
        } else if (v == dEditBio) {
            drawer.closeDrawer(GravityCompat.START);
            BioEditDialog frag = new BioEditDialog();
            frag.setCancelable(false);
            frag.show(getSupportFragmentManager(), "f");
        } else if (v == fab_atm) {
            // The outer pager goes to page 0 first. Then the timeline's static child pager moves
            // to its second page, so TimeLine.mChildViewPager must already be set.
            mViewPager.setCurrentItem(0);
            TimeLine.mChildViewPager.setCurrentItem(1);
        } else if (v == locationStripChangeLocation) {
            // Opens CustomBrowser on the URL that clickFeedback stored. FEEDBACKURL is the empty
            // text if that method has not run.
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title", "FeedBack");
            ins.putExtra("url", FEEDBACKURL);
            startActivity(ins);
            // The strip is hidden once its button has been used.
            locationStrip.setVisibility(View.GONE);
        } else if (v == locationStripClose) {
            locationStrip.setVisibility(View.GONE);
        } else if (v == homeQrCode) {
            // Opens the QR dialog and then closes the drawer.
            createRandomNumber();
            drawer.closeDrawer(GravityCompat.START);

        }
    }

    // create a random number foor generating the QR Code
    private void createRandomNumber() {
        /* Initialize Random class */
        Random r = new Random();
        /* Initialize two random int values */
        long i1 = r.nextInt(86420);
        // The bound of nextInt is exclusive, so each random part falls between 0 and 86419.
        long i2 = r.nextInt(86420);

        // Example: i1 = 512, user id "42", i2 = 86000 gives "5124286000". The split between the
        // parts cannot be recovered from the string alone.
        String qrCode = i1 + mprefManager.getString(PrefConstants.USERID, "") + i2;
        // The combined code is written to the log.
        Log.d("qrCodexx", "value: " + qrCode);

        // The dialog is cancelable and shares the tag "f" with the other dialogs in this activity.
        BHQRCodeDisplay frag = new BHQRCodeDisplay();
        frag.setCancelable(true);
        frag.show(getSupportFragmentManager(), "f");
    }

    // function called when network is changed..
    @Override
    public void onNetworkCHanged(Boolean isAvailable) {
        // The Boolean is unboxed here. Only a loss of connection shows a message, and regaining it
        // shows nothing.
        if (!isAvailable) {
            // Goes through the static showSnackBar, so the message appears in mainLayout.
            showSnackBar("Please check the Internet Connection");
        }
    }


    // used for getting the url encoded text for api call
    @NonNull
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        // Joins the pairs as name=value with an ampersand between them, encoding each part as
        // UTF-8. Example: pairs (a, "x y") and (b, "1&2") give "a=x+y&b=1%262". An empty list
        // gives "".
        StringBuilder result = new StringBuilder();
        // The first flag keeps a separator from appearing before the first pair.
        boolean first = true;

        for (NameValuePair pair : params) {
            if (first)
                first = false;
            else
                result.append("&");

            // Names and values are encoded separately, so an = or & inside them cannot break the
            // query.
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));

        }

        return result.toString();
    }

    // function to check the Designation and Company value are not empty.
    // if so redirect the user to the profile 1 page to fill the datas..
    public void checkIfUserFinishedProfilePages() {
        // A designation or company that is empty or equals the text "null" counts as not filled.
        // Either field failing sends the user to ProfileEdit1 with a toast.
        if (mprefManager.getString(PrefConstants.DESIGNATION, "").equals("")
                || mprefManager.getString(PrefConstants.DESIGNATION, "").equals(null)
                || mprefManager.getString(PrefConstants.DESIGNATION, "").equals("null")

                || mprefManager.getString(PrefConstants.COMPANY, "").equals("")
                || mprefManager.getString(PrefConstants.COMPANY, "").equals(null)
                || mprefManager.getString(PrefConstants.COMPANY, "").equals("null")) {

            // The toast and the screen change happen together, so the message appears as the edit
            // page opens.
            Intent in = new Intent(this, ProfileEdit1.class);
            Toast.makeText(this, "Please fille the empty fields", Toast.LENGTH_SHORT).show();
            startActivity(in);
        }
    }

    // function to show ad banner from Admin Panel
    private void showDialog(final String image_url, final String link_url) {
        // The flag is cleared as soon as an ad is built, so the same fetched ad is not shown
        // twice.
        ADMIN_DIALOG_VISIBLITY = false;
        ad_Dialog = new Dialog(this);
        // requestFeature must come before setContentView. Android throws if a window feature is
        // requested after content is set.
        ad_Dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ad_Dialog.setContentView(R.layout.ad_layout);
        ImageView close = (ImageView) ad_Dialog.findViewById(R.id.btnClose);
        CustomLayout ad_img = (CustomLayout) ad_Dialog.findViewById(R.id.ad_image_bg);

        // Picasso fills the ad view asynchronously, so the dialog can appear before the image
        // arrives.
        Picasso.with(this).load(image_url).into(ad_img);
        // The image becomes clickable only when a link is present. Tapping it opens the link in
        // whatever app handles ACTION_VIEW for that URI.
        if (!link_url.equals("")) {
            ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(link_url));
                    startActivity(i);
                }
            });
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_Dialog.dismiss();
            }
        });
        // A transparent window background leaves only the ad layout visible around the rounded
        // content.
        ad_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog stays open until the close button is tapped or it is dismissed.
        ad_Dialog.show();
    }

    /**
     * Starts RegistrationIntentService as a service.
     */
    private void registrationGCM() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * Both branches need RESULT_OK. Request code 1 rebuilds the pager pages, and
     * CHAT_COUNT_ACTIVITY refreshes the fab's unread badge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // With POSITION_NONE in the adapter, this call recreates both pages.
                mViewPager.getAdapter().notifyDataSetChanged();
            }
        }
        // Runs after the chat list opened from the fab returns, so the badge reflects chats read
        // there.
        if (resultCode == RESULT_OK && requestCode == CHAT_COUNT_ACTIVITY) {
            setChatCounter();
        }
    }

    // function to show the ad bottom banner..
    public void showAdBottomText() {

        // Builds a cancelable DialogPlus from the footer_text layout, with content height 70 and
        // expanded height 100.
        Holder holder = new ViewHolder(R.layout.footer_text);

        // DialogPlus builds the dialog from this chain of settings.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentHeight(70)
                .setExpanded(true, 100)
                .create();

        // Nothing else keeps a reference to the dialog after it is shown.
        dialog.show();
    }

    // function to set chat notification counter..
    private void setChatCounter() {
        // The stored count is text. "0" hides the badge and any other value is shown as it is, so
        // "12" shows "12".
        String count = mprefManager.getString(PrefConstants.UNREAD_CHAT_COUNT, "0");
        // Only the exact text "0" hides the badge. An empty stored value would show an empty
        // badge.
        if (count.equals("0")) {
            fabUnreadChatLayout.setVisibility(View.GONE);
        } else {
            fabUnreadChatLayout.setVisibility(View.VISIBLE);
            fabUnreadChatCount.setText("".concat(count + ""));
        }
    }

    // function to check the user basic Profile completed or not
    // if user didn't completed it will redirect the user to edit the basic profile
    private void CheckBasicProfile() {
        // basic profile Info..
        if (mprefManager.getString(PrefConstants.COMPANY, "").equals("")
                || mprefManager.getString(PrefConstants.COMPANY, "").equals("null")
                || mprefManager.getString(PrefConstants.COMPANY, "").equals(null)
                || mprefManager.getString(PrefConstants.DESIGNATION, "").equals("")
                || mprefManager.getString(PrefConstants.DESIGNATION, "").equals("null")
                || mprefManager.getString(PrefConstants.DESIGNATION, "").equals(null)) {

            // A missing company or designation opens a basic-profile dialog that cannot be
            // cancelled. The skills check below runs only when both fields are present.
            ProfileBasicDialog frag = new ProfileBasicDialog();
            frag.setCancelable(false);
            frag.show(getSupportFragmentManager(), "f");

        } else {
            // Either skills or interests being empty starts a one-shot ten-second timer. No dialog
            // opens straight away.
            if (mprefManager.getString(PrefConstants.SKILLS, "").equals("") || mprefManager.getString(PrefConstants.INTERESTS, "").equals("")) {
                // count down timer to show the skills and interests dialog for the user
                new CountDownTimer(10 * 1000, 1000) {

                    // The timer ticks every second but uses only its final callback.
                    public void onTick(long millisUntilFinished) {
                    }

                    // The dialog opens only if the activity is still in the foreground and the
                    // pager is on page 1. Example: if the user is on page 0 when ten seconds pass,
                    // the timer ends and no dialog appears for this creation.
                    public void onFinish() {
                        // isForeground is set by onResume and onPause, so a paused screen skips
                        // the dialog.
                        if (isForeground) {

                            if (mViewPager.getCurrentItem() == 1) {
                                // This dialog can be dismissed, unlike the basic-profile dialog.
                                SkillsHobbiesDialog frag = new SkillsHobbiesDialog();
                                frag.setCancelable(true);
                                frag.show(getSupportFragmentManager(), "f");
                            }
                        }
                    }
                }.start();
            }
        }
    }

    // checking the scan status of the user..
    // if the client of the user doesn't have permission to scan
    // scan will not appear in the list

    private void checkScanBadgeAllowed() {
        // Shows the drawer's Scan entry only when the server returns status "1" for this user and
        // event, and hides it for any other status. On failure the entry keeps its layout default.
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);

        // Sends the stored user id and the selected event id. Either one is the empty text when it
        // is not stored.
        Call<SendChat> call = apiService.scanStatus("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""), mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        call.enqueue(new retrofit2.Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // A missing body goes to onFailure, which leaves the entry's visibility unchanged.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // Both branches log the status, so the logged value shows which branch ran.
                if (response.body().getStatus().equals("1")) {
                    dScan.setVisibility(View.VISIBLE);
                    Log.d("scanBadgeStatus", "" + response.body().getStatus());
                } else {
                    dScan.setVisibility(View.GONE);
                    Log.d("scanBadgeStatus", "" + response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {

            }
        });
    }


    // function to display snackbar message
    public static void showSnackBar(String comments) {
        // Static so any class can show a message. It uses mainLayout from the HomePage that most
        // recently ran initilaiseViews.
        Snackbar snackbar = Snackbar
                .make(mainLayout, comments + "", Snackbar.LENGTH_LONG);

        // LENGTH_LONG keeps the message up for the long standard duration.
        snackbar.show();
    }

    // function to get thr APK version number
    private String getAPKVersion() {
        // Returns the empty text when the package lookup fails, so a caller comparing versions
        // sees a difference.
        String version = "";
        try {
            // Flag 0 asks for the basic package info, which includes versionName.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version is the name string from the manifest, not the numeric code.
        return version;
    }

    // function to get the current location of the user
    public void get_auto_location() {
        // Reads one fix from a fresh tracker. When either coordinate is zero it retries every
        // three seconds for as long as the tracker still reports that it can get a location.
        mGPSTracker = new GPSTracker(this);
        // check if GPS enabled
        if (mGPSTracker.canGetLocation()) {

            // Boxed Doubles are compared with 0 below through unboxing.
            Double latitude = mGPSTracker.getLatitude();
            Double longitude = mGPSTracker.getLongitude();

            Log.d("locxxxxx lat", "" + latitude);
            Log.d("locxxxxx long", "" + longitude);

            // Either coordinate being exactly zero counts as no fix yet. Example: latitude 0.0
            // with longitude 12.5 schedules a retry and saves nothing.
            if (latitude != 0 && longitude != 0) {
                mprefManager.setString(PrefConstants.LATITUDE, "" + latitude);
                mprefManager.setString(PrefConstants.LONGITUDE, "" + longitude);
                // The coordinates are saved as text first, and then the pages are rebuilt through
                // POSITION_NONE.
                mViewPager.getAdapter().notifyDataSetChanged();
            } else {
                // The retry waits three seconds, and its one-second ticks do nothing.
                new CountDownTimer(3000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // The retry starts from a new timer callback, so repeated retries do not
                        // build up a deeper call stack.
                        get_auto_location();
                    }
                }.start();
            }

        }
    }

    // function gives the feature of scrolling up and down for Floating action button
    private void setScrollingfabListener() {


        // Hides the fab when scrollY grows and shows it when scrollY shrinks. Equal values leave
        // it as it is.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // A larger scrollY than before means the content has moved toward its end.
                if (scrollY > oldScrollY) {
                    // scroll down
                    fab.hide();
                }
                // A smaller scrollY means the user is scrolling back toward the top.
                if (scrollY < oldScrollY) {
                    fab.show();
                    // scroll up
                }
            }
        });

    }

    /**
     * The parameter hides the static field of the same name, so the snackbar attaches to the view
     * the caller passes in.
     */
    public void showNetworkSnackBar(View mainLayout) {
        // The message text is fixed and shown for the long duration.
        Snackbar snackbar = Snackbar
                .make(mainLayout, "Please Check Internet Connecion", Snackbar.LENGTH_LONG);

        snackbar.show();
    }


    // function to get the active time status of ad showing
    // if it is valid it will show the ad Banner
    private void getAdDialogAPI() {
        // Fetches the ad list and records the first entry marked for display. This method only
        // stores it; showing it is left to showDialog.
        Call<AdDialogEntity> call =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class).checkAdDialog("YOUR_API_KEY");

        call.enqueue(new retrofit2.Callback<AdDialogEntity>() {
            @Override
            public void onResponse(Call<AdDialogEntity> call, Response<AdDialogEntity> response) {
                // A missing body goes to onFailure, which does nothing, so the flag and fields
                // keep their earlier values.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                // Only the status "1" reads the list. Any other status leaves the ad fields
                // untouched.
                if (response.body().getStatus().equals("1")) {

                    // The entries are scanned in server order.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        AdDialogData obj = response.body().getData().get(i);
                        // Only an entry whose show value is exactly "1" is taken.
                        if (obj.getShow().equals("1")) {
                            ADMIN_DIALOG_VISIBLITY = true;
                            DIALOG_IMAGE = obj.getImage();
                            DIALOG_URL = obj.getLink();
                            // The first match wins. Example: entries with show "0", "1", "1" use
                            // the second entry's image and link.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdDialogEntity> call, Throwable t) {

            }
        });
    }


    /**
     * Other code calls this to reveal the location strip. The URL it saves is what the strip's
     * button opens.
     */
    public void clickFeedback(String feedbackUrl) {
        // The strip appears at once, whatever URL is passed.
        locationStrip.setVisibility(View.VISIBLE);
        // An empty argument leaves the button opening CustomBrowser with an empty URL.
        FEEDBACKURL = feedbackUrl;
    }

    /**
     * Compares the installed versionName with the server's APK version as plain text and opens
     * UpdateNewApp when they differ.
     */
    private void appSettingsAPI() {
        Call<AppSettingEntity> call = RetrofitApiManager.getClient().create(RetrofitApiServices.class)
                .appSettings("YOUR_API_KEY");

        call.enqueue(new retrofit2.Callback<AppSettingEntity>() {
            @Override
            public void onResponse(Call<AppSettingEntity> call, Response<AppSettingEntity> response) {
                // A missing body goes to onFailure, which does nothing, so no update prompt
                // appears.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // The server's mandatory flag overwrites the "false" that initilaiseViews set.
                MANDATORY_UPDATE = response.body().getData().getMandatoryUpdate();
                String new_version = response.body().getData().getApkVersion();
                Log.d("APKVERSION:", " new ver" + new_version);
                Log.d("APKVERSION:", " cur ver" + getAPKVersion());
                // Any textual difference triggers the update screen, whether the server's version
                // is older or newer. Example: "2.1" against "2.10" differ and open it.
                if (!getAPKVersion().equals(new_version)) {
                    Intent in = new Intent(HomePage.this, UpdateNewApp.class);
                    // The flag is passed to the update screen as received from the server.
                    in.putExtra("mandatory", MANDATORY_UPDATE);
                    startActivity(in);
                    // Only the exact text "true" closes this screen, which leaves the user on the
                    // update screen. Any other value lets them come back.
                    if (MANDATORY_UPDATE.equals("true")) {
                        finish();
                    }
                }


            }

            @Override
            public void onFailure(Call<AppSettingEntity> call, Throwable t) {

            }
        });
    }

}
