/*
 * Follows the drawer's profile entry to ProfileEditIndex, edits company and designation in
 * ProfileEdit1, and checks both the saved preferences and the refreshed profile. The index
 * controller is paused while the editor runs and resumed afterwards, so its resume path must
 * reload the profile for the last check to pass.
 */
package com.belnonor;

import android.content.Intent;
import android.widget.EditText;

import com.belnonor.ProfileEdit.ProfileEdit1;
import com.belnonor.ProfileEdit.ProfileEditIndex;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.belnonor.PeopleAroundTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void drawerProfileShowsOwnProfileAndTheEditIsSaved() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The drawer's profile item opens ProfileEditIndex for the signed-in user.
        home.findViewById(R.id.navigation_profile).performClick();
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileEditIndex.class.getName(), in.getComponent().getClassName());
        ActivityController<ProfileEditIndex> index = Robolectric.buildActivity(ProfileEditIndex.class, in).setup();
        // The work line joins designation and company, for example "Product Manager, Nimbus Labs".
        TestSupport.waitUntil(() -> text(index.get(), R.id.profile_view_work).equals("Product Manager, Nimbus Labs"));
        assertEquals("Asha Rao", text(index.get(), R.id.profile_view_name));

        index.get().findViewById(R.id.profile_index_edit).performClick();
        in = shadowOf(index.get()).getNextStartedActivity();
        // Pausing here makes the later resume() a real return to the screen, as after the editor
        // closes.
        index.pause();
        ProfileEdit1 edit = Robolectric.buildActivity(ProfileEdit1.class, in).setup().get();
        EditText company = (EditText) edit.findViewById(R.id.profile_edit1_company);
        assertEquals("Nimbus Labs", company.getText().toString());
        company.setText("Nimbus AI");
        ((EditText) edit.findViewById(R.id.profile_edit1_designation)).setText("CEO");
        edit.findViewById(R.id.profile_edit1_save).performClick();
        // The editor finishes itself only after the save has been answered.
        TestSupport.waitUntil(edit::isFinishing);
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        assertEquals("Nimbus AI", prefs.getString(PrefConstants.COMPANY, ""));
        assertEquals("CEO", prefs.getString(PrefConstants.DESIGNATION, ""));
        // Fields left untouched keep their stored values; the last name stays "Rao".
        assertEquals("Rao", prefs.getString(PrefConstants.LNAME, ""));

        index.resume();
        // After resume the index shows the new values in the order designation, company: "CEO,
        // Nimbus AI".
        TestSupport.waitUntil(() -> text(index.get(), R.id.profile_view_work).equals("CEO, Nimbus AI"));
    }
}
