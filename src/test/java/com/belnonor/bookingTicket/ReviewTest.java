/*
 * Books two attendees through UserDetails, checks what Review shows, then proceeds and checks the
 * extras that PaymentActivity receives.
 */
package com.belnonor.bookingTicket;

import android.content.Intent;

import com.belnonor.razorPay.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() {
        BookingSteps.start();
    }

    @Test
    public void savesTheBookingAndOpensPaymentWithItsAmounts() {
        UserDetails details = BookingSteps.userDetails(2);
        BookingSteps.answer(details, "Ravi Kumar", "ravi@mail.example", "9000000001");
        // Each answer is checked asynchronously, so the second attendee is entered only after the
        // first is counted.
        waitUntil(() -> details.TOTAL_FILLED == 1);
        BookingSteps.answer(details, "Mira Nair", "mira@mail.example", "9000000002");
        Review review = BookingSteps.review(details);
        assertEquals(2, review.attendeesLayout.getChildCount());
        assertEquals("Green Energy Forum 2027", review.eventName.getText().toString());
        assertEquals("Total : INR 1998.00", review.total.getText().toString());
        // The coupons sit in a static list on Review rather than on the instance.
        assertEquals("EARLY10", Review.al_coupons.get(0).getCouponCode());

        review.proceedBtn.performClick();
        Intent in = BookingSteps.next(review, PaymentActivity.class).getIntent();
        // A non-empty bookingId shows that the booking was saved before payment opened.
        assertNotEquals("", in.getStringExtra("bookingId"));
        assertEquals("INR", in.getStringExtra("currency_type"));
        assertEquals("1998.00", in.getStringExtra("grandTotal"));
        // No coupon is applied here, so the amount to pay equals the grand total.
        assertEquals("1998.00", in.getStringExtra("payAmount"));
        // The primary contact differs from both attendees entered above.
        assertEquals("Asha Rao", in.getStringExtra("primaryName"));
        assertEquals("asha.rao@mail.example", in.getStringExtra("primaryEmail"));
        assertEquals("9876543210", in.getStringExtra("primaryPhone"));
        assertEquals("Green Energy Forum 2027", in.getStringExtra("eventName"));
    }
}
