/*
 * Exercises the event home: its tile grid, the booking and ticket-class flow, attending with or
 * without a code, error handling, and the cleanup of a screen that has been left. Each test opens
 * BannerActivity or HomePage against a fresh test server and waits for the grid to fill. It then
 * follows the effect of a click, either through the intents the app started or through the
 * server's store. The started helper drains the application's queue of started intents. An intent
 * it passes over is gone for later calls, so tests look for intents in the order the screen starts
 * them.
 */
package com.belnonor.PreEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.HomePage;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.banner.AttendCodeDialog;
import com.belnonor.banner.BannerActivity;
import com.belnonor.bookingTicket.PickAClass2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreEventTabsTest {

    @Before
    public void setUp() {
        // Every test needs its own server state, because the attend tests write attendance and
        // codes into the store.
        TestSupport.startServer();
    }

    // Consumes started activities until one for the class (or action) comes; null when none does.
    public static Intent started(String classOrAction) {
        // Reads the application-wide queue, so activities started from any screen or fragment are
        // found. Because && binds tighter than ||, the null check guards only the component
        // comparison, and an intent matched by action needs no component.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (classOrAction.equals(i.getAction()) || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    // The event home in BannerActivity (as a search result opens it), once its tiles are shown.
    public static BannerActivity openEvent(String userId, String eventId) {
        TestSupport.signInAs(userId, "");
        // The event to show comes from the event_id extra, the same way a search result opens it.
        final BannerActivity a = Robolectric.buildActivity(BannerActivity.class,
                new Intent().putExtra("event_id", eventId)).setup().get();
        // A child in the grid means the event has arrived and its tiles are bound.
        TestSupport.waitUntil(() -> grid(a).getChildCount() > 0);
        return a;
    }

    public static RecyclerView grid(Activity a) {
        return (RecyclerView) a.findViewById(R.id.preevent_rv);
    }

    public static View tile(Activity a, int position) {
        // Returns the clickable layout inside the tile at that adapter position. It fails if that
        // row is not bound yet.
        return grid(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tabLayout_layout);
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static DialogFragment dialog(Activity a, Class<?> type) {
        // Dialogs are looked up by the fragment tag "f". The result is null until a fragment of
        // the asked type is present and its Dialog exists, which lets waitUntil poll for it.
        Object f = ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("f");
        return type.isInstance(f) && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : null;
    }

    @Test
    public void eventHomeShowsTheEventAndATileOpensItsTab() {
        TestSupport.signInAs("1", "101");
        final HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The seeded event gives 17 tiles. The test waits until all of them are laid out, so that
        // getChildAt(4) is tile 4.
        TestSupport.waitUntil(() -> grid(home).getChildCount() == 17);
        assertEquals("Future Tech Summit 2027", ((TextView) home.findViewById(R.id.preevent_title)).getText().toString());
        assertEquals("09:00 AM | 18 Mar 2027", ((TextView) home.findViewById(R.id.preevent_time)).getText().toString());
        assertEquals("Exhibitors", ((TextView) grid(home).getChildAt(4).findViewById(R.id.tabLayout_title)).getText().toString());
        // Moves the main looper's clock on three seconds, so that tasks the ad slider posted with
        // a delay run before the ad is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.findViewById(R.id.preevent_adSlider).performClick();
        // The shown ad opens CustomBrowser with the ad's link in the url extra.
        assertEquals("https://cloudnine.example", started(CustomBrowser.class.getName()).getStringExtra("url"));

        tile(home, 4).performClick();
        Intent in = started(PreEventDetails.class.getName());
        // The tile passes its own adapter position as tabPosition. Here tile 4 passes 4.
        assertEquals(4, in.getIntExtra("tabPosition", -1));
        PreEventDetails details = Robolectric.buildActivity(PreEventDetails.class, in).setup().get();
        // PreEventDetails opens the pager at that page, and the selected tab carries the same
        // title as the tile.
        assertEquals(4, ((ViewPager) details.findViewById(R.id.viewpager_preevent)).getCurrentItem());
        TabLayout strip = (TabLayout) details.findViewById(R.id.preevent_sliding_tab);
        assertEquals("Exhibitors", strip.getTabAt(strip.getSelectedTabPosition()).getText().toString());
    }

    // Positions "3,1,...,1,3" give one span per tile; the feedback URL adds no tile of its own (only the
    // loader nothing calls appends one), so every tile keeps a span entry.
    @Test
    public void tilesSpanAsPositionsSayAndTheFeedbackUrlAddsNoTile() {
        BannerActivity a = openEvent("1", "101");
        RecyclerView rv = grid(a);
        assertEquals(17, rv.getAdapter().getItemCount());
        for (int i = 0; i < 17; i++) {
            int span = ((GridLayoutManager.LayoutParams) rv.findViewHolderForAdapterPosition(i).itemView.getLayoutParams()).getSpanSize();
            // With 17 tiles, tiles 0 and 16 span 3 columns and tiles 1 to 15 span 1.
            assertEquals("tile " + i, i == 0 || i == 16 ? 3 : 1, span);
        }
    }

    @Test
    public void bookNowOpensTheTicketPageInTheBrowser() {
        BannerActivity a = openEvent("1", "101");
        a.findViewById(R.id.preevent_booknow_btn).performClick();
        Intent in = started(CustomBrowser.class.getName());
        CustomBrowser browser = Robolectric.buildActivity(CustomBrowser.class, in).setup().get();
        assertEquals("https://tickets.example/fts2027", ((TextView) browser.findViewById(R.id.browser_title)).getText().toString());
        // Both the title bar and the WebView get the event's ticket URL.
        assertEquals("https://tickets.example/fts2027", shadowOf((android.webkit.WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl());
        browser.findViewById(R.id.browser_backbutton).performClick();
        // The back button finishes the browser activity.
        assertTrue(browser.isFinishing());
    }

    // chkdinTicket "1" opens PickAClass2 on every load (refresh too); otherwise book-now follows the ticket URI.
    @Test
    public void chkdinTicketOpensPickAClassOnEachLoadElseTheTicketUriDecidesBookNow() {
        final BannerActivity gef = openEvent("1", "102");
        // Opening event 102 as user 1 starts PickAClass2 for that event at once, and the book-now
        // button stays visible.
        assertEquals("102", started(PickAClass2.class.getName()).getStringExtra("event_id"));
        assertEquals(View.VISIBLE, visibility(gef, R.id.preevent_booknow_btn));
        ((PreEventTabs) gef.getSupportFragmentManager().findFragmentById(R.id.banner_container)).onRefresh();
        // A pull-to-refresh on the fragment in banner_container reloads the event and starts
        // PickAClass2 again.
        TestSupport.waitUntil(() -> started(PickAClass2.class.getName()) != null);

        BannerActivity expo = openEvent("2", "103");
        assertEquals(View.GONE, visibility(expo, R.id.preevent_booknow_btn));
        // The earlier PickAClass2 intents were consumed above, so null here means opening event
        // 103 started none.
        assertNull(started(PickAClass2.class.getName()));
    }

    // "I am attending" shows only while the user is no attendee of an event open to pre-networking.
    @Test
    public void attendButtonNeedsPreNetworkingAndNoAttendance() {
        // Under the seed these assertions expect, user 1 already attends 101 and user 5 does not.
        // Event 103 hides the button even for user 5.
        assertEquals(View.GONE, visibility(openEvent("1", "101"), R.id.home_amAttending));
        assertEquals(View.VISIBLE, visibility(openEvent("5", "101"), R.id.home_amAttending));
        assertEquals(View.GONE, visibility(openEvent("5", "103"), R.id.home_amAttending));
    }

    @Test
    public void attendingAnEventWithoutCodeAddsTheUserAtOnce() throws Exception {
        final BannerActivity a = openEvent("2", "102");
        a.findViewById(R.id.home_amAttending).performClick();
        TestSupport.waitUntil(() -> dialog(a, AttendDialog.class) != null);
        // The AttendDialog's confirm button sends the attend request. For event 102 no code dialog
        // follows.
        dialog(a, AttendDialog.class).getDialog().findViewById(R.id.attend_dialog_btn).performClick();
        TestSupport.waitUntil(() -> visibility(a, R.id.home_amAttending) == View.GONE);
        // Reads the server's store directly to confirm that user 2 is now recorded as an attendee
        // of event 102.
        assertTrue(TestSupport.server().store.attends(TestSupport.server().store.event("102"), "2"));
    }

    // A wrong code is refused with the server's message and changes nothing; the code the server kept works.
    @Test
    public void attendingByCodeRefusesAWrongCodeAndTakesTheSentOne() throws Exception {
        final BannerActivity a = openEvent("5", "101");
        a.findViewById(R.id.home_amAttending).performClick();
        TestSupport.waitUntil(() -> dialog(a, AttendDialog.class) != null);
        // For event 101, confirming leads to AttendCodeDialog instead of attending at once.
        dialog(a, AttendDialog.class).getDialog().findViewById(R.id.attend_dialog_btn).performClick();
        TestSupport.waitUntil(() -> dialog(a, AttendCodeDialog.class) != null);
        // The code the server generated for user 5 and event 101 is read from its attendCodes
        // table, which is what the correct entry later uses.
        String code = TestSupport.server().store.where("attendCodes", "user_id", "5", "event_id", "101").get(0).get("code").getAsString();

        final DialogFragment codeDialog = dialog(a, AttendCodeDialog.class);
        ((EditText) codeDialog.getDialog().findViewById(R.id.attend_code_et)).setText("000000");
        codeDialog.getDialog().findViewById(R.id.attend_code_btn).performClick();
        TestSupport.waitUntil(() -> "Wrong attend code".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the store unchanged and the attend button visible.
        assertFalse(TestSupport.server().store.attends(TestSupport.server().store.event("101"), "5"));
        assertEquals(View.VISIBLE, visibility(a, R.id.home_amAttending));

        ((EditText) codeDialog.getDialog().findViewById(R.id.attend_code_et)).setText(code);
        codeDialog.getDialog().findViewById(R.id.attend_code_btn).performClick();
        TestSupport.waitUntil(() -> "You are now an Attendee".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, visibility(a, R.id.home_amAttending));
        assertTrue(TestSupport.server().store.attends(TestSupport.server().store.event("101"), "5"));
    }

    // An error status (no body) ends the loading and says so.
    @Test
    public void anErrorStatusEndsTheLoadingAndSaysSo() {
        TestSupport.signInAs("1", "101");
        // Set before the activity is built, so its first request already receives status 500 with
        // no body.
        TestSupport.answerEveryRequestWith(500);
        BannerActivity a = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("event_id", "101")).setup().get();
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The loading layout must be hidden even though no event arrived.
        assertEquals(View.GONE, visibility(a, R.id.tabLayout_loadingLayout));
    }

    // A home left before its event arrives is left alone; one left while its ads turn stops them.
    @Test
    public void aLeftEventHomeLeavesNothingRunning() {
        TestSupport.signInAs("1", "102");
        // A bare FragmentActivity hosts PreEventTabs without BannerActivity.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        final PreEventTabs gone = new PreEventTabs(), shown = new PreEventTabs();
        fm.beginTransaction().add(android.R.id.content, gone).commitNow();
        // gone is removed before its answer can arrive. The wait below only needs shown's loading
        // to end; gone must not fail when its answer comes back detached.
        fm.beginTransaction().remove(gone).add(android.R.id.content, shown).commitNow();
        TestSupport.waitUntil(() -> shown.getView().findViewById(R.id.tabLayout_loadingLayout).getVisibility() == View.GONE);

        final ActivityController<BannerActivity> c = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("event_id", "101")).setup();
        TestSupport.waitUntil(() -> grid(c.get()).getChildCount() > 0);
        View ad = c.get().findViewById(R.id.preevent_adSlider);
        // Takes the activity through pause, stop and destroy, the lifecycle of leaving the screen.
        c.pause().stop().destroy();
        View.OnClickListener last = shadowOf(ad).getOnClickListener();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The ad's click listener is read after destroy. After four more seconds of looper time it
        // must be the same object, so no ad turn ran on the destroyed screen.
        assertSame(last, shadowOf(ad).getOnClickListener());
    }

    // The events list fails here (error status): the loading ends with a message, and a screen left
    // before the answer is left alone.
    @Test
    public void preEventSingleEndsTheLoadingOnAnErrorStatus() {
        // Every request fails from the start, including the events list that PreEventSingle asks
        // for.
        TestSupport.answerEveryRequestWith(500);
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        PreEventSingle gone = new PreEventSingle(), shown = new PreEventSingle();
        fm.beginTransaction().add(android.R.id.content, gone).commitNow();
        // Same detach pattern as above: only shown's answer must update a view, and the removed
        // fragment must not fail.
        fm.beginTransaction().remove(gone).add(android.R.id.content, shown).commitNow();
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown.getView().findViewById(R.id.ongoing_event_loading).getVisibility());
    }
}
