/*
 * Robolectric tests for the payment screen, reached through BookingSteps as one Delegate Pass of
 * event 102 for seed user 1. A coupon picked from a list or typed in sets the discount and grand
 * total, and removing it restores them. Server errors leave the amounts unchanged. PaymentStatus
 * confirms a paid booking only once. setUp starts the server and signs in before each test, and
 * amounts are compared as the displayed strings.
 */
package com.belnonor.bookingTicket;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.CardCollectionTest;
import com.belnonor.Profile.BookingHistory;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.razorPay.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        BookingSteps.start();
    }

    private static String text(PaymentActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedCouponLowersTheAmountAndTheUnpaidAnswerShowsFailure() {
        PaymentActivity pay = BookingSteps.payment("ravi@mail.example", "9000000001");
        // 999.00 is the undiscounted price the later coupon cases start from.
        assertEquals("Pay : INR 999.00", text(pay, R.id.activity_payment_paynowBtn));
        pay.findViewById(R.id.razor_coupon_unselected_layout).performClick();
        // The coupon tap starts CouponCodeList for a result. The request is only peeked, so next()
        // can still consume it and build the list. receiveResult hands the list's result code and
        // intent back to pay, as the platform would when the list finishes.
        Intent request = shadowOf(pay).peekNextStartedActivityForResult().intent;
        CouponCodeList list = BookingSteps.next(pay, CouponCodeList.class);
        BookingSteps.row(list.rv, 0, R.id.coupon_select_layout).performClick();
        list.couponApplybtn.performClick();
        shadowOf(pay).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The picked coupon takes 99.90, a tenth of 999.00, leaving 999.00 - 99.90 = 899.10.
        waitUntil(() -> text(pay, R.id.activity_payment_grandTotal).equals("899.10"));
        assertEquals("99.90", text(pay, R.id.activity_payment_discountAmount));
        assertEquals("EARLY10", text(pay, R.id.razor_coupon_text));

        pay.findViewById(R.id.razor_paynow_btn).performClick();
        // No payment was made, so the status screen answers "Payment failed".
        PaymentStatus status = BookingSteps.next(pay, PaymentStatus.class);
        assertEquals("Payment failed", status.title.getText().toString());
    }

    @Test
    public void aWrongCouponIsRefusedAndRemovalRestoresTheAmounts() {
        PaymentActivity pay = BookingSteps.payment("ravi@mail.example", "9000000001");
        EditText code = (EditText) pay.findViewById(R.id.payment_page_couponCode);
        code.setText("NOPE");
        pay.findViewById(R.id.payment_page_applyBtn).performClick();
        waitUntil(() -> "Invalid Coupon".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the total at 999.00.
        assertEquals("999.00", text(pay, R.id.activity_payment_grandTotal));

        code.setText("GREEN50");
        pay.findViewById(R.id.payment_page_applyBtn).performClick();
        // This coupon takes 50.00 off: 999.00 becomes 949.00. Removing it must reset the total,
        // the discount, the pay button text and the unselected coupon layout.
        waitUntil(() -> text(pay, R.id.activity_payment_grandTotal).equals("949.00"));
        pay.findViewById(R.id.razor_coupon_remove).performClick();
        waitUntil(() -> text(pay, R.id.activity_payment_grandTotal).equals("999.00"));
        assertEquals("0.00", text(pay, R.id.activity_payment_discountAmount));
        assertEquals("Pay : INR 999.00", text(pay, R.id.activity_payment_paynowBtn));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.razor_coupon_unselected_layout).getVisibility());
    }

    @Test
    public void errorStatusesOfCouponRequestsLeaveTheAmounts() {
        PaymentActivity pay = BookingSteps.payment("ravi@mail.example", "9000000001");
        ((EditText) pay.findViewById(R.id.payment_page_couponCode)).setText("GREEN50");
        // The server URL property is saved before the 500 answers so it can be put back, which
        // lets the second apply reach the test server and succeed.
        String url = System.getProperty(RetrofitApiManager.SERVER_URL_PROPERTY);
        TestSupport.answerEveryRequestWith(500);
        pay.findViewById(R.id.payment_page_applyBtn).performClick();
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999.00", text(pay, R.id.activity_payment_grandTotal));

        System.setProperty(RetrofitApiManager.SERVER_URL_PROPERTY, url);
        pay.findViewById(R.id.payment_page_applyBtn).performClick();
        waitUntil(() -> text(pay, R.id.activity_payment_grandTotal).equals("949.00"));
        TestSupport.answerEveryRequestWith(500);
        // The same error text was already toasted once, so the toasts are cleared first; otherwise
        // the wait would pass before the remove request fails.
        ShadowToast.reset();
        pay.findViewById(R.id.razor_coupon_remove).performClick();
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure is reported, the latest dialog is no longer showing, and the coupon
        // stays applied at 949.00.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("949.00", text(pay, R.id.activity_payment_grandTotal));
    }

    // As PaymentActivity.onPaymentSuccess would start it; a booking is captured once.
    @Test
    public void aPaidBookingIsCapturedOnce() {
        String bookingId = BookingSteps.payment("ravi@mail.example", "9000000001").getIntent().getStringExtra("bookingId");
        // The intent is built by hand with a payment id, the booking id from PaymentActivity's
        // "bookingId" extra, and a "success" status.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PaymentStatus.class).putExtra("payment_id", "pay_T1")
                .putExtra("booking_id", bookingId).putExtra("booking_status", "success");
        PaymentStatus status = Robolectric.buildActivity(PaymentStatus.class, paid).setup().get();
        waitUntil(() -> status.title.getText().toString().equals("Payment successful"));
        assertEquals("Booking ID : " + bookingId, status.message.getText().toString());
        // The captured booking now shows in the booking history, after the seed's one.
        BookingHistory history = Robolectric.buildActivity(BookingHistory.class).setup().get();
        // The booking history must now list pay_T1 as the new booking's transaction id.
        assertEquals("pay_T1", CardCollectionTest.text((RecyclerView) history.findViewById(R.id.bh_recycle_view), 2, 1, R.id.bh_tnX_id));

        PaymentStatus again = Robolectric.buildActivity(PaymentStatus.class, paid).setup().get();
        // Opening the same capture again is not confirmed, so a booking is confirmed only once.
        waitUntil(() -> again.title.getText().toString().equals("Payment not confirmed"));
    }
}
