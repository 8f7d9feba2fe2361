package com.belnonor.SocialSignin;

/**
 * Outcome of a social sign-in; socialSiteId is the sign-in's request code (64206 Facebook, 3672 LinkedIn).
 */
public interface SocialSignInListener {
    void onSuccessSocialSignIn(int socialSiteId, UserProfile userProfile);

    void onErrorSocialSignIn(int socialSiteId, String errorMessage);

    void onCancelledSocialSignIn(int socialSiteId, String errorMessage);
}
