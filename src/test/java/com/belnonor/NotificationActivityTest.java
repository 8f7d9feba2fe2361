/*
 * Checks that the home page's notifications menu item opens NotificationActivity and that its list
 * shows only the signed-in user's notifications from the seeded test server. The rows are read in
 * order, and the first row's title and time are checked against the seed.
 */
package com.belnonor;

import android.support.v7.widget.RecyclerView;

import com.belnonor.NotificationActivity.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void theMenuItemListsTheUsersNotifications() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Clicks the menu item through the activity shadow. This reaches the same handler as a tap
        // on the toolbar.
        shadowOf(home).clickMenuItem(R.id.action_home_notification);
        NotificationActivity notifications = CardCollectionTest.started(home, NotificationActivity.class);
        RecyclerView rv = (RecyclerView) notifications.findViewById(R.id.notification_rv);
        // Two of the seed's three notifications are this user's.
        assertEquals("Meeting confirmed", CardCollectionTest.text(rv, 2, 0, R.id.notification_row_title));
        assertEquals("Agenda updated", CardCollectionTest.text(rv, 2, 1, R.id.notification_row_title));
        // The time row shows the stored timestamp as a plain string, unformatted.
        assertEquals("2027-03-12 10:05:00", CardCollectionTest.text(rv, 2, 0, R.id.notification_row_time));
    }
}
