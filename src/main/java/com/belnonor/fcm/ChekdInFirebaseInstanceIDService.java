package com.belnonor.fcm;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Holds this install's Firebase token; onTokenRefresh fetches it, getToken returns it.
 */
public class ChekdInFirebaseInstanceIDService {
    private String token;

    public void onTokenRefresh() {
        token = FirebaseInstanceId.getInstance().getToken();
    }

    public String getToken() {
        return token;
    }
}
