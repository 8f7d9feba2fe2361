/*
 * Robolectric tests of HomePage against the in-process test server that setUp starts. Each test
 * signs a seed user in at an event through open, which can also override stored preferences before
 * the activity is built. It then drives clicks, broadcasts and the main looper, and waits on views
 * or on the OkHttp dispatcher running dry. The checks cover the event style and scan item, the
 * blocked-event screen, the drawer and chat badges, drawer targets, the QR, bio, boost,
 * basic-profile and skills dialogs, error replies and the lost-connection snackbar.
 */
package com.belnonor;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.ProfileEdit.ProfileBasicDialog;
import com.belnonor.ProfileEdit.SkillsHobbiesDialog;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.utils.PrefManager;
import com.belnonor.viewpager.BHQRCodeDisplay;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

import static com.belnonor.SignInTest.fields;
import static com.belnonor.SignInTest.record;
import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private Application app;
    /**
     * The same preference store the app reads, so values written here before an activity is built
     * are what it sees.
     */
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
        // Pairs are read two at a time, so an odd count throws on its last key. They are set after
        // signInAs, so they win over any value sign-in stored under the same key.
        for (int i = 0; i < prefPairs.length; i += 2) prefs.setString(prefPairs[i], prefPairs[i + 1]);
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /**
     * Each key's value is followed by "|", and a missing key gives an empty field: after the bio
     * "Day 2" is saved, stored(BIO) is "Day 2|".
     */
    static String stored(String... keys) {
        String s = "";
        for (String k : keys) s += new PrefManager(RuntimeEnvironment.getApplication()).getString(k, "") + "|";
        return s;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * activities in order. The result is the name after the last dot, or null if nothing was
     * started.
     */
    static String opened(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in == null ? null : in.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Idling the main looper runs the receivers before the caller asserts.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets pending fragment transactions commit, so a dialog just shown or dismissed
     * is seen; null means nothing is shown under that tag.
     */
    private static DialogFragment dialog(HomePage home) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("f");
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    // Card, friend, meeting and chat badges.
    private static String badges(HomePage h) {
        View[] v = {h.nav_cardCounterCircle, h.nav_cardCounterText, h.nav_friendCounterCircle, h.nav_friendCounterText,
                h.nav_meetingCounterCircle, h.nav_meetingCounterText, h.fabUnreadChatLayout, h.fabUnreadChatCount};
        String s = "";
        // Views come in pairs of container and text. A visible container adds its text and a
        // space, a hidden one adds "- ", so card 3, friend 1 and the rest hidden read "3 1 - - ".
        for (int i = 0; i < 8; i += 2) s += v[i].getVisibility() == View.VISIBLE ? ((TextView) v[i + 1]).getText() + " " : "- ";
        return s;
    }

    @Test
    public void opensWithEventStyleScanItemDrawerAndBothPages() {
        HomePage home = open("1", "101");
        // The replies arrive asynchronously, so the test waits for both views to turn visible
        // instead of checking them at once.
        waitUntil(() -> home.homeLoaded.getVisibility() == View.VISIBLE && home.dScan.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.homeLoading.getVisibility());
        assertEquals(Color.parseColor("#1A237E"), ((ColorDrawable) home.toolbar.getBackground()).getColor());
        // Name and designation are static views of HomePage, read through the class.
        assertEquals("Asha Rao Product Manager", HomePage.dUserName.getText() + " " + HomePage.dUserDesig.getText());
        // User 1 gets no dialog on page 0, nor after switching to page 1.
        assertNull(dialog(home));
        assertTrue(home.preEventTabsObj.isAdded());
        // Page 1 is the people-around page, the one with the floating chat button.
        home.tabLayout.getTabAt(1).select();
        assertNull(dialog(home));
        assertTrue(home.peopleAroundObj.isAdded() && home.fab.getVisibility() == View.VISIBLE && !home.isFinishing());
    }

    // An event without a style keeps the loading panel; scan_status "0" leaves the scan item hidden.
    @Test
    public void styleStatusOtherThanOneKeepsLoadingPanel() {
        // Blanking the first colour on the server's record of event 102 is what leaves that event
        // without a style.
        record("events", "102").addProperty("colorHexa1", "");
        HomePage home = open("1", "102");
        Dispatcher d = RetrofitApiManager.getHttpClient().dispatcher();
        // Nothing visible changes when the replies end, so the test waits for the dispatcher to
        // have no running or queued calls.
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        assertNull(dialog(home));
        assertEquals(View.VISIBLE, home.homeLoading.getVisibility());
        assertEquals(View.GONE, home.homeLoaded.getVisibility());
        assertEquals(View.GONE, home.dScan.getVisibility());
    }

    @Test
    public void blockedEventOpensBlockAppWithItsTexts() {
        HomePage home = open("2", "103");
        // HomePage finishes once it starts BlockApp; that started intent is then built into a
        // BlockApp of its own so its texts can be read.
        waitUntil(home::isFinishing);
        BlockApp block = Robolectric.buildActivity(BlockApp.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Event closed|Winter Expo 2026 has ended. Thank you for joining us!",
                block.titleTv.getText() + "|" + block.descTv.getText());
        block.backBtn.performClick();
        assertTrue(block.isFinishing());
    }

    // Drawer badges (card, friend, meeting) from the counter row, and the chat badge on the people page.
    @Test
    public void badgesFollowCounterRowUnreadChatsAndBroadcasts() {
        // The drawer shows the first three values as the card, friend and meeting badges, and
        // hides the zero meeting one; the fourth value shows in none of these badges.
        new CounterDatabase(app).updateCounters(3, 1, 0, 7);
        HomePage home = open("1", "101", PrefConstants.UNREAD_CHAT_COUNT, "0");
        home.tabLayout.getTabAt(1).select();
        // Sent only for the looper idle that broadcast performs, so the badges settle after the
        // page switch.
        broadcast("none");
        assertEquals("3 1 - - ", badges(home));
        // Card 0, friend 4, meeting 2: every listed action must redraw the badges with these
        // values, and the counter table keeps a single row.
        home.updateNotificationCounters(0, 4, 2, 0);
        for (String action : new String[]{"ACTION_NEW_MEETING_REQUEST", "ACTION_NEW_PUSH_CARD", "ACTION_NEW_CONNECT_REQUEST", "ACTION_NEW_OTHER_NOTIFICATION"}) {
            // Hiding the friend badge before each action shows that the action itself redraws it.
            home.nav_friendCounterCircle.setVisibility(View.GONE);
            broadcast(action);
            assertEquals(action, "- 4 2 - ", badges(home));
        }
        assertEquals(1, new CounterDatabase(app).getAllCounterDatas().getCount());
        // The chat badge takes its number from this pref when the new-chat broadcast arrives.
        prefs.setString(PrefConstants.UNREAD_CHAT_COUNT, "5");
        broadcast("NEW_CHAT_ACTION");
        assertEquals("- 4 2 5 ", badges(home));
        home.fab.performClick();
        // peek leaves the intent queued for opened to consume, and also keeps it to hand back as
        // the request of the result below.
        Intent chat = shadowOf(home).peekNextStartedActivity();
        assertEquals("ChatList", opened(home));
        // The count is set to zero before the result comes back, so the return hides the chat
        // badge.
        prefs.setString(PrefConstants.UNREAD_CHAT_COUNT, "0");
        shadowOf(home).receiveResult(chat, Activity.RESULT_OK, null);
        assertEquals("- 4 2 - ", badges(home));
    }

    @Test
    public void drawerItemsMenuShareAndFeedbackOpenTheirTargets() {
        HomePage home = open("1", "101");
        String s = "";
        // Each click must start exactly one activity, since opened consumes one per item. The
        // profile item and the user name both lead to the profile editor.
        for (int id : new int[]{R.id.navigation_profile, R.id.drawer_user_name, R.id.navigation_card_collection,
                R.id.navigation_scan_badge, R.id.navigation_friend_request, R.id.navigation_meeting, R.id.navigation_eventCalendar,
                R.id.navigation_booking_history, R.id.navigation_settings, R.id.navigation_faq, R.id.navigation_chat}) {
            home.findViewById(id).performClick();
            s += opened(home) + " ";
        }
        shadowOf(home).clickMenuItem(R.id.action_home_notification);
        assertEquals("ProfileEditIndex ProfileEditIndex CardCollection ScanBadgeActivity ConnectRequest Meetings EventCalendar "
                + "BookingHistory Settings Faq ChatList NotificationActivity", s + opened(home));

        home.findViewById(R.id.navigation_share).performClick();
        // The share and feedback items start an intent that wraps the real one under EXTRA_INTENT,
        // as a chooser does.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this networking app."));
        home.findViewById(R.id.navigation_feedback).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart leaves out the scheme, so only the mail address is compared.
        assertEquals(Intent.ACTION_SENDTO + " contact@netwise.example", mail.getAction() + " " + mail.getData().getSchemeSpecificPart());
    }

    // The QR dialog shows an attendee's badge, others the badge text; bio saved; boost closes.
    @Test
    public void qrBioAndBoostDialogs() {
        // Each row holds user, event and whether the badge text shows: user 2 at event 102 sees
        // it, user 1 at event 101 does not.
        for (String[] c : new String[][]{{"2", "102", "true"}, {"1", "101", "false"}}) {
            HomePage home = open(c[0], c[1]);
            home.homeQrCode.performClick();
            assertTrue(dialog(home) instanceof BHQRCodeDisplay);
            Dialog qr = dialog(home).getDialog();
            // The QR content comes from the server; the progress view turns GONE once the reply is
            // handled.
            waitUntil(() -> qr.findViewById(R.id.qrcode_progress).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, qr.findViewById(R.id.qr_display_layout).getVisibility());
            assertEquals(c[2], "" + (qr.findViewById(R.id.qr_badge_text).getVisibility() == View.VISIBLE));
        }
        HomePage home = open("1", "101");
        home.dEditBio.performClick();
        DialogFragment bio = dialog(home);
        type(bio.getDialog(), R.id.bio_status_et, "Speaking on day 2");
        bio.getDialog().findViewById(R.id.bio_update_btn).performClick();
        // The dialog is taken to have finished saving once it is no longer added.
        waitUntil(() -> !bio.isAdded());
        // The pref with its trailing bar, then the bio on the server's users record as fields
        // gives it.
        assertEquals("Speaking on day 2|Speaking on day 2|", stored(PrefConstants.BIO) + fields(record("users", "1"), "bio"));

        home.dBoost.performClick();
        assertTrue(dialog(home) instanceof BoostFragment);
        dialog(home).getDialog().findViewById(R.id.boost_ok_btn).performClick();
        assertNull(dialog(home));
    }

    // Shown while company or designation is empty or "null"; not cancelable; both needed; saved on status "1".
    @Test
    public void basicProfileDialogSavesCompanyAndDesignation() {
        assertTrue(dialog(open("2", "101", PrefConstants.COMPANY, "null")) instanceof ProfileBasicDialog);
        HomePage home = open("5", "101");
        DialogFragment basic = dialog(home);
        assertFalse(basic.isCancelable());
        Dialog d = basic.getDialog();
        type(d, R.id.profile_basic_company_et, "Obi Ventures");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        assertEquals("Please fill the company and designation", ShadowToast.getTextOfLatestToast());
        type(d, R.id.profile_basic_designation_et, "Founder");
        // An unknown user id makes the server answer "User not found". The dialog stays open and
        // nothing is stored, so stored(COMPANY) is only the bar.
        prefs.setString(PrefConstants.USERID, "99");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        waitUntil(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(basic.isAdded() && stored(PrefConstants.COMPANY).equals("|"));

        prefs.setString(PrefConstants.USERID, "5");
        d.findViewById(R.id.profile_basic_save_btn).performClick();
        waitUntil(() -> !basic.isAdded());
        // The prefs first, then the server's record, then the drawer's designation view, each
        // holding the new values.
        assertEquals("Obi Ventures|Founder|Obi Ventures|Founder|Founder", stored(PrefConstants.COMPANY, PrefConstants.DESIGNATION)
                + fields(record("users", "5"), "business_company", "business_designation") + HomePage.dUserDesig.getText());
    }

    // Shown 10 s after opening when skills or interests are empty, if the people page shows then.
    @Test
    public void skillsDialogAfterTenSecondsOnPeoplePageSavesSkillsAndInterests() {
        HomePage onFirstPage = open("1", "101", PrefConstants.SKILLS, "");
        // idleFor moves the looper clock past the 10-second delay; on page 0 no dialog appears
        // even then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(dialog(onFirstPage));
        // A new HomePage, so the delay starts again for this instance, this time with page 1
        // selected before it runs out.
        HomePage home = open("1", "101", PrefConstants.SKILLS, "");
        home.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        DialogFragment skills = dialog(home);
        assertTrue(skills instanceof SkillsHobbiesDialog);
        Dialog d = skills.getDialog();
        type(d, R.id.skills_hobbies_skills_et, "Roadmaps,Pricing");
        type(d, R.id.skills_hobbies_interests_et, "Hiking");
        d.findViewById(R.id.skills_hobbies_save_btn).performClick();
        waitUntil(() -> !skills.isAdded());
        assertEquals("Roadmaps,Pricing|Hiking|Roadmaps,Pricing|Hiking|", stored(PrefConstants.SKILLS, PrefConstants.INTERESTS)
                + fields(record("users", "1"), "skills", "business_tags"));
    }

    // Runs every sent request's reply.
    private static void settle() {
        // Ended calls still have their callbacks posted to the main looper, and the idle below
        // runs them.
        Dispatcher d = RetrofitApiManager.getHttpClient().dispatcher();
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Style and block calls answered with an error status (the server fails on a broken record), or
    // failing: the content shows in default colours.
    @Test
    public void styleErrorOrFailureStillShowsTheContent() {
        record("events", "101").add("colorHexa1", new JsonArray());
        record("events", "101").add("appStatus", new JsonArray());
        // The first pass gets the error status; answerEveryRequestWith(0) then makes the second
        // pass's calls fail. Both passes must still show the content with a toast and keep the
        // activity open.
        for (int i = 0; i < 2; i++) {
            HomePage home = open("1", "101");
            waitUntil(() -> home.homeLoaded.getVisibility() == View.VISIBLE);
            assertTrue(ShadowToast.showedToast("Something went wrong") && !home.isFinishing());
            TestSupport.answerEveryRequestWith(0);
        }
    }

    // The QR dialog on an error status; QR and bio dialogs closed before their reply.
    @Test
    public void qrErrorStatusAndDialogsClosedBeforeTheReply() {
        HomePage home = open("1", "101");
        settle();
        record("events", "101").addProperty("attendees", "none"); // user_badge_id now answers 500
        home.homeQrCode.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
        // The bio dialog is looked up under the same tag, so the QR one is dismissed first.
        dialog(home).dismiss();
        home.dEditBio.performClick();
        Dialog bio = dialog(home).getDialog();
        type(bio, R.id.bio_status_et, "Day 2");
        synchronized (TestSupport.server()) { // the server answers once both dialogs are gone
            // Save then cancel closes the bio dialog before its reply comes. The QR dialog is
            // reopened and dismissed the same way, and idling commits those dismissals while the
            // server is still held.
            bio.findViewById(R.id.bio_update_btn).performClick();
            bio.findViewById(R.id.bio_cancel_btn).performClick();
            home.homeQrCode.performClick();
            dialog(home).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaving the block lets the server answer; settle then runs both replies with the dialogs
        // already closed.
        settle();
        // The bio pref still takes the typed value, though its dialog was gone when the reply
        // came.
        assertEquals("Day 2|", stored(PrefConstants.BIO));
    }

    @Test
    public void lostConnectionShowsSnackbar() {
        open("1", "101");
        // With a network present, the broadcast adds no snackbar.
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertNull(HomePage.mainLayout.findViewById(android.support.design.R.id.snackbar_text));
        // No active network is the state HomePage answers with the snackbar.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        TextView bar = (TextView) HomePage.mainLayout.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please check the Internet Connection", bar.getText().toString());
    }
}
