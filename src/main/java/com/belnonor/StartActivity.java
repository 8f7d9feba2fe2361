/*
 * Picks the first screen. If a session flag is stored, it opens SelectAEvent2 and finishes.
 * Otherwise it shows the phone entry form and passes the trimmed inputs on to SignIn. Both paths
 * call finish, so pressing back from the next screen does not come back here.
 */
package com.belnonor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

/**
 * Launcher. A signed-in user (SignIn stores SESSION as "true") goes straight to the event picker;
 * anyone else enters the country code and mobile number that SignIn reads from its extras.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    EditText countryCodeEt, mobileEt;
    Button continueBtn;
    PrefManager mprefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        mprefManager = new PrefManager(this);
        // The check runs before setContentView, so a signed-in user never inflates the form. The
        // early return keeps the view lookups below from running against a layout that was never
        // set.
        if (mprefManager.getString(PrefConstants.SESSION, "").equals("true")) {
            startActivity(new Intent(this, SelectAEvent2.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        countryCodeEt = (EditText) findViewById(R.id.start_countrycode_et);
        mobileEt = (EditText) findViewById(R.id.start_mobile_et);
        continueBtn = (Button) findViewById(R.id.start_continue_btn);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == continueBtn) {
            Intent in = new Intent(this, SignIn.class);
            // The inputs are trimmed but not validated here, so whatever was typed goes on to
            // SignIn.
            in.putExtra("countrycode", countryCodeEt.getText().toString().trim());
            in.putExtra("mobile", mobileEt.getText().toString().trim());
            startActivity(in);
            // Finishing here removes the entry form from the back stack once SignIn starts.
            finish();
        }
    }
}
