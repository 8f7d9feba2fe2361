/*
 * Robolectric tests of sign-up and sign-in from the launcher through SignIn, with each provider
 * screen answered by StandInSignInActivity, which returns the profile extras the test puts in. The
 * signIn helper clears the session, enters a phone number on StartActivity, waits for SignIn's
 * nonce, taps a provider button and feeds the returned result back to SignIn. The tests then
 * compare the stored preferences and the in-process server's records, read through record. An
 * unknown social id with an unknown number registers a new user 6; a known social id, or a known
 * number with a new id, signs in as the seed user instead.
 */
package com.belnonor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;
import com.google.android.gms.auth.api.signin.StandInSignInActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



import static com.belnonor.HomePageTest.opened;
import static com.belnonor.HomePageTest.stored;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() {
        // No signInAs here: every test signs in through the screens themselves.
        TestSupport.startServer();
    }

    // A record of the server's state (the server runs in this JVM, held by TestSupport).
    static JsonObject record(String key, String id) {
        // store.find gives null for an id it does not hold, which the last test uses to show no
        // user 6 was made.
        return TestSupport.server().store.find(key, id);
    }

    /**
     * Each value is followed by "|", the same form HomePageTest.stored uses; a field the record
     * lacks makes get return null and throws.
     */
    static String fields(JsonObject o, String... names) {
        String s = "";
        for (String n : names) s += o.get(n).getAsString() + "|";
        return s;
    }

    // Signed out: launcher with the number -> SignIn; once the nonce is in, taps the button and hands
    // the stand-in sign-in screen the profile; returns what SignIn opens then.
    private String signIn(String countryCode, String mobile, int button, String... profile) {
        // An empty session makes the launcher show the phone form instead of forwarding to the
        // event picker.
        new PrefManager(RuntimeEnvironment.getApplication()).setString(PrefConstants.SESSION, "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.start_countrycode_et)).setText(countryCode);
        ((EditText) start.findViewById(R.id.start_mobile_et)).setText(mobile);
        start.findViewById(R.id.start_continue_btn).performClick();
        // SignIn is built from the intent the continue button started, carrying the code and
        // number entered.
        SignIn signIn = Robolectric.buildActivity(SignIn.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The nonce arrives from the server asynchronously, so the button is tapped only after it
        // is set.
        TestSupport.waitUntil(() -> signIn.nonce != null);
        signIn.findViewById(button).performClick();
        Intent request = shadowOf(signIn).getNextStartedActivity();
        // The answer copies the request and adds the profile as name and value pairs: an
        // odd-length profile list would throw on profile[i + 1].
        Intent answer = new Intent(request);
        for (int i = 0; i < profile.length; i += 2) answer.putExtra(profile[i], profile[i + 1]);
        StandInSignInActivity standIn = Robolectric.buildActivity(StandInSignInActivity.class, answer).setup().get();
        // Hands SignIn the result code and intent StandInSignInActivity set, as if that screen had
        // returned.
        shadowOf(signIn).receiveResult(request, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        // SignIn then calls the server; the helper waits until it starts its next screen and
        // reports which.
        TestSupport.waitUntil(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        return opened(signIn);
    }

    @Test
    public void facebookSignInRegistersStoresProfileAndSavesFcm() {
        // A new id and an unknown number register user 6, who keeps event 101 selected and lands
        // on HomePage.
        assertEquals("HomePage", signIn("+49", "1701234567", R.id.signin_fb_login_btn, "id", "fb-7", "first_name", "Greta",
                "last_name", "Vogel", "email", "g@mail.example", "photo", "https://images.example/g.jpg"));
        assertEquals("6|true|101|Greta|Vogel|g@mail.example|1701234567|fb-7|https://images.example/g.jpg|",
                stored(PrefConstants.USERID, PrefConstants.SESSION, PrefConstants.SELECTED_NATIVE_EVENT_ID, PrefConstants.FNAME,
                        PrefConstants.LNAME, PrefConstants.EMAILID, PrefConstants.MOBILE, PrefConstants.FBID, PrefConstants.PHOTOURL));
        // No "Please wait" dialog stays up (the register one is replaced by the user-info one).
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        // The fcm id is sent after sign-in, asynchronously, so the server record is polled for it.
        TestSupport.waitUntil(() -> record("users", "6").has("fcm_id"));
        assertTrue(record("users", "6").get("unique_id").getAsString().startsWith("com.belnonor_"));
    }

    // Known social ids, or a known number with a new id, sign in as the existing user.
    @Test
    public void linkedInGoogleAndKnownPhoneSignInAsExistingUsers() {
        // Each signIn only clears the session, so each following assert reads what the latest
        // sign-in stored.
        signIn("+1", "5550001", R.id.signin_linkdin_btn, "id", "li-2002", "first_name", "B");
        assertEquals("2|Orbit Systems|CTO|", stored(PrefConstants.USERID, PrefConstants.COMPANY, PrefConstants.DESIGNATION));
        assertEquals("HomePage", signIn("+1", "5550002", R.id.signin_gplus_btn, "id", "g-3003", "name", "Chen Wei"));
        assertEquals("3|Harbor Capital|", stored(PrefConstants.USERID, PrefConstants.COMPANY));
        // A known number with a new id resolves to seed user 1 and creates no user 6.
        signIn("+91", "9876543210", R.id.signin_fb_login_btn, "id", "fb-new", "first_name", "A");
        assertEquals("1|Asha|", stored(PrefConstants.USERID, PrefConstants.FNAME));
        assertNull(record("users", "6"));
    }
}
