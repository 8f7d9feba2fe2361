package com.belnonor.NetworkRequest;

import java.util.HashMap;

// Query parameters of the requests sent through NetworkRequestManager.
public class NetworkRequestParam {
    private static final String SKEY = "YOUR_API_KEY";

    private HashMap<String, String> newParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("skey", SKEY);
        return params;
    }

    public HashMap<String, String> getNonce() {
        return newParams();
    }

    public HashMap<String, String> registerUserNew(String phoneDialcode, String phoneNumber, String nonce, String displayName,
                                                   String emailId, String firstName, String lastName, String photoUrl, String fbId,
                                                   String linkedinId, String googleId, String hobbies, String skills) {
        HashMap<String, String> params = newParams();
        params.put("phone_dialcode", phoneDialcode);
        params.put("phone_number", phoneNumber);
        params.put("nonce", nonce);
        params.put("display_name", displayName);
        params.put("email", emailId);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("photo_url", photoUrl);
        params.put("fb_id", fbId);
        params.put("linkedin_id", linkedinId);
        params.put("google_id", googleId);
        params.put("hobbies", hobbies);
        params.put("skills", skills);
        return params;
    }

    public HashMap<String, String> getuserbyUserId(String userId) {
        HashMap<String, String> params = newParams();
        params.put("user_id", userId);
        return params;
    }

    public HashMap<String, String> updateBio(String userID, String bio) {
        HashMap<String, String> params = newParams();
        params.put("user_id", userID);
        params.put("bio", bio);
        return params;
    }

    public HashMap<String, String> updateBasicProfile(String userID, String company, String designation) {
        HashMap<String, String> params = newParams();
        params.put("user_id", userID);
        params.put("business_company", company);
        params.put("business_designation", designation);
        return params;
    }

    public HashMap<String, String> searchEvents(String userId, CharSequence keyword) {
        HashMap<String, String> params = newParams();
        params.put("user_id", userId);
        params.put("keyword", keyword.toString());
        return params;
    }

    public HashMap<String, String> bookingHistory(String userId) {
        HashMap<String, String> params = newParams();
        params.put("user_id", userId);
        return params;
    }
}
