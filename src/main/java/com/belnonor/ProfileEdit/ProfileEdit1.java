/*
 * Edits the user's name and work details. It fills four fields from preferences, posts their
 * trimmed values as a parameter map through NetworkRequestManager, and receives the reply in this
 * activity's HttpConnectionCallBack methods. The reply is parsed with Gson into UpdateUserEntity.
 * Status "1" writes the fields back to preferences and closes the screen, while any other status
 * shows the server's message.
 */
package com.belnonor.ProfileEdit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.update_user.UpdateUserEntity;
import com.belnonor.utils.PrefManager;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Edits first name, last name, company and designation through update_user, the request
 * BioEditDialog sends; the preferences change once the server has saved them.
 */
public class ProfileEdit1 extends AppCompatActivity implements View.OnClickListener, HttpConnectionCallBack {
    LinearLayout backBtn;
    EditText fname, lname, company, designation;
    Button saveBtn;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_profile_edit1);
        prefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.profile_edit1_backbutton);
        fname = (EditText) findViewById(R.id.profile_edit1_fname);
        lname = (EditText) findViewById(R.id.profile_edit1_lname);
        company = (EditText) findViewById(R.id.profile_edit1_company);
        designation = (EditText) findViewById(R.id.profile_edit1_designation);
        saveBtn = (Button) findViewById(R.id.profile_edit1_save);
        // The fields start from the stored preferences, not from a fresh server fetch.
        fname.setText(prefManager.getString(PrefConstants.FNAME, ""));
        lname.setText(prefManager.getString(PrefConstants.LNAME, ""));
        company.setText(prefManager.getString(PrefConstants.COMPANY, ""));
        designation.setText(prefManager.getString(PrefConstants.DESIGNATION, ""));
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == saveBtn) {
            // The keys are the form field names update_user reads, with the user id taken from
            // preferences.
            HashMap<String, String> params = new HashMap<>();
            params.put("skey", "YOUR_API_KEY");
            params.put("user_id", prefManager.getString(PrefConstants.USERID, ""));
            params.put("firstname", fname.getText().toString().trim());
            params.put("lastname", lname.getText().toString().trim());
            params.put("business_company", company.getText().toString().trim());
            params.put("business_designation", designation.getText().toString().trim());
            // The id 1003 returns as apiId in the callbacks, which ignore it.
            new NetworkRequestManager(1003, this).sendRequest("https://api.example/dev/api/userbio/update_user?", params);
        }
    }

    @Override
    public void onReqSend(int apiId) {
    }

    @Override
    public void onSuccess(int apiId, String responseString) {
        // Gson maps the reply body onto UpdateUserEntity, and getStatus is compared against "1"
        // below.
        UpdateUserEntity reply = new Gson().fromJson(responseString, UpdateUserEntity.class);
        if (reply.getStatus().equals("1")) {
            // The fields are read again at reply time rather than captured when the request was
            // sent.
            prefManager.setString(PrefConstants.FNAME, fname.getText().toString().trim());
            prefManager.setString(PrefConstants.LNAME, lname.getText().toString().trim());
            prefManager.setString(PrefConstants.COMPANY, company.getText().toString().trim());
            prefManager.setString(PrefConstants.DESIGNATION, designation.getText().toString().trim());
            Toast.makeText(this, "Profile Updated", Toast.LENGTH_SHORT).show();
            // When this screen was opened from ProfileEditIndex, finishing returns there, and its
            // onResume fetches the updated profile.
            finish();
        } else {
            Toast.makeText(this, reply.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int apiId, String error) {
        // The error text is dropped in favour of a generic message, and the screen stays open.
        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
    }
}
