// Stand-in sign-in screen shared by the Google, Facebook and LinkedIn sign-in stand-ins (none of
// those services is rebuilt here): it finishes at once, handing back the extras it was started with
// ("id", "name", "email", "photo", "first_name", "last_name") as RESULT_OK when an "id" is among
// them, otherwise RESULT_CANCELED. Runs and tests sign in as anyone by handing such a result in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("id") != null) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
