/*
 * Drives the people-around page, the people search screen and the attendee profile against the
 * test server, signed in as user 1 at event 101. Each test builds its activity with Robolectric
 * and waits until the asynchronous answers have been laid out. It then reads rows and views or
 * inspects the intent the screen started. Two static helpers, text and visible, are shared with
 * other tests.
 */
package com.belnonor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.ProfileSlider.ProfileSlider;
import com.belnonor.banner.SetMeetingNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleAroundTest {

    @Before
    public void setUp() {
        // A fresh test server for each test, so no data a test changes can reach the next one.
        TestSupport.startServer();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet. Callers
     * therefore first wait with rows before reading a position.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return MeetingsTest.text(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Holds once the adapter has exactly count items and the last of them has a view holder. For
     * example, with count 3 it waits until position 2 is bound, so that rowText can read it.
     */
    private static Callable<Boolean> rows(RecyclerView rv, int count) {
        return () -> rv.getAdapter().getItemCount() == count && rv.findViewHolderForAdapterPosition(count - 1) != null;
    }

    @Test
    public void pageOneListsTheEventsPeopleOpensTheirProfileAndTheSearch() {
        TestSupport.signInAs("1", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Tab 1 of the home page holds the people-around fragment whose view is read below.
        home.tabLayout.getTabAt(1).select();
        View page = home.peopleAroundObj.getView();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.people_around_recyclerview);
        TestSupport.waitUntil(rows(rv, 3));
        assertEquals("Ben Carter", rowText(rv, 0, R.id.search_row_textview));
        assertEquals("Speaker", rowText(rv, 0, R.id.search_people_type));
        assertEquals("Diana Lopez", rowText(rv, 2, R.id.search_row_textview));

        // Tapping the second row starts ProfileSlider for that person. The row's user id travels
        // as the userId extra.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileSlider.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("userId"));

        // The search icon on the page opens the full SearchPeople screen.
        page.findViewById(R.id.people_around_search).performClick();
        assertEquals(SearchPeople.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchStartsFromTwoCharactersAndShowsTheEmptyPanel() {
        TestSupport.signInAs("1", "101");
        SearchPeople search = Robolectric.buildActivity(SearchPeople.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search_search_box);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.search_recycleView);

        // One character is too short to search: the clear button appears, but the loading panel
        // stays hidden because no request is made.
        box.setText("j");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_people_search_clear).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_pepole_loading_layout).getVisibility());

        // Found in every event's attendees: Emeka attends only event 102.
        box.setText("emeka");
        // Waits for exactly one result row to be bound before it is read.
        TestSupport.waitUntil(rows(rv, 1));
        assertEquals("Emeka Obi", rowText(rv, 0, R.id.search_row_textview));
        // Only the inner user layout of the row is clickable. A tap on it starts the profile with
        // that user's id.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_people_row_click_user_layout).performClick();
        assertEquals("5", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));

        // A query that matches nobody must end with the empty panel visible, no rows, and the list
        // container hidden.
        box.setText("zzz");
        TestSupport.waitUntil(visible(search, R.id.search_pepole_empty_layout));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.search_pepole_recycleview_layout).getVisibility());
    }

    @Test
    public void searchAnsweredWithAnErrorStatusTellsTheUser() {
        TestSupport.signInAs("1", "101");
        SearchPeople search = Robolectric.buildActivity(SearchPeople.class).setup().get();
        // Set after the activity is built, so only the search request that follows receives status
        // 500.
        TestSupport.answerEveryRequestWith(500);
        ((EditText) search.findViewById(R.id.search_search_box)).setText("emeka");
        TestSupport.waitUntil(() -> "Something went wrong. Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsTheAttendeeAndMeetOpensSetMeeting() {
        TestSupport.signInAs("1", "101");
        // The profile screen takes the user to show from the userId extra.
        Intent in = new Intent().putExtra("userId", "2");
        ProfileSlider slider = Robolectric.buildActivity(ProfileSlider.class, in).setup().get();
        TestSupport.waitUntil(() -> text(slider, R.id.profile_view_name).equals("Ben Carter"));
        assertEquals("CTO, Orbit Systems", text(slider, R.id.profile_view_work));
        assertEquals("Scaling systems and teams.", text(slider, R.id.profile_view_bio));

        // Meet opens SetMeetingNew for the shown user as friendId. Having no meetingId extra marks
        // a new meeting rather than an edit.
        slider.findViewById(R.id.profile_slider_meet).performClick();
        Intent meet = shadowOf(slider).getNextStartedActivity();
        assertEquals(SetMeetingNew.class.getName(), meet.getComponent().getClassName());
        assertEquals("2", meet.getStringExtra("friendId"));
        assertNull(meet.getStringExtra("meetingId"));
    }

    /**
     * Reads a TextView's current text as a String. ProfileEditTest imports it statically.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A polling condition for waitUntil that holds once the view is VISIBLE.
     */
    static Callable<Boolean> visible(Activity a, int id) {
        return () -> a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
