/*
 * Signs user 3 in at event 101, opens the event calendar from HomePage's drawer and checks that
 * its list holds, in order, the events that user attends, with the second row's date and venue.
 */
package com.belnonor;

import android.support.v7.widget.RecyclerView;

import com.belnonor.eventCalendar.EventCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventCalendarTest {

    @Test
    public void theDrawerItemListsTheEventsTheUserAttends() {
        TestSupport.startServer();
        TestSupport.signInAs("3", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        EventCalendar calendar = CardCollectionTest.open(home, R.id.navigation_eventCalendar, EventCalendar.class);
        RecyclerView rv = (RecyclerView) calendar.findViewById(R.id.event_calendar_rv);
        // User 3 attends events 101 and 102 of the four.
        assertEquals("Future Tech Summit 2027", CardCollectionTest.text(rv, 2, 0, R.id.event_calendar_row_name));
        assertEquals("Green Energy Forum 2027", CardCollectionTest.text(rv, 2, 1, R.id.event_calendar_row_name));
        // The date cell holds a day range with the month name, not a full date.
        assertEquals("06-07 May", CardCollectionTest.text(rv, 2, 1, R.id.event_calendar_row_date));
        assertEquals("Jio World Convention Centre", CardCollectionTest.text(rv, 2, 1, R.id.event_calendar_row_venue));
    }
}
