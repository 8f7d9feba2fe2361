/*
 * Robolectric tests of the event pickers: SelectAEvent2, which the launcher opens for a signed-in
 * user, SelectAEvent, and the PreEventSelectEvent fragment. Each picker fills its list from the
 * in-process server's org_events answer; tapping a row stores that event under
 * SELECTED_NATIVE_EVENT_ID and opens HomePage, while a type "0" row opens nothing. The tests cover
 * a tap on position 1 and on position 2, view holders rebound from an event row to a booking-only
 * row, error and unreachable-server answers, the double back to exit, and a load that fails after
 * its fragment was removed. HomePageTest.opened and stored read the last started screen and the
 * stored preferences, each preference value followed by "|".
 */
package com.belnonor;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnonor.PreEvent.PreEventSelectEvent;
import com.belnonor.PreEvent.PreEventSelectEventAdapter;
import com.belnonor.datatypes.PrefConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belnonor.HomePageTest.opened;
import static com.belnonor.HomePageTest.stored;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectEventTest {

    @Before
    public void setUp() {
        // Reset per test, so the four seeded events are back in their starting order.
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
    }

    // The row at the position, once org_events has filled the list.
    private static View row(RecyclerView rv, int position) {
        // The seed gives the org_events list exactly 4 rows, so positions 0 to 3 exist once this
        // wait ends.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // An explicit measure and layout at 1080 px wide with unbounded height gives the list room
        // for all 4 rows, so each position has a bound holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherWithSessionOpensPickerWhereATapOpensThatEvent() {
        // With the session set in setUp, the launcher forwards straight to SelectAEvent2 and
        // finishes itself.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("SelectAEvent2", opened(start));
        assertTrue(start.isFinishing());
        SelectAEvent2 pick = Robolectric.buildActivity(SelectAEvent2.class).setup().get();
        View row = row(pick.rv, 1);
        assertEquals("EVENTS NEAR YOU", pick.banner_text.getText().toString());
        assertEquals("Green Energy Forum 2027", ((TextView) row.findViewById(R.id.select_event2_city)).getText().toString());
        row.findViewById(R.id.select_event_selectLayout).performClick();
        // One assert checks both the stored id and the started screen: position 1 holds event 102,
        // so the result reads 102|HomePage.
        assertEquals("102|HomePage", stored(PrefConstants.SELECTED_NATIVE_EVENT_ID) + opened(pick));
    }

    // A type "0" row (booking only) opens nothing.
    @Test
    public void selectAEventPicksTheTappedEvent() {
        SelectAEvent list = Robolectric.buildActivity(SelectAEvent.class).setup().get();
        row(list.rv, 3).findViewById(R.id.select_event_image).performClick();
        // Checked before the next tap, so a start from position 2 cannot hide a wrong start from
        // position 3.
        assertNull(opened(list));
        row(list.rv, 2).findViewById(R.id.select_event_image).performClick();
        // Position 2 holds event 103.
        assertEquals("103|HomePage", stored(PrefConstants.SELECTED_NATIVE_EVENT_ID) + opened(list));
    }

    // A type "0" row bound into a holder that showed a type "1" event opens nothing.
    @Test
    public void recycledRowDropsThePreviousEventsTap() {
        SelectAEvent2 pick = Robolectric.buildActivity(SelectAEvent2.class).setup().get();
        View row = row(pick.rv, 1);
        ((RecyclerView.Adapter) pick.rv.getAdapter()).onBindViewHolder(pick.rv.getChildViewHolder(row), 3);
        row.findViewById(R.id.select_event_selectLayout).performClick();
        assertNull(opened(pick));
    }

    // An error status shows the (empty) list and the failure toast.
    @Test
    public void errorStatusShowsTheListAndTellsTheUser() {
        // Set before either picker is built, so both first list requests get a 500 with the JSON
        // error body.
        TestSupport.answerEveryRequestWith(500);
        SelectAEvent2 pick = Robolectric.buildActivity(SelectAEvent2.class).setup().get();
        // The list layout becomes visible even on error, so the screen does not stay on its
        // loading view.
        TestSupport.waitUntil(() -> pick.loadedLayout.getVisibility() == View.VISIBLE);
        SelectAEvent list = Robolectric.buildActivity(SelectAEvent.class).setup().get();
        TestSupport.waitUntil(() -> list.loadedLayout.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    // A second back within 2 s exits; a later one only warns again.
    @Test
    public void doubleBackWithinTwoSecondsExits() {
        // Both pickers keep the same back rule, so one loop checks each in turn.
        for (Activity a : new Activity[]{Robolectric.buildActivity(SelectAEvent2.class).setup().get(),
                Robolectric.buildActivity(SelectAEvent.class).setup().get()}) {
            a.onBackPressed();
            assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
            // Moves the main looper clock past the 2 s window; the next back opens a new window
            // and only warns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            a.onBackPressed();
            assertFalse(a.isFinishing());
            // This press falls inside the window the previous one opened, so the picker finishes.
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }

    // A holder bound for an event and then reused for a booking-only row opens nothing.
    @Test
    public void aRecycledBookingRowOpensNothing() {
        SelectAEvent list = Robolectric.buildActivity(SelectAEvent.class).setup().get();
        // Used only to wait for the list to load; the holder checked below is made outside the
        // list.
        row(list.rv, 0);
        PreEventSelectEventAdapter adapter = (PreEventSelectEventAdapter) list.rv.getAdapter();
        PreEventSelectEventAdapter.MyViewHolder h = adapter.createViewHolder(list.rv, 0);
        // Binds event 103 first and then the booking-only row at position 3, so a listener left
        // from the first bind would show up as a started screen.
        adapter.bindViewHolder(h, 2);
        adapter.bindViewHolder(h, 3);
        h.itemView.findViewById(R.id.select_event_image).performClick();
        assertNull(opened(list));
    }

    // A failed event list is told on the shown screen and dropped for one already left.
    @Test
    public void aFailedEventListIsDroppedForALeftScreen() {
        // Status 0 points every request at a closed port, so the loads of both fragments fail.
        TestSupport.answerEveryRequestWith(0);
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        PreEventSelectEvent gone = new PreEventSelectEvent(), shown = new PreEventSelectEvent();
        fm.beginTransaction().add(android.R.id.content, gone).commitNow();
        // One transaction removes gone and adds shown, so gone's request fails after its fragment
        // has left while shown's fails on screen.
        fm.beginTransaction().remove(gone).add(android.R.id.content, shown).commitNow();
        // waitUntil runs the looper outside its try, so an exception from handling gone's late
        // failure ends the test instead of being retried.
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
