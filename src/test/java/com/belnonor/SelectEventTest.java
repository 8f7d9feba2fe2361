package com.belnonor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectEventTest {
    private PrefManager prefs;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
    }

    // The row of the given position, once org_events has filled the list.
    private static View row(final RecyclerView rv, int position) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 4;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in == null ? null : in.getComponent().getShortClassName();
    }

    @Test
    public void launcherWithSessionOpensPickerWhereATapOpensThatEvent() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertTrue(start.isFinishing());
        SelectAEvent2 pick = Robolectric.buildActivity(SelectAEvent2.class, next).setup().get();
        View row = row(pick.rv, 1);
        assertEquals("EVENTS NEAR YOU", pick.banner_text.getText().toString());
        assertEquals("Green Energy Forum 2027", ((TextView) row.findViewById(R.id.select_event2_city)).getText().toString());
        row.findViewById(R.id.select_event_selectLayout).performClick();
        assertEquals("102", prefs.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        assertEquals(".HomePage", opened(pick));
    }

    // Type "0" offers the booking link instead; types "1" and "2" open the event.
    @Test
    public void rowTypesDecideBetweenBookingAndOpening() {
        SelectAEvent2 pick = Robolectric.buildActivity(SelectAEvent2.class).setup().get();
        View booking = row(pick.rv, 3);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.select_event_regBtn).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.share_img).getVisibility());
        booking.findViewById(R.id.select_event_regBtn).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("Design Week 2027 https://tickets.example/designweek2027",
                browser.getStringExtra("title") + " " + browser.getStringExtra("url"));
        booking.findViewById(R.id.select_event_selectLayout).performClick();
        assertNull(opened(pick));
        row(pick.rv, 2).findViewById(R.id.select_event_selectLayout).performClick();
        assertEquals("103 .HomePage", prefs.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, "") + " " + opened(pick));

        SelectAEvent list = Robolectric.buildActivity(SelectAEvent.class).setup().get();
        row(list.rv, 3).findViewById(R.id.select_event_image).performClick();
        assertNull(opened(list));
        row(list.rv, 1).findViewById(R.id.select_event_image).performClick();
        assertEquals("102 .HomePage", prefs.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, "") + " " + opened(list));
    }

    // A second back within 2 s exits; a later one only warns again.
    @Test
    public void doubleBackWithinTwoSecondsExits() {
        Activity[] pickers = {Robolectric.buildActivity(SelectAEvent2.class).setup().get(),
                Robolectric.buildActivity(SelectAEvent.class).setup().get()};
        for (Activity a : pickers) {
            a.onBackPressed();
            assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            a.onBackPressed();
            assertFalse(a.isFinishing());
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }
}
