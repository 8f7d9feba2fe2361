/*
 * Robolectric tests of the booking history screen against TestSupport's server: a user with
 * bookings reaches it from the HomePage drawer and opens a row's QR code dialog, a user without
 * bookings sees only the empty panel, and a failed request ends loading with a toast.
 */
package com.belnonor;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnonor.Profile.BookingHistory;
import com.belnonor.viewpager.BHQRCodeDisplay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookingHistoryTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void drawerListsTheSuccessfulBookingsAndARowOpensItsQrCode() {
        TestSupport.signInAs("1", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // open clicks the drawer entry and builds the BookingHistory activity that click started,
        // with its intent.
        BookingHistory history = CardCollectionTest.open(home, R.id.navigation_booking_history, BookingHistory.class);
        RecyclerView rv = (RecyclerView) history.findViewById(R.id.bh_recycle_view);
        // The seed's failed booking of this user is left out.
        assertEquals("Green Energy Forum 2027", CardCollectionTest.text(rv, 1, 0, R.id.bh_event_name));
        // text first waits until exactly one row is both in the adapter and laid out, then reads
        // row 0.
        assertEquals("pay_seed_0001", CardCollectionTest.text(rv, 1, 0, R.id.bh_tnX_id));
        assertEquals("1", CardCollectionTest.text(rv, 1, 0, R.id.bh_ticket_count));

        // Clicking the first row is expected to show a dialog fragment tagged "f".
        rv.getChildAt(0).performClick();
        final FragmentManager fm = history.getSupportFragmentManager();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the dialog's qr_display_layout, which must turn visible before the type
                // check below runs.
                return ((DialogFragment) fm.findFragmentByTag("f")).getDialog()
                        .findViewById(R.id.qr_display_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(fm.findFragmentByTag("f") instanceof BHQRCodeDisplay);
    }

    @Test
    public void aUserWithoutBookingsSeesTheEmptyHistory() {
        TestSupport.signInAs("2", "101");
        // Starts BookingHistory directly rather than through the drawer, as user "2".
        final BookingHistory history = Robolectric.buildActivity(BookingHistory.class).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.findViewById(R.id.bh_empty).getVisibility() == View.VISIBLE;
            }
        });
        // Once empty shows, both the loading and ready panels must be gone, so only one state
        // panel is visible.
        assertEquals(View.GONE, history.findViewById(R.id.booking_history_loading_layout).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.booking_history_ready_layout).getVisibility());
    }

    @Test
    public void aFailedRequestEndsTheLoadingWithAMessage() {
        TestSupport.signInAs("1", "101");
        // The failure path is expected under this setting, as the toast awaited below shows.
        TestSupport.answerEveryRequestWith(0);
        BookingHistory history = Robolectric.buildActivity(BookingHistory.class).setup().get();
        // A lambda works here because Callable is a functional interface; the toast text must
        // match exactly.
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, history.findViewById(R.id.booking_history_loading_layout).getVisibility());
    }
}
