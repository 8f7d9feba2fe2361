// Stand-in for Google Play services sign-in, which is not rebuilt here: opens the stand-in sign-in
// screen and reads the account from the extras of its result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), StandInSignInActivity.class);
    }

    // Success when the result carries an "id" extra; "name", "email" and "photo" fill the account.
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("name"), data.getStringExtra("email"), data.getStringExtra("photo")));
    }
}
