package com.belnonor;

import android.app.Activity;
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

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private PrefManager prefs;

    @Before
    public void setUp() {
        TestSupport.startServer();
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
    }

    // The server's record key/id (the server runs in this JVM; TestSupport keeps it).
    static JsonObject record(String key, String id) {
        try {
            Field f = TestSupport.class.getDeclaredField("server");
            f.setAccessible(true);
            return ((StubServer) f.get(null)).store.find(key, id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Signed out, launcher -> SignIn with the typed number, nonce fetched.
    private SignIn openSignIn(String countryCode, String mobile) {
        prefs.setString(PrefConstants.SESSION, "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.start_countrycode_et)).setText(countryCode);
        ((EditText) start.findViewById(R.id.start_mobile_et)).setText(mobile);
        start.findViewById(R.id.start_continue_btn).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        final SignIn signIn = Robolectric.buildActivity(SignIn.class, next).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return signIn.nonce != null;
            }
        });
        return signIn;
    }

    // Taps a sign-in button and hands the stand-in screen the profile; returns what SignIn opens next.
    static Intent signInWith(final Activity signIn, int buttonId, String... extras) {
        signIn.findViewById(buttonId).performClick();
        Intent request = shadowOf(signIn).getNextStartedActivity();
        Intent answer = new Intent(request);
        for (int i = 0; i < extras.length; i += 2) answer.putExtra(extras[i], extras[i + 1]);
        StandInSignInActivity standIn = Robolectric.buildActivity(StandInSignInActivity.class, answer).setup().get();
        shadowOf(signIn).receiveResult(request, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(signIn).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(signIn).getNextStartedActivity();
    }

    @Test
    public void facebookSignInRegistersStoresProfileAndSavesFcm() {
        SignIn signIn = openSignIn("+49", "1701234567");
        Intent home = signInWith(signIn, R.id.signin_fb_login_btn, "id", "fb-7007", "first_name", "Greta",
                "last_name", "Vogel", "email", "greta@mail.example", "photo", "https://images.example/g.jpg");

        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        final String id = prefs.getString(PrefConstants.USERID, "");
        assertEquals("6", id);
        assertEquals("true", prefs.getString(PrefConstants.SESSION, ""));
        assertEquals("101", prefs.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        assertEquals("Greta Vogel greta@mail.example 1701234567 fb-7007 https://images.example/g.jpg",
                prefs.getString(PrefConstants.FNAME, "") + " " + prefs.getString(PrefConstants.LNAME, "") + " "
                        + prefs.getString(PrefConstants.EMAILID, "") + " " + prefs.getString(PrefConstants.MOBILE, "") + " "
                        + prefs.getString(PrefConstants.FBID, "") + " " + prefs.getString(PrefConstants.PHOTOURL, ""));
        TestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !Store.s(record("users", id), "fcm_id").isEmpty();
            }
        });
        assertTrue(Store.s(record("users", id), "unique_id").startsWith("com.belnonor_"));
    }

    // Known social ids, or a known phone number with a new id, sign in as the existing user.
    @Test
    public void linkedInGoogleAndKnownPhoneSignInAsExistingUsers() {
        signInWith(openSignIn("+1", "5550001"), R.id.signin_linkdin_btn, "id", "li-2002", "first_name", "B", "last_name", "C");
        assertEquals("2 Orbit Systems CTO", prefs.getString(PrefConstants.USERID, "") + " "
                + prefs.getString(PrefConstants.COMPANY, "") + " " + prefs.getString(PrefConstants.DESIGNATION, ""));

        signInWith(openSignIn("+1", "5550002"), R.id.signin_gplus_btn, "id", "g-3003", "name", "Chen Wei", "email", "c@mail.example");
        assertEquals("3 Harbor Capital", prefs.getString(PrefConstants.USERID, "") + " " + prefs.getString(PrefConstants.COMPANY, ""));

        signInWith(openSignIn("+91", "9876543210"), R.id.signin_fb_login_btn, "id", "fb-new", "first_name", "A", "last_name", "R");
        assertEquals("1 Asha", prefs.getString(PrefConstants.USERID, "") + " " + prefs.getString(PrefConstants.FNAME, ""));
        assertNull(record("users", "6"));
    }
}
