/*
 * Robolectric tests that open tabs of event 101 (and 102 for the empty case) through AgendaTest's
 * helpers, locate one page fragment's view, and check what its list rows show and which intent a
 * tap starts. Lists that fill from server calls are polled with TestSupport.waitUntil before any
 * row is read. The other lists are read at once. After a click, started() takes the intent the
 * application was asked to start, so each test checks the navigation its tap triggers.
 */
package com.belnonor.banner;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.PreEvent.PreEventDetails;
import com.belnonor.ProfileSlider.ProfileSlider;
import com.belnonor.R;
import com.belnonor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import static com.belnonor.banner.AgendaTest.click;
import static com.belnonor.banner.AgendaTest.openTab;
import static com.belnonor.banner.AgendaTest.page;
import static com.belnonor.banner.AgendaTest.row;
import static com.belnonor.banner.AgendaTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventPagesTest {

    /**
     * Pops the next start request recorded by Robolectric's shadow of the application, so each
     * call consumes one intent. It returns null when nothing was started, so callers depend on the
     * preceding click starting the activity synchronously.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void attendeesAreTheEventsOthersAndOpenTheirProfile() throws IOException {
        final RecyclerView rv = (RecyclerView) page(openTab("1", "101", "attendees"), Attendees.class).findViewById(R.id.attendees_rv);
        // The attendee list arrives asynchronously, so the test polls until all three rows are
        // bound; reading row 0 earlier could hit an empty adapter or a missing view holder.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("Ben Carter", text(row(rv, 0), R.id.search_row_textview));
        assertEquals("Speaker", text(row(rv, 0), R.id.search_people_type));
        // Tapping the first attendee should open ProfileSlider with that attendee's user id as the
        // String extra "userId"; getStringExtra would return null if the id were put as an int.
        click(row(rv, 0));
        Intent in = started();
        assertEquals(ProfileSlider.class.getName(), in.getComponent().getClassName());
        assertEquals("2", in.getStringExtra("userId"));
    }

    @Test
    public void galleryAndLayoutShowTheTabsImages() throws IOException {
        PreEventDetails activity = openTab("1", "101", "venue");
        // The venue tab hosts several pages in the same activity; Gallery, Layout and
        // LocationEvent are each looked up from it.
        RecyclerView gallery = (RecyclerView) page(activity, Gallery.class).findViewById(R.id.gallery_rv);
        RecyclerView layout = (RecyclerView) page(activity, Layout.class).findViewById(R.id.layout_rv);
        // These counts are asserted without waiting, so the tab's images must already be in the
        // adapters by the time the pages are found.
        assertEquals(3, gallery.getAdapter().getItemCount());
        assertEquals("Networking lounge", text(row(gallery, 2), R.id.tab_image_row_name));
        assertEquals(2, layout.getAdapter().getItemCount());
        assertEquals("Expo floor", text(row(layout, 1), R.id.tab_image_row_name));

        // The venue page, between them: name, address, and the map link on a tap.
        View venue = page(activity, LocationEvent.class);
        assertEquals("Bangalore International Exhibition Centre", text(venue, R.id.location_event_name));
        assertEquals("10th Mile, Tumkur Road, Madavara Post, Bengaluru 562123", text(venue, R.id.location_event_address));
        // The tap should start an ACTION_VIEW intent; Uri equality compares the whole string, so
        // the expected map Uri must match exactly.
        click(venue.findViewById(R.id.location_event_click));
        Intent in = started();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals(Uri.parse("https://maps.example/place/13.0623,77.4762"), in.getData());
    }

    @Test
    public void pollOpensItsUrlInCustomBrowser() throws IOException {
        // Poll rows are read without waiting; row 1 is the second poll.
        RecyclerView rv = (RecyclerView) page(openTab("1", "101", "polls"), Polls.class).findViewById(R.id.polls_rv);
        assertEquals("Rate the venue", text(row(rv, 1), R.id.poll_row_name));
        click(row(rv, 1));
        // The tap should start CustomBrowser, carrying the poll's name as "title" and its link as
        // "url".
        Intent in = started();
        assertEquals(CustomBrowser.class.getName(), in.getComponent().getClassName());
        assertEquals("Rate the venue", in.getStringExtra("title"));
        assertEquals("https://polls.example/fts2027/venue", in.getStringExtra("url"));
    }

    @Test
    public void announcementsOfTheEventOrTheServersMessage() throws IOException {
        final RecyclerView rv = (RecyclerView) page(openTab("1", "101", "announcement"), Announcement.class).findViewById(R.id.announcement_rv);
        // Event 101's announcements come from the server, so this waits until both rows are bound
        // before reading row 1.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("Workshop moved", text(row(rv, 1), R.id.announcement_row_title));

        // Event 102 has no announcements, so the page shows its announcement_empty view instead;
        // the wait is on that view's visibility because the item count alone would not show the
        // message appearing.
        final View none = page(openTab("1", "102", "announcement"), Announcement.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.findViewById(R.id.announcement_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No announcements yet", text(none, R.id.announcement_empty));
    }
}
