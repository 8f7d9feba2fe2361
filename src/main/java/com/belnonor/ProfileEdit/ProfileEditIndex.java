package com.belnonor.ProfileEdit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnonor.R;

public class ProfileEditIndex extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_profile_edit_index);
        backBtn = (LinearLayout) findViewById(R.id.profile_index_backbutton);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}
