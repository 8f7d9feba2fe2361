/*
 * Smoke tests that the launcher activity shows its mobile number field and that HomePage, with a
 * user signed in, inflates its view pager.
 */
package com.belnonor;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppOpensTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void launcherAsksForTheNumber() {
        // setup() runs create, start and resume, so the layout exists before findViewById.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull((EditText) start.findViewById(R.id.start_mobile_et));
    }

    @Test
    public void homePageOpensWithItsLayout() {
        TestSupport.signInAs("1", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        assertNotNull(home.findViewById(R.id.viewpager_home));
    }
}
