/*
 * Robolectric tests of the Meetings screen and of SetMeetingNew, against the test server started
 * before each test. In SetMeetingNew a meeting is requested or rescheduled by choosing a date, a
 * meeting point and a time in chained spinners. Helpers sign a user in and build a screen, wait
 * for RecyclerView rows through Rows, select a spinner position once its data has loaded and drive
 * the time picker. A test acts as one user, then signs in as the other to read what the server now
 * holds. Results are carried back by replaying an activity's result into its caller with
 * receiveResult.
 */
package com.belnonor;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.Profile.ConnectRequest;
import com.belnonor.Profile.Meetings;
import com.belnonor.banner.SetMeetingNew;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.entities.getAllMeetingSlots.GetAllMeetingSlotData;
import com.belnonor.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import static com.belnonor.PeopleAroundTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Always signs in at event 101. The tab is selected right after the screen is built: 1 for the
     * schedules list and 0 for requests, as the Rows constructor maps them.
     */
    static Meetings meetings(String userId, int tab) {
        TestSupport.signInAs(userId, "101");
        Meetings m = Robolectric.buildActivity(Meetings.class).setup().get();
        selectTab(m, tab);
        return m;
    }

    static void selectTab(Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
    }

    // One list of the Meetings screen, once it shows the given number of rows.
    static class Rows {
        Meetings meetings;
        RecyclerView rv;

        /**
         * The my-schedules list is on tab 1, and any other list on tab 0.
         */
        Rows(String userId, int listId, int count) {
            this(meetings(userId, listId == R.id.recyclerview_my_schedules ? 1 : 0), listId, count);
        }

        Rows(Meetings meetings, int listId, int count) {
            this.meetings = meetings;
            rv = (RecyclerView) meetings.findViewById(listId);
            // Waits for the adapter count, for the list to be on screen and for the last row to
            // have a bound view holder, so view and text can reach the rows. For zero rows, only
            // the count and the list being shown are needed.
            TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == count && rv.isShown() && (count == 0 || rv.findViewHolderForAdapterPosition(count - 1) != null));
        }

        View view(int position, int id) {
            // Throws a NullPointerException when no view holder is bound at that position.
            return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        }

        String text(int position, int id) {
            return MeetingsTest.text(rv.findViewHolderForAdapterPosition(position).itemView, id);
        }
    }

    // Accept and reject show nothing on success: wait for the requests themselves.
    static void requestsDone() {
        okhttp3.Dispatcher d = RetrofitApiManager.getHttpClient().dispatcher();
        TestSupport.waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
    }

    // Opens the drawer item's screen the way HomePage does, then comes back to HomePage.
    private static void openFromDrawer(ActivityController<HomePage> home, int item, Class<? extends Activity> screen) {
        home.get().findViewById(item).performClick();
        Intent in = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), in.getComponent().getClassName());
        // HomePage is paused while the screen is built and resumed after it, so HomePage's resume
        // runs after the screen's own setup. The drawer test relies on this to see a counter
        // already zeroed.
        home.pause();
        Robolectric.buildActivity(screen, in).setup();
        home.resume();
    }

    static SetMeetingNew open(String me, String event, Intent in) {
        TestSupport.signInAs(me, event);
        return Robolectric.buildActivity(SetMeetingNew.class, in).setup().get();
    }

    static SetMeetingNew open(String me, String friend) {
        // A new request to the friend at event 101, with no meetingId extra.
        return open(me, "101", new Intent().putExtra("friendId", friend));
    }

    // Waits until the spinner is shown holding the position, then selects it; returns its item's text.
    static String choose(Activity a, int spinnerId, int position) {
        Spinner s = (Spinner) a.findViewById(spinnerId);
        // The spinner's parent must be shown as well, since each step's layout appears only after
        // the previous choice; the position must also exist in the loaded adapter.
        TestSupport.waitUntil(() -> s.getAdapter().getCount() > position && ((View) s.getParent()).isShown());
        s.setSelection(position);
        // Idling runs the selection listener the spinner posts, which is what loads the next step
        // or changes submit.
        shadowOf(Looper.getMainLooper()).idle();
        Object o = s.getItemAtPosition(position);
        // An item of type GetAllMeetingSlotData gives its slot text; any other item must be a
        // String.
        return o instanceof GetAllMeetingSlotData ? ((GetAllMeetingSlotData) o).getSlot() : (String) o;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void pickTime(SetMeetingNew meet, int hour, int minute) {
        // Reset so that a toast read afterwards comes from this pick only.
        ShadowToast.reset();
        meet.findViewById(R.id.setmeeting_customDateLayout).performClick();
        // The custom-time layout opens a TimePickerDialog; its positive button applies the time
        // updateTime set.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensMeetingsAndConnectRequestEachZeroingOnlyItsCounter() {
        TestSupport.signInAs("1", "101");
        // Card 4, friend 1, meeting 2 and a fourth value of 5. Each screen zeroes only its own
        // badge's value, so the row ends as 4 0 0 5.
        new CounterDatabase(RuntimeEnvironment.getApplication()).updateCounters(4, 1, 2, 5);
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class).setup();
        assertEquals("2", PeopleAroundTest.text(home.get(), R.id.nav_meetingCounterText));

        openFromDrawer(home, R.id.navigation_meeting, Meetings.class);
        assertEquals(View.GONE, shown(home.get(), R.id.nav_meetingCounterCircle));
        assertEquals(View.VISIBLE, shown(home.get(), R.id.nav_friendCounterCircle));
        openFromDrawer(home, R.id.navigation_friend_request, ConnectRequest.class);
        assertEquals(View.GONE, shown(home.get(), R.id.nav_friendCounterCircle));

        Cursor c = new CounterDatabase(RuntimeEnvironment.getApplication()).getAllCounterDatas();
        c.moveToFirst();
        // Columns 1 to 4 hold the counters in the order updateCounters takes them.
        assertEquals("4 0 0 5", c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3) + " " + c.getInt(4));
    }

    @Test
    public void acceptedRequestShowsInBothSchedulesAndBooksItsSlot() {
        // User 1 has one pending request, from user 3.
        Rows requests = new Rows("1", R.id.recyclerview_meeting_request, 1);
        assertEquals("Chen Send a Meeting Request", requests.text(0, R.id.notification_request_meeting_message));
        requests.view(0, R.id.notification_request_meeting_accept).performClick();
        // The row goes before the server replies, so requestsDone waits for the call before
        // anything is read back.
        assertEquals(0, requests.rv.getAdapter().getItemCount());
        requestsDone();

        selectTab(requests.meetings, 1);
        Rows mine = new Rows(requests.meetings, R.id.recyclerview_my_schedules, 2);
        // The accepted meeting is the second of user 1's two schedules.
        assertEquals("Chen Wei 19-03-2027 11:00 AM", mine.text(1, R.id.meeting_row_name) + " " + mine.text(1, R.id.meeting_row_date));
        mine.view(1, R.id.meeting_row_photo).performClick();
        // Tapping the photo opens a profile dialog, which is checked once the profile has loaded.
        TestSupport.waitUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.profile_view_name).equals("Chen Wei"));

        // Reopened as user 3, the same meeting shows user 1 and the request's meeting point.
        Rows chens = new Rows("3", R.id.recyclerview_my_schedules, 1);
        assertEquals("Asha Rao Networking Lounge", chens.text(0, R.id.meeting_row_name) + " " + chens.text(0, R.id.meeting_row_point));

        // Asha now asks Diana: 19-03 at 11:00 AM is taken.
        SetMeetingNew meet = open("1", "4");
        // Choosing the time prompt only waits for the time list to load; item 3 then holds the
        // accepted meeting's time with the status the server gave it.
        choose(meet, R.id.setmeeting_date, 2);
        choose(meet, R.id.setmeeting_slot, 1);
        choose(meet, R.id.setmeeting_time, 0);
        GetAllMeetingSlotData slot = (GetAllMeetingSlotData) ((Spinner) meet.findViewById(R.id.setmeeting_time)).getItemAtPosition(3);
        assertEquals("11:00 AM 0", slot.getSlot() + " " + slot.getStatus());
    }

    @Test
    public void rejectedAndDeletedMeetingsAreGone() {
        Rows requests = new Rows("1", R.id.recyclerview_meeting_request, 1);
        requests.view(0, R.id.notification_request_meeting_reject).performClick();
        assertEquals(0, requests.rv.getAdapter().getItemCount());
        requestsDone();
        selectTab(requests.meetings, 1);
        // Deletes user 1's remaining schedule; a Rows of zero then waits for the list to empty.
        new Rows(requests.meetings, R.id.recyclerview_my_schedules, 1).view(0, R.id.meeting_deletemeeting).performClick();
        new Rows(requests.meetings, R.id.recyclerview_my_schedules, 0);

        // A fresh screen reloads from the server. User 1 has no requests and no schedules, and
        // user 2, the other side of the deleted meeting, has no schedules either.
        Meetings again = meetings("1", 0);
        TestSupport.waitUntil(visible(again, R.id.meeting_request_empty));
        selectTab(again, 1);
        TestSupport.waitUntil(visible(again, R.id.my_schedules_empty));
        TestSupport.waitUntil(visible(meetings("2", 1), R.id.my_schedules_empty));
    }

    @Test
    public void rescheduledRequestMovesToTheFriend() {
        Rows requests = new Rows("1", R.id.recyclerview_meeting_request, 1);
        requests.view(0, R.id.notification_request_meeting_reschedule).performClick();
        // Reschedule starts SetMeetingNew for a result, carrying friend 3 and meeting 2 as extras.
        Intent in = shadowOf(requests.meetings).getNextStartedActivityForResult().intent;
        assertEquals("3 2", in.getStringExtra("friendId") + " " + in.getStringExtra("meetingId"));

        // Built from that same intent as user 1, so the form shows the reschedule title.
        SetMeetingNew meet = open("1", "101", in);
        assertEquals("Reschedule", PeopleAroundTest.text(meet, R.id.setmeeting_title));
        choose(meet, R.id.setmeeting_date, 1);
        choose(meet, R.id.setmeeting_slot, 1);
        choose(meet, R.id.setmeeting_time, 4);
        meet.findViewById(R.id.setmeeting_submit).performClick();
        TestSupport.waitUntil(meet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(meet).getResultCode());
        // Replays SetMeetingNew's result into Meetings, which reloads and then finds no pending
        // request.
        shadowOf(requests.meetings).receiveResult(in, Activity.RESULT_OK, shadowOf(meet).getResultIntent());
        TestSupport.waitUntil(visible(requests.meetings, R.id.meeting_request_empty));

        // The rescheduled request now waits on user 3, with the new time and point.
        Rows chens = new Rows("3", R.id.recyclerview_meeting_request, 1);
        assertEquals("Asha Send a Meeting Request", chens.text(0, R.id.notification_request_meeting_message));
        assertEquals("18-03-2027 11:30 AM Networking Lounge", chens.text(0, R.id.notification_meeting_date) + " " + chens.text(0, R.id.notification_meeting_point));
    }

    @Test
    public void addToCalendarBeginsOnTheMeetingDate() {
        Rows mine = new Rows("1", R.id.recyclerview_my_schedules, 1);
        mine.view(0, R.id.meeting_addtocalendar).performClick();
        Intent in = shadowOf(mine.meetings).getNextStartedActivity();
        // GregorianCalendar months start at 0, so 2 is the third month. The begin time is midnight
        // of the meeting day in the default time zone.
        assertEquals(new GregorianCalendar(2027, 2, 18).getTimeInMillis(), in.getLongExtra("beginTime", 0));
    }

    @Test
    public void anErrorStatusOnRefetchShowsAMessage() {
        Rows requests = new Rows("1", R.id.recyclerview_meeting_request, 1);
        requests.view(0, R.id.notification_request_meeting_reschedule).performClick();
        Intent in = shadowOf(requests.meetings).getNextStartedActivityForResult().intent;
        // Every request now gets status 500, so the refetch the result triggers fails.
        TestSupport.answerEveryRequestWith(500);
        // An empty result intent with RESULT_OK is enough to make Meetings refetch.
        shadowOf(requests.meetings).receiveResult(in, Activity.RESULT_OK, new Intent());
        TestSupport.waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(requests.meetings, R.id.meeting_request_loading));
    }

    @Test
    public void requestSentIsPendingForTheFriend() {
        SetMeetingNew meet = open("1", "3");
        // Position 0 of each spinner is its prompt, so 1, 2 and 3 are real choices.
        assertEquals("18-03-2027", choose(meet, R.id.setmeeting_date, 1));
        assertEquals("Cafe Corner", choose(meet, R.id.setmeeting_slot, 2));
        assertEquals("11:00 AM", choose(meet, R.id.setmeeting_time, 3));
        ((EditText) meet.findViewById(R.id.setmeeting_textbox)).setText("Fintech chat?");
        meet.findViewById(R.id.setmeeting_submit).performClick();
        // Finishing marks the request as sent; user 3 then sees it pending with the typed message.
        TestSupport.waitUntil(meet::isFinishing);

        Rows pending = new Rows("3", R.id.recyclerview_meeting_request, 1);
        assertEquals("Asha Send a Meeting Request", pending.text(0, R.id.notification_request_meeting_message));
        assertEquals("18-03-2027 11:00 AM Cafe Corner Fintech chat?", pending.text(0, R.id.notification_meeting_date)
                + " " + pending.text(0, R.id.notification_meeting_point) + " " + pending.text(0, R.id.notification_meeting_user_message));
    }

    @Test
    public void positionZeroOfEachSpinnerTakesTheLaterStepsBack() {
        SetMeetingNew meet = open("1", "3");
        View submit = meet.findViewById(R.id.setmeeting_submit);
        choose(meet, R.id.setmeeting_date, 1);
        choose(meet, R.id.setmeeting_slot, 1);
        choose(meet, R.id.setmeeting_time, 1);
        // Submit is enabled once date, point and time are all chosen.
        assertTrue(submit.isEnabled());

        // Going back to a prompt hides every later step and disables submit. The time prompt hides
        // the message box, the point prompt hides the time layout, and the date prompt hides the
        // point layout.
        assertEquals("Select Time", choose(meet, R.id.setmeeting_time, 0));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_textbox));
        assertFalse(submit.isEnabled());
        choose(meet, R.id.setmeeting_time, 1);
        assertEquals("Select Meeting Point", choose(meet, R.id.setmeeting_slot, 0));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_timeLayout));
        assertFalse(submit.isEnabled());
        assertEquals("Select Date", choose(meet, R.id.setmeeting_date, 0));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_slotLayout));
    }

    // Seed: Asha (1) and Ben (2) meet on 18-03 at 10:30 AM, so that slot is booked for each of them.
    @Test
    public void bookedSlotsOfEitherPersonCannotBeChosen() {
        // Checked from both sides: user 1 asks user 3 while user 1's own slot is booked, and user
        // 4 asks user 2, whose slot it is.
        for (String[] meAndFriend : new String[][]{{"1", "3"}, {"4", "2"}}) {
            SetMeetingNew meet = open(meAndFriend[0], meAndFriend[1]);
            choose(meet, R.id.setmeeting_date, 1);
            choose(meet, R.id.setmeeting_slot, 1);
            choose(meet, R.id.setmeeting_time, 0);
            Spinner time = (Spinner) meet.findViewById(R.id.setmeeting_time);
            // getDropDownView renders the row as the open list shows it, with the booked marker
            // after the time.
            assertEquals("10:30 AM (Already Booked)", ((TextView) time.getAdapter().getDropDownView(2, null, time)).getText().toString());

            // Choosing a booked time shows a toast and moves the selection back to the prompt, so
            // submit stays disabled.
            choose(meet, R.id.setmeeting_time, 2);
            assertEquals("Selected Time is Already Booked", ShadowToast.getTextOfLatestToast());
            assertEquals(0, time.getSelectedItemPosition());
            assertFalse(meet.findViewById(R.id.setmeeting_submit).isEnabled());
        }
    }

    // Event 102 runs from 10 to 17 (its timeData, stored by HomePage's page 0); 07-05-2027 has no meeting points.
    @Test
    public void customTimeOfADateWithoutPointsKeepsToTheEventsHours() {
        TestSupport.signInAs("1", "102");
        // Built only so HomePage stores the event hours in prefs; the wait checks they arrived
        // before the form reads them.
        Robolectric.buildActivity(HomePage.class).setup();
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> prefs.getString(PrefConstants.START_HOUR, "").equals("10") && prefs.getString(PrefConstants.END_HOUR, "").equals("17"));
        SetMeetingNew meet = open("1", "102", new Intent().putExtra("friendId", "3"));
        choose(meet, R.id.setmeeting_date, 2);
        TestSupport.waitUntil(visible(meet, R.id.setmeeting_customDateLayout));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_slotLayout));
        View submit = meet.findViewById(R.id.setmeeting_submit);

        // Bounds: 9:59 comes before the start hour and is refused, and 10:00 is accepted. 17:00 is
        // refused, so the end hour is excluded, and 16:59 is accepted.
        pickTime(meet, 9, 59);
        assertEquals("Invalid Time", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isEnabled());
        pickTime(meet, 10, 0);
        // Minutes are shown without padding, so 10:00 reads as 10:0.
        assertEquals("10:0 AM", PeopleAroundTest.text(meet, R.id.setmeeting_customTime));
        assertTrue(submit.isEnabled());
        pickTime(meet, 17, 0);
        assertEquals("Invalid Time", ShadowToast.getTextOfLatestToast());
        pickTime(meet, 16, 59);
        assertEquals("4:59 PM", PeopleAroundTest.text(meet, R.id.setmeeting_customTime));

        submit.performClick();
        TestSupport.waitUntil(meet::isFinishing);
        Rows pending = new Rows("3", R.id.recyclerview_meeting_request, 1);
        assertEquals("07-05-2027 4:59 PM", pending.text(0, R.id.notification_meeting_date));
        // A custom time sends no meeting point, so the point cell is empty.
        assertEquals("", pending.text(0, R.id.notification_meeting_point));
    }

    // 06-05-2027 has a meeting point, 07-05-2027 none: another date takes back the point, the time and submit.
    @Test
    public void anotherDateTakesBackTheChoicesMadeForTheFirst() {
        SetMeetingNew meet = open("1", "102", new Intent().putExtra("friendId", "3"));
        View submit = meet.findViewById(R.id.setmeeting_submit);
        choose(meet, R.id.setmeeting_date, 1);
        choose(meet, R.id.setmeeting_slot, 1);
        choose(meet, R.id.setmeeting_time, 1);
        assertTrue(submit.isEnabled());
        // A date without points disables submit and swaps the point spinner for the custom-time
        // layout.
        choose(meet, R.id.setmeeting_date, 2);
        assertFalse(submit.isEnabled());
        TestSupport.waitUntil(visible(meet, R.id.setmeeting_customDateLayout));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_slotLayout));
    }

    @Test
    public void datesAnsweredWithAnErrorAreToldAndTheLoaderHidden() {
        // Set before the form opens, so its first date request already fails.
        TestSupport.answerEveryRequestWith(500);
        SetMeetingNew meet = open("1", "3");
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(meet, R.id.setmeeting_loader_layout));
    }

    // Meeting 99 does not exist: the server rejects its reschedule.
    @Test
    public void aRejectedRescheduleIsNotReportedAsDone() {
        SetMeetingNew meet = open("1", "101", new Intent().putExtra("friendId", "3").putExtra("meetingId", "99"));
        choose(meet, R.id.setmeeting_date, 1);
        choose(meet, R.id.setmeeting_slot, 1);
        choose(meet, R.id.setmeeting_time, 4);
        meet.findViewById(R.id.setmeeting_submit).performClick();
        // The form still finishes, but with RESULT_CANCELED and an error toast.
        TestSupport.waitUntil(meet::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(meet).getResultCode());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
