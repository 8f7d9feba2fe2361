/*
 * Drives the class picker from HomePage into UserDetails, with BookingSteps.start preparing each
 * test. The first test follows event 102's book-now button, picks tickets in the first two classes
 * and checks the Intent that UserDetails receives. The second checks that an empty cart is refused
 * and that each class's count stops at its own limit.
 */
package com.belnonor.bookingTicket;

import android.content.Intent;
import android.widget.TextView;

import com.belnonor.HomePage;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatum;
import com.belnonor.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickAClass2Test {

    @Before
    public void setUp() {
        BookingSteps.start();
    }

    @Test
    public void bookNowListsTheClassesAndProceedsWithTheCart() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Event 102's load itself opens PickAClass2 (chkdinTicket "1"); book-now opens it again.
        BookingSteps.next(home, PickAClass2.class);
        home.findViewById(R.id.preevent_booknow_btn).performClick();
        PickAClass2 pick = BookingSteps.next(home, PickAClass2.class);
        // The classes load asynchronously, so the test waits for all three rows before it reads
        // the second row's name.
        waitUntil(() -> pick.rv.getAdapter().getItemCount() == 3);
        assertEquals("VIP Pass", ((TextView) BookingSteps.row(pick.rv, 1, R.id.pick_class_row_name)).getText().toString());

        // Two tickets of the first class plus one of the second come to 4497.00, which reaches
        // UserDetails as GRAND_TOTAL without the label.
        BookingSteps.choose(pick, 2, 1);
        assertEquals("Total : INR 4497.00", pick.totalTv.getText().toString());
        pick.proceedBtn.performClick();
        UserDetails details = BookingSteps.next(pick, UserDetails.class);

        Intent in = details.getIntent();
        assertEquals("102", in.getStringExtra("EVENT_ID"));
        assertEquals("4497.00", in.getStringExtra("GRAND_TOTAL"));
        ArrayList<TicketDatum> classes = (ArrayList<TicketDatum>) in.getSerializableExtra("CLASS_LIST");
        assertEquals(2, classes.get(0).getSelectedTicket());
        assertEquals(1, classes.get(1).getSelectedTicket());
        // UserDetails holds one attendee entry per ticket: 2 + 1 = 3.
        assertEquals(3, details.userList.size());
        // The requests made so far have stored the server's session cookie under SESSION_ID, in
        // its ci_session= form.
        assertTrue(new PrefManager(pick).getString(PrefConstants.SESSION_ID, "").startsWith("ci_session="));
    }

    @Test
    public void countsStayWithinEachClassLimit() {
        PickAClass2 pick = BookingSteps.pickAClass();
        pick.proceedBtn.performClick();
        // With nothing chosen, proceed only shows a toast and starts no activity.
        assertEquals("Please select a ticket", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pick).getNextStartedActivity());

        // Minus is pressed on the first row while nothing is selected yet, before any counts are
        // raised.
        BookingSteps.row(pick.rv, 0, R.id.pick_class_row_minus).performClick();
        BookingSteps.choose(pick, 5, 3, 2);
        // Asking for 5, 3 and 2 leaves 4, 2 and 1, so each row is capped at its own limit; the
        // latest toast comes from the third row's cap of 1.
        assertEquals("Only 1 per booking", ShadowToast.getTextOfLatestToast());
        assertEquals("4", ((TextView) BookingSteps.row(pick.rv, 0, R.id.pick_class_row_count)).getText().toString());
        assertEquals("2", ((TextView) BookingSteps.row(pick.rv, 1, R.id.pick_class_row_count)).getText().toString());
        assertEquals("1", ((TextView) BookingSteps.row(pick.rv, 2, R.id.pick_class_row_count)).getText().toString());
        assertEquals("Total : INR 8994.00", pick.totalTv.getText().toString());
        pick.proceedBtn.performClick();
        // Seven attendee entries, 4 + 2 + 1, one per ticket chosen.
        assertEquals(7, BookingSteps.next(pick, UserDetails.class).userList.size());
    }
}
