package com.belnonor;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.NotificationActivity.NotificationActivity;
import com.belnonor.Profile.BookingHistory;
import com.belnonor.Profile.CardCollection;
import com.belnonor.Profile.ConnectRequest;
import com.belnonor.Profile.Faq;
import com.belnonor.Profile.Meetings;
import com.belnonor.Profile.ScanBadgeActivity;
import com.belnonor.Profile.Settings;
import com.belnonor.ProfileEdit.ProfileBasicDialog;
import com.belnonor.ProfileEdit.ProfileEditIndex;
import com.belnonor.ProfileEdit.SkillsHobbiesDialog;
import com.belnonor.chatFunction.ChatList;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.eventCalendar.EventCalendar;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.utils.PrefManager;
import com.belnonor.viewpager.BHQRCodeDisplay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.Store;

import static com.belnonor.SignInTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private Application app;
    private PrefManager prefs;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefManager(app);
    }

    // Signs the seed user in at the event, overrides prefs (key, value, ...) and opens HomePage.
    private HomePage open(String userId, String eventId, String... prefPairs) {
        TestSupport.signInAs(userId, eventId);
        for (int i = 0; i < prefPairs.length; i += 2) prefs.setString(prefPairs[i], prefPairs[i + 1]);
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    // Runs until no request is open and the main looper is idle.
    static void settle() {
        final Dispatcher d = RetrofitApiManager.getHttpClient().dispatcher();
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return d.runningCallsCount() + d.queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(final Callable<Boolean> c) {
        TestSupport.waitUntil(c);
    }

    private static DialogFragment dialog(HomePage home) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("f");
    }

    private static String badge(LinearLayout circle, TextView text) {
        return circle.getVisibility() == View.VISIBLE ? text.getText().toString() : "-";
    }

    private static String badges(HomePage h) {
        return badge(h.nav_cardCounterCircle, h.nav_cardCounterText) + " " + badge(h.nav_friendCounterCircle, h.nav_friendCounterText)
                + " " + badge(h.nav_meetingCounterCircle, h.nav_meetingCounterText);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void opensWithEventStyleScanItemDrawerAndBothPages() {
        final HomePage home = open("1", "101");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.homeLoaded.getVisibility() == View.VISIBLE && home.dScan.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, home.homeLoading.getVisibility());
        assertEquals(Color.parseColor("#1A237E"), ((ColorDrawable) home.toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#1A237E"), ((ColorDrawable) home.drawerBgLayout.getBackground()).getColor());
        assertEquals("#FF6F00", prefs.getString(PrefConstants.PRIMARY_COLOR_TWO, ""));
        assertEquals("Asha Rao|Product Manager", HomePage.dUserName.getText() + "|" + HomePage.dUserDesig.getText());
        assertNull(dialog(home));
        assertTrue(home.preEventTabsObj.isAdded());
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, HomePage.mViewPager.getCurrentItem());
        assertTrue(home.peopleAroundObj.isAdded());
        assertEquals(View.VISIBLE, home.fab.getVisibility());
        assertFalse(home.isFinishing());
    }

    // An event without a style keeps the loading panel; scan_status "0" hides the scan item.
    @Test
    public void styleStatusOtherThanOneKeepsLoadingAndScanStatusZeroHidesScan() {
        record("events", "102").addProperty("colorHexa1", "");
        HomePage home = open("1", "102");
        settle();
        assertEquals(View.VISIBLE, home.homeLoading.getVisibility());
        assertEquals(View.GONE, home.homeLoaded.getVisibility());
        assertEquals(View.GONE, home.dScan.getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void blockedEventOpensBlockAppWithItsTexts() {
        final HomePage home = open("2", "103");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.isFinishing();
            }
        });
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(BlockApp.class.getName(), in.getComponent().getClassName());
        BlockApp block = Robolectric.buildActivity(BlockApp.class, in).setup().get();
        assertEquals("Event closed", block.titleTv.getText().toString());
        assertEquals("Winter Expo 2026 has ended. Thank you for joining us!", block.descTv.getText().toString());
        block.backBtn.performClick();
        assertTrue(block.isFinishing());
    }

    @Test
    public void counterBadgesFollowTheCounterRowAndBroadcasts() {
        new CounterDatabase(app).updateCounters(3, 1, 0, 7);
        HomePage home = open("1", "101");
        assertEquals("3 1 -", badges(home));
        home.updateNotificationCounters(0, 4, 2, 0);
        for (String action : new String[]{"ACTION_NEW_MEETING_REQUEST", "ACTION_NEW_PUSH_CARD", "ACTION_NEW_CONNECT_REQUEST", "ACTION_NEW_OTHER_NOTIFICATION"}) {
            home.nav_friendCounterCircle.setVisibility(View.GONE);
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(action, "- 4 2", badges(home));
        }
        assertEquals(1, new CounterDatabase(app).getAllCounterDatas().getCount());
    }

    @Test
    public void chatBadgeFollowsUnreadCountOnPeoplePageBroadcastAndChatList() {
        HomePage home = open("1", "101", PrefConstants.UNREAD_CHAT_COUNT, "0");
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.fabUnreadChatLayout.getVisibility());
        prefs.setString(PrefConstants.UNREAD_CHAT_COUNT, "4");
        app.sendBroadcast(new Intent("NEW_CHAT_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", home.fabUnreadChatCount.getText().toString());
        assertEquals(View.VISIBLE, home.fabUnreadChatLayout.getVisibility());
        home.fab.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatList.class.getName(), chat.getComponent().getClassName());
        prefs.setString(PrefConstants.UNREAD_CHAT_COUNT, "0");
        shadowOf(home).receiveResult(chat, HomePage.RESULT_OK, null);
        assertEquals(View.GONE, home.fabUnreadChatLayout.getVisibility());
    }

    @Test
    public void drawerItemsMenuShareAndFeedbackOpenTheirTargets() {
        HomePage home = open("1", "101");
        int[] ids = {R.id.navigation_profile, R.id.drawer_user_name, R.id.navigation_card_collection, R.id.navigation_scan_badge,
                R.id.navigation_friend_request, R.id.navigation_meeting, R.id.navigation_eventCalendar,
                R.id.navigation_booking_history, R.id.navigation_settings, R.id.navigation_faq, R.id.navigation_chat};
        Class<?>[] targets = {ProfileEditIndex.class, ProfileEditIndex.class, CardCollection.class, ScanBadgeActivity.class,
                ConnectRequest.class, Meetings.class, EventCalendar.class, BookingHistory.class, Settings.class, Faq.class, ChatList.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.action_home_notification);
        assertEquals(NotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.navigation_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this networking app."));
        home.findViewById(R.id.navigation_feedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:contact@netwise.example",
                mail.getAction() + " " + mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());
    }

    // Attendees get their badge QR, others the badge text.
    @Test
    public void qrCodeDialogShowsTheBadgeOfAnAttendeeOnly() {
        String[][] cases = {{"1", "101", "gone"}, {"2", "102", "visible"}};
        for (String[] c : cases) {
            HomePage home = open(c[0], c[1]);
            home.homeQrCode.performClick();
            final Dialog qr = dialog(home).getDialog();
            assertTrue(dialog(home) instanceof BHQRCodeDisplay);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return qr.findViewById(R.id.qrcode_progress).getVisibility() == View.GONE;
                }
            });
            assertEquals(View.VISIBLE, qr.findViewById(R.id.qr_display_layout).getVisibility());
            assertEquals(c[2], qr.findViewById(R.id.qr_badge_text).getVisibility() == View.VISIBLE ? "visible" : "gone");
        }
    }

    @Test
    public void bioDialogUpdatesServerAndPrefsAndBoostDialogCloses() {
        HomePage home = open("1", "101");
        home.dEditBio.performClick();
        final DialogFragment bio = dialog(home);
        ((EditText) bio.getDialog().findViewById(R.id.bio_status_et)).setText("Speaking on day 2");
        bio.getDialog().findViewById(R.id.bio_update_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !bio.isAdded();
            }
        });
        assertEquals("Speaking on day 2", prefs.getString(PrefConstants.BIO, ""));
        assertEquals("Speaking on day 2", Store.s(record("users", "1"), "bio"));

        home.dBoost.performClick();
        DialogFragment boost = dialog(home);
        assertTrue(boost instanceof BoostFragment);
        boost.getDialog().findViewById(R.id.boost_ok_btn).performClick();
        assertNull(dialog(home));
    }

    @Test
    public void basicProfileDialogSavesCompanyAndDesignation() {
        HomePage home = open("5", "101");
        final DialogFragment basic = dialog(home);
        assertTrue(basic instanceof ProfileBasicDialog);
        assertFalse(basic.isCancelable());
        Dialog d = basic.getDialog();
        ((EditText) d.findViewById(R.id.profile_basic_company_et)).setText("Obi Ventures");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        assertEquals("Please fill the company and designation", ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.profile_basic_designation_et)).setText("Founder");
        prefs.setString(PrefConstants.USERID, "99");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "User not found".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", prefs.getString(PrefConstants.COMPANY, ""));
        assertTrue(basic.isAdded());

        prefs.setString(PrefConstants.USERID, "5");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !basic.isAdded();
            }
        });
        assertEquals("Obi Ventures|Founder", prefs.getString(PrefConstants.COMPANY, "") + "|" + prefs.getString(PrefConstants.DESIGNATION, ""));
        assertEquals("Founder", HomePage.dUserDesig.getText().toString());
        assertEquals("Obi Ventures|Founder", Store.s(record("users", "5"), "business_company") + "|"
                + Store.s(record("users", "5"), "business_designation"));
    }

    // Empty or "null" company or designation counts as missing.
    @Test
    public void basicProfileDialogShowsForEmptyOrNullValues() {
        String[][] cases = {{"null", "CTO"}, {"Orbit Systems", ""}, {"Orbit Systems", "null"}, {"", "CTO"}};
        for (String[] c : cases) {
            HomePage home = open("2", "101", PrefConstants.COMPANY, c[0], PrefConstants.DESIGNATION, c[1]);
            assertTrue(c[0] + "|" + c[1], dialog(home) instanceof ProfileBasicDialog);
        }
    }

    // Shown 10 s after opening when skills or interests are empty, if the people page is showing then.
    @Test
    public void skillsDialogAfterTenSecondsOnPeoplePageSavesSkillsAndInterests() {
        HomePage onFirstPage = open("1", "101", PrefConstants.SKILLS, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(dialog(onFirstPage));

        HomePage home = open("1", "101", PrefConstants.SKILLS, "");
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        final DialogFragment skills = dialog(home);
        assertTrue(skills instanceof SkillsHobbiesDialog);
        Dialog d = skills.getDialog();
        assertEquals("Travel,Photography", ((EditText) d.findViewById(R.id.skills_hobbies_interests_et)).getText().toString());
        ((EditText) d.findViewById(R.id.skills_hobbies_skills_et)).setText("Roadmaps,Pricing");
        ((EditText) d.findViewById(R.id.skills_hobbies_interests_et)).setText("Hiking");
        d.findViewById(R.id.skills_hobbies_save_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !skills.isAdded();
            }
        });
        assertEquals("Roadmaps,Pricing|Hiking", prefs.getString(PrefConstants.SKILLS, "") + "|" + prefs.getString(PrefConstants.INTERESTS, ""));
        assertEquals("Roadmaps,Pricing|Hiking", Store.s(record("users", "1"), "skills") + "|" + Store.s(record("users", "1"), "business_tags"));
    }

    @Test
    public void lostConnectionShowsSnackbar() {
        HomePage home = open("1", "101");
        String text = "Please check the Internet Connection";
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(HomePage.mainLayout, text));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(HomePage.mainLayout, text));
    }
}
