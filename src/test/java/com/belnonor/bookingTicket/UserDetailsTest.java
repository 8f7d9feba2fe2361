/*
 * Checks attendee entry on UserDetails. Attendees are answered one at a time; each accepted
 * attendee raises TOTAL_FILLED and collapses that row, and the last one opens Review with every
 * answer in a bundle. Blank answers, an email or phone already used on a paid booking, and server
 * errors all leave TOTAL_FILLED at zero. Payment is marked done by opening PaymentStatus directly
 * with a success Intent for a booking made earlier.
 */
package com.belnonor.bookingTicket;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatausers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {

    @Before
    public void setUp() {
        BookingSteps.start();
    }

    @Test
    public void eachAttendeeAnswersInTurnThenReviewOpens() {
        // One ticket in each of the first two classes, so there are two attendees.
        UserDetails details = BookingSteps.userDetails(1, 1);
        assertEquals("Green Energy Forum 2027", details.event_title.getText().toString());
        BookingSteps.answer(details, "Ravi Kumar", "ravi@mail.example", "9000000001");
        waitUntil(() -> details.TOTAL_FILLED == 1);
        // Once the first attendee is accepted, that form is hidden and the second row, for the VIP
        // Pass class, takes the next answers.
        assertEquals("VIP Pass", ((TextView) BookingSteps.row(details.rv, 1, R.id.event_details_cat_name_tv)).getText().toString());
        assertEquals(View.GONE, BookingSteps.row(details.rv, 0, R.id.user_details_parent_view).getVisibility());

        // The second class asks a fourth question, answered here with Sunbeam.
        BookingSteps.answer(details, "Mira Nair", "mira@mail.example", "9000000002", "Sunbeam");
        Review review = BookingSteps.next(details, Review.class);
        ArrayList<TicketDatausers> users = (ArrayList<TicketDatausers>) review.getIntent()
                .getBundleExtra("USERLISTBUNDLE").getSerializable("USERDETAILSLIST");
        // Answers keep question order, so index 1 holds the email.
        assertEquals("ravi@mail.example", users.get(0).getUsersQuestionsList().get(1).getAnswer());
        assertEquals("Sunbeam", users.get(1).getUsersQuestionsList().get(3).getAnswer());
    }

    @Test
    public void anUnansweredQuestionKeepsTheAttendeeOpen() {
        UserDetails details = BookingSteps.userDetails(1);
        // A blank email makes the whole attendee incomplete: nothing is counted and Review does
        // not open.
        BookingSteps.answer(details, "Ravi Kumar", "", "9000000001");
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        assertEquals(0, details.TOTAL_FILLED);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // An attendee counts as registered once the booking is paid (captured), for that ticket only.
    @Test
    public void anEmailOrPhoneOfAPaidBookingIsRefused() {
        // A booking is made first for this email and phone, and its id is kept; it stays unpaid
        // until PaymentStatus reports success.
        String bookingId = BookingSteps.payment("ravi@mail.example", "9000000001").getIntent().getStringExtra("bookingId");
        UserDetails unpaid = BookingSteps.userDetails(1);
        BookingSteps.answer(unpaid, "Ravi Kumar", "ravi@mail.example", "9000000001");
        // While that booking is unpaid, the same details still pass through to Review.
        BookingSteps.next(unpaid, Review.class);

        // Opening PaymentStatus with a success status marks the earlier booking paid, and the
        // title confirms it.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PaymentStatus.class).putExtra("payment_id", "pay_T1")
                .putExtra("booking_id", bookingId).putExtra("booking_status", "success");
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, paid).setup().get();
        waitUntil(() -> status.title.getText().toString().equals("Payment successful"));

        UserDetails details = BookingSteps.userDetails(1, 1);
        // The email check ignores letter case, so RAVI@ matches the paid ravi@ address.
        BookingSteps.answer(details, "Ravi K", "RAVI@mail.example", "9000000009");
        waitUntil(() -> "RAVI@mail.example is already registered for this ticket".equals(ShadowToast.getTextOfLatestToast()));
        // The phone number alone is enough for a refusal.
        BookingSteps.answer(details, "Ravi K", "ravi.k@mail.example", "9000000001");
        waitUntil(() -> "9000000001 is already registered for this ticket".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, details.TOTAL_FILLED);
        // A new email and a new phone together are accepted.
        BookingSteps.answer(details, "Ravi K", "ravi.k@mail.example", "9000000009");
        waitUntil(() -> details.TOTAL_FILLED == 1);
        // The second attendee is on the other class, so the paid email and phone are accepted
        // there.
        BookingSteps.answer(details, "Ravi Kumar", "ravi@mail.example", "9000000001", "Sunbeam");
        BookingSteps.next(details, Review.class);
    }

    @Test
    public void errorStatusesAreToldAndLeaveTheAttendeeOpen() {
        UserDetails details = BookingSteps.userDetails(1);
        // From here on, every request is answered with status 500.
        TestSupport.answerEveryRequestWith(500);
        BookingSteps.answer(details, "Ravi Kumar", "ravi@mail.example", "9000000001");
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed on failure.
        assertFalse(details.progressDialog.isShowing());
        assertEquals(0, details.TOTAL_FILLED);

        // Cleared so that the next wait sees a fresh toast rather than the one above.
        ShadowToast.reset();
        // A new UserDetails built from the same Intent fails its initial load too, which hides the
        // loader and shows the load_finish view.
        UserDetails again = Robolectric.buildActivity(UserDetails.class, details.getIntent()).setup().get();
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, again.loader.getVisibility());
        assertEquals(View.VISIBLE, again.load_finish.getVisibility());
    }
}
