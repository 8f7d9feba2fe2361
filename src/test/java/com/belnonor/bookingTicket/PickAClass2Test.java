package com.belnonor.bookingTicket;

import android.content.Intent;
import android.widget.TextView;

import com.belnonor.HomePage;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatum;
import com.belnonor.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.belnonor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickAClass2Test {

    @Test
    public void bookNowListsTheClassesAndProceedsWithTheCart() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "102");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                && shadowOf(home).peekNextStartedActivity().getComponent().getClassName().equals(PickAClass2.class.getName()));
        PickAClass2 pick = BookingSteps.next(home, PickAClass2.class);
        waitUntil(() -> pick.rv.getAdapter().getItemCount() == 3);
        assertEquals("VIP Pass", ((TextView) BookingSteps.row(pick.rv, 1, R.id.pick_class_row_name)).getText().toString());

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
        assertEquals(3, details.userList.size());
        assertTrue(new PrefManager(pick).getString(PrefConstants.SESSION_ID, "").startsWith("ci_session="));
    }
}
