/*
 * Starts a sign-in screen for a result and turns the returned Intent into one listener callback:
 * cancelled, error when no profile can be read, or success with the profile. The hosting activity
 * must pass its onActivityResult here. Every callback reports REQUEST_CODE as the site id.
 */
package com.belnonor.SocialSignin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.StandInSignInActivity;

/**
 * Facebook sign-in through the stand-in sign-in screen; the result comes back to the activity's
 * onActivityResult with request code 64206, which forwards it to onActivityResultCall.
 */
public class FacebookLogin {
    public static final int REQUEST_CODE = 64206;
    private Activity activity;
    private SocialSignInListener listener;

    public FacebookLogin(Activity activity, SocialSignInListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void signInWithFaceBook() {
        activity.startActivityForResult(new Intent(activity, StandInSignInActivity.class), REQUEST_CODE);
    }

    /**
     * requestCode is not examined, so any result passed in is treated as this sign-in's.
     */
    public void onActivityResultCall(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancelledSocialSignIn(REQUEST_CODE, "Facebook sign in cancelled");
            return;
        }
        // Any result code other than RESULT_CANCELED is parsed, and fromResult alone decides
        // between error and success.
        UserProfile profile = UserProfile.fromResult(data);
        if (profile == null) {
            listener.onErrorSocialSignIn(REQUEST_CODE, "No Facebook profile");
        } else {
            listener.onSuccessSocialSignIn(REQUEST_CODE, profile);
        }
    }
}
