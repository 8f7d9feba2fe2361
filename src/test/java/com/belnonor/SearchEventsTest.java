/*
 * Robolectric tests of the event search screen against the in-process server that TestSupport
 * starts and seeds, with seed user 1 signed in on event 101 before each test. One test walks the
 * whole path: the home page's search menu item leads to SearchEvents, a keyword narrows the
 * results to one row, tapping it stores that event's id and leads to BannerActivity, and back on
 * the home page the chosen event is shown and its tiles open it. Each next screen is built by hand
 * from the intent PreEventTabsTest.started gives for its class. The other tests cover a request
 * that cannot connect, a one-character keyword that sends nothing, and a keyword that matches
 * nothing.
 */
package com.belnonor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.PreEvent.PreEventDetails;
import com.belnonor.PreEvent.PreEventTabsTest;
import com.belnonor.banner.BannerActivity;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchEventsTest {

    @Before
    public void setUp() {
        // Resets the server's seed data and points the app at it, so no search result or selection
        // carries over from another test.
        TestSupport.startServer();
        // Writes the signed-in preferences for seed user 1 with event 101 selected, so screens
        // open without going through SignIn.
        TestSupport.signInAs("1", "101");
    }

    /**
     * Looked up on every call because waitUntil polls it while rows are still being bound.
     */
    private static RecyclerView results(SearchEvents s) {
        return (RecyclerView) s.findViewById(R.id.search_events_recycleView);
    }

    private static int visibility(SearchEvents s, int id) {
        return s.findViewById(id).getVisibility();
    }

    @Test
    public void homeSearchFindsAnEventAndOpensItsHome() {
        // setup() drives the home page to resumed; the controller is kept so the page can be
        // paused and resumed like a screen covered by search and then shown again.
        ActivityController<HomePage> homeController = Robolectric.buildActivity(HomePage.class).setup();
        final HomePage home = homeController.get();
        // Waits for the home grid to fill, so the home page's own request is done before the
        // search begins.
        TestSupport.waitUntil(() -> PreEventTabsTest.grid(home).getChildCount() > 0);
        // Paused before leaving, so the resume after the search is a real return to this page.
        homeController.pause();
        shadowOf(home).clickMenuItem(R.id.action_home_search);
        final SearchEvents search = Robolectric.buildActivity(SearchEvents.class,
                PreEventTabsTest.started(SearchEvents.class.getName())).setup().get();
        ((EditText) search.findViewById(R.id.search_events_search_box)).setText("green");
        // Setting the text starts the search; the wait ends only when exactly one row is bound, so
        // a keyword matching more rows would time out after 10 s.
        TestSupport.waitUntil(() -> results(search).getChildCount() == 1);
        View row = results(search).getChildAt(0);
        assertEquals("Green Energy Forum 2027", ((TextView) row.findViewById(R.id.search_event_row_textview)).getText().toString());
        row.findViewById(R.id.search_event_row_click_user_layout).performClick();

        Intent in = PreEventTabsTest.started(BannerActivity.class.getName());
        final BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, in).setup().get();
        // The row tap replaced the 101 stored in setUp with 102.
        assertEquals("102", new PrefManager(RuntimeEnvironment.getApplication()).getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        // The banner title arrives asynchronously from the server, hence the wait rather than a
        // direct assert.
        TestSupport.waitUntil(() -> "Green Energy Forum 2027".equals(((TextView) banner.findViewById(R.id.preevent_title)).getText().toString()));

        // Back through the banner and the search: the home page shows the selected event and its tiles open it.
        banner.finish();
        // Both screens above the home page are finished before it resumes, as pressing back twice
        // would do.
        search.finish();
        homeController.resume();
        // Waits for the home header to change from event 101 to the event chosen in search.
        TestSupport.waitUntil(() -> "Green Energy Forum 2027".equals(((TextView) home.findViewById(R.id.preevent_title)).getText().toString()));
        PreEventTabsTest.tile(home, 0).performClick();
        // The tile hands the whole event to PreEventDetails as a serializable extra under
        // tabDetails.
        GetSingleEventNew shown = (GetSingleEventNew) PreEventTabsTest.started(PreEventDetails.class.getName()).getSerializableExtra("tabDetails");
        assertEquals("Green Energy Forum 2027", shown.getMessage().getTitle());
    }

    @Test
    public void failedSearchHidesTheLoadingPanel() {
        SearchEvents search = Robolectric.buildActivity(SearchEvents.class).setup().get();
        // Redirected only after setup, so it is the search sent on typing that hits the closed
        // port and fails.
        TestSupport.answerEveryRequestWith(0);
        ((EditText) search.findViewById(R.id.search_events_search_box)).setText("green");
        // The loading panel must be hidden again on failure instead of staying up; the toast
        // confirms the failure branch ran.
        TestSupport.waitUntil(() -> visibility(search, R.id.search_events_loading_layout) == View.GONE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    // One character sends nothing (no loading panel, no rows); a keyword nothing matches shows the empty panel.
    @Test
    public void oneCharacterSendsNothingAndNoMatchShowsTheEmptyPanel() {
        final SearchEvents search = Robolectric.buildActivity(SearchEvents.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search_events_search_box);
        box.setText("g");
        assertEquals(View.VISIBLE, visibility(search, R.id.search_events_search_clear));
        assertEquals(View.GONE, visibility(search, R.id.search_events_loading_layout));

        // Four letters do send a request; nothing in the seed matches, so the list layout hides
        // and the adapter holds 0 items.
        box.setText("gala");
        TestSupport.waitUntil(() -> visibility(search, R.id.search_events_empty_layout) == View.VISIBLE);
        assertEquals(View.GONE, visibility(search, R.id.search_events_recycleview_layout));
        assertEquals(0, results(search).getAdapter().getItemCount());
    }
}
