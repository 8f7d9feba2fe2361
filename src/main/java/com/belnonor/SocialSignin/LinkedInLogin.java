/*
 * Starts a sign-in screen for a result and turns the returned Intent into one listener callback:
 * cancelled, error when no profile can be read, or success with the profile. The hosting activity
 * must forward its onActivityResult here. Each callback reports REQUEST_CODE as the site id.
 */
package com.belnonor.SocialSignin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.StandInSignInActivity;

/**
 * LinkedIn sign-in through the stand-in sign-in screen; the result comes back to the activity's
 * onActivityResult with request code 3672, which forwards it to onActivityResultCall.
 */
public class LinkedInLogin {
    public static final int REQUEST_CODE = 3672;
    private Activity activity;
    private SocialSignInListener listener;

    public LinkedInLogin(Activity activity, SocialSignInListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void signInWithLinkedIn() {
        activity.startActivityForResult(new Intent(activity, StandInSignInActivity.class), REQUEST_CODE);
    }

    /**
     * requestCode is not examined, so any result handed in counts as this sign-in's result.
     */
    public void onActivityResultCall(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancelledSocialSignIn(REQUEST_CODE, "LinkedIn sign in cancelled");
            return;
        }
        // Any result code other than RESULT_CANCELED is parsed, and fromResult alone decides
        // between error and success.
        UserProfile profile = UserProfile.fromResult(data);
        if (profile == null) {
            listener.onErrorSocialSignIn(REQUEST_CODE, "No LinkedIn profile");
        } else {
            listener.onSuccessSocialSignIn(REQUEST_CODE, profile);
        }
    }
}
