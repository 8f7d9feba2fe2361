package com.belnonor.UpdateApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnonor.R;

/**
 * Asks the user to update from the store. A "mandatory" extra of "true" removes the "later"
 * choice.
 */
public class UpdateNewApp extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    Button updateBtn, laterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_update_new_app);
        backBtn = (LinearLayout) findViewById(R.id.update_app_backbutton);
        updateBtn = (Button) findViewById(R.id.update_app_update_btn);
        laterBtn = (Button) findViewById(R.id.update_app_later_btn);
        // Comparing from the literal avoids calling equals on null when the extra is absent. Any
        // value other than "true" keeps later visible.
        if ("true".equals(getIntent().getStringExtra("mandatory"))) {
            laterBtn.setVisibility(View.GONE);
        }
        backBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        laterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == updateBtn) {
            // getPackageName makes the link point at the listing of this installed app, whatever
            // its package id is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else if (v == backBtn || v == laterBtn) {
            finish();
        }
    }
}
