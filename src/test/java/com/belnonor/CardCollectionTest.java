/*
 * Robolectric tests of the card collection screen opened from the HomePage drawer, plus helpers
 * other tests reuse: open and started turn a click into a built activity, and text forces a
 * RecyclerView layout so its rows can be read. One test checks the listed cards and that visiting
 * them zeroes the drawer's card counter; the other checks that save and call ask for their
 * permission until granted, then start insert and dial intents.
 */
package com.belnonor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.Profile.CardCollection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardCollectionTest {

    // Clicks a HomePage view and builds the activity of the given class it started.
    static <T extends Activity> T open(HomePage home, int viewId, Class<T> cls) {
        home.findViewById(viewId).performClick();
        return started(home, cls);
    }

    /**
     * Takes started intents in order and skips those for other classes until one names cls; it
     * expects such an intent to exist, and the skipped ones are consumed.
     */
    static <T extends Activity> T started(HomePage home, Class<T> cls) {
        Intent in;
        do {
            in = shadowOf(home).getNextStartedActivity();
        } while (!in.getComponent().getClassName().equals(cls.getName()));
        // Built with that intent so extras set by HomePage reach the new activity.
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    // Waits until the list shows the given number of rows and returns the text of row i's view id.
    public static String text(final RecyclerView rv, final int rows, int i, int id) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // RecyclerView only creates child views during layout, so each poll forces a 480
                // by 2000 pass; the tall height leaves room for every row checked here.
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 2000);
                // Both must match: the adapter count shows the data arrived, the child count that
                // the rows were laid out.
                return rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows;
            }
        });
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
    }

    @Test
    public void drawerOpensTheReceivedCardsAndZeroesTheCardCounter() {
        // Seeds the counters before HomePage starts; the asserts below show the card counter reads
        // 2 and the friend counter circle stays visible.
        new CounterDatabase(RuntimeEnvironment.getApplication()).updateCounters(2, 1, 0, 0);
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        HomePage home = controller.get();
        assertEquals("2", ((TextView) home.findViewById(R.id.nav_cardCounterText)).getText().toString());

        CardCollection cards = open(home, R.id.navigation_card_collection, CardCollection.class);
        RecyclerView rv = (RecyclerView) cards.findViewById(R.id.card_collection_rv);
        assertEquals("Ben Carter", text(rv, 2, 0, R.id.card_name));
        assertEquals("Diana Lopez", text(rv, 2, 1, R.id.card_name));
        // The row shows the number with a space, while the save and call intents below carry it
        // without.
        assertEquals("+44 7700900123", text(rv, 2, 0, R.id.card_mobile));

        // Pausing and resuming HomePage after the visit makes it refresh the drawer: the card
        // circle hides, the friend circle does not.
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.nav_cardCounterCircle).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nav_friendCounterCircle).getVisibility());
    }

    @Test
    public void saveAndCallAskForTheirPermissionFirst() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        CardCollection cards = open(home, R.id.navigation_card_collection, CardCollection.class);
        RecyclerView rv = (RecyclerView) cards.findViewById(R.id.card_collection_rv);
        text(rv, 2, 0, R.id.card_name);
        View row = rv.getChildAt(0);

        row.findViewById(R.id.card_save).performClick();
        // Each tap with the permission missing records a request; only its first entry is checked.
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(cards).getLastRequestedPermission().requestedPermissions[0]);
        row.findViewById(R.id.call_layout).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(cards).getLastRequestedPermission().requestedPermissions[0]);
        // Denied once: a tap asks again.
        shadowOf(cards.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS, true);
        row.findViewById(R.id.card_save).performClick();
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(cards).getLastRequestedPermission().requestedPermissions[0]);
        // Everything started so far must be a permission request, so no insert or dial slipped
        // through before the grant.
        for (Intent in; (in = shadowOf(cards).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", in.getAction());
        }

        // With both granted, the same taps now act instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.card_save).performClick();
        Intent insert = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Ben Carter", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+447700900123", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("Orbit Systems", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        row.findViewById(R.id.call_layout).performClick();
        Intent dial = shadowOf(cards).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+447700900123", dial.getDataString());
    }
}
